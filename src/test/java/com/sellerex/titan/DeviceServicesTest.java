/*
 * Checks device services of the game host under Robolectric, from clipboard and URL opening
 * through the store page, assets, startup initializers, thermal and network monitoring to battery
 * readings. Tests that call GameApp's static helpers first build the activity with
 * GameAppTest.create, while the monitors and providers work from the Robolectric application in
 * app. Several expected values are built from StringTable entries, so they match the entries the
 * code under test reads rather than literal text.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.PowerManager;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.startup.StartupException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import tlb.StringTable;

import unnamed.NetworkTypeCallback;

@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {
    /**
     * The Robolectric application, for tests that need a Context but no activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void copiedTextIsPastedBack() {
        // The activity is built before the static clipboard helpers are called; copied text comes
        // back unchanged.
        GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        ApplicationUtilBase.copyString("gem code 42");
        assertEquals("gem code 42", ApplicationUtilBase.pasteString());
    }

    @Test
    public void appVersionIsTheManifestsVersionName() {
        GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        assertEquals("1.0", ApplicationUtilBase.getAppVersion());
    }

    @Test
    public void aUrlWithoutAKnownPrefixOpensWithTheDefaultOne() {
        GameApp game = GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        // A URL without a scheme gets StringTable entry 511 put in front, and the started intent's
        // data is the joined string.
        ApplicationUtilBase.openURL("example.org/news");
        assertEquals(StringTable.get(511) + "example.org/news", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void totalMemoryIsReadOnceAndAFailureCachedAsZero() {
        GameApp game = GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        // Two reads both return 0 but add only one debugger exception, so the failed read is
        // cached and not retried.
        int before = game.debuggerExceptions.size();
        assertEquals(0, ApplicationUtilBase.getTotalMemory());
        assertEquals(0, ApplicationUtilBase.getTotalMemory());
        // The file's name is hidden, so the one read fails.
        assertEquals(before + 1, game.debuggerExceptions.size());
        // The logged exception text contains StringTable entry 503.
        assertTrue(game.debuggerExceptions.lastElement().contains(StringTable.get(503)));
    }

    @Test
    public void storePageOpensOneRequestAtATime() {
        GameApp game = GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        List<Boolean> results = new ArrayList<>();
        // The first call starts an activity for result with request code 990001 and stays pending.
        game.showStorePage("com.example.game", "utm", results::add);
        ShadowActivity.IntentForResult store = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(990001, store.requestCode);
        // No store app resolves here, so the alternate address is used.
        assertEquals(StringTable.get(426) + "com.example.game" + StringTable.get(423) + "utm", store.intent.getDataString());
        // A second call while the first is pending reports false at once; the first call's
        // callback has not fired, so results holds only that false.
        game.showStorePage("com.example.game", "utm", results::add);
        assertEquals(List.of(false), results);
    }

    @Test
    public void displayModeIsSetOnTheWindow() {
        GameApp game = GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        // The static setter reaches the activity's window and sets its preferred display mode id.
        GameApp.setDisplayMode(2);
        assertEquals(2, game.getWindow().getAttributes().preferredDisplayModeId);
    }

    @Test
    public void assetIsReadThroughTheProvider() throws Exception {
        // The asset is read through the content resolver by provider authority; 108 bytes starting
        // with RIFF, the WAV container header.
        Uri sound = Uri.parse("content://com.sellerex.brawlstars.AssetsProvider/notification.wav");
        try (InputStream in = app.getContentResolver().openInputStream(sound)) {
            byte[] data = in.readAllBytes();
            assertEquals(108, data.length);
            assertEquals("RIFF", new String(data, 0, 4));
        }
    }

    @Test
    public void startupProviderStopsAtTheHiddenConnectivityServiceName() {
        try {
            // Setting up the startup provider runs its initializers, and one of them throws.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.sellerex.brawlstars.androidx-startup");
            fail("NetworkInfo's initializer found a connectivity service");
        } catch (StartupException e) {
            // The cause's top stack frame shows which initializer threw: it must be in
            // NetworkInfo.
            assertEquals(NetworkInfo.class.getName(), e.getCause().getStackTrace()[0].getClassName());
        }
    }

    @Test
    public void thermalStatusIsFollowedWhileInTheForeground() {
        // initializeComponent runs the initializer and returns the monitor, which already holds a
        // PowerManager.
        ThermalMonitor monitor = AppInitializer.getInstance(app).initializeComponent(ThermalMonitorInitializer.class);
        assertNotNull(monitor.powerManager);
        // An activity is started so the app is in the foreground before the status change arrives.
        Robolectric.buildActivity(Activity.class).setup();
        // The listener stores SEVERE as the current status while lastThermalStatus stays NONE.
        monitor.listener.onThermalStatusChanged(PowerManager.THERMAL_STATUS_SEVERE);
        assertEquals(PowerManager.THERMAL_STATUS_NONE, monitor.lastThermalStatus);
        assertEquals(PowerManager.THERMAL_STATUS_SEVERE, monitor.currentThermalStatus);
    }

    @Test
    public void networkTypeIsThatOfTheDefaultValidatedNetwork() throws Exception {
        NetworkInfo info = new NetworkInfo();
        NetworkTypeCallback callback = new NetworkTypeCallback(info, app);
        // The same network handle and the same caps object go to every call; caps is changed in
        // place and sent again, so each call sees the capabilities added so far.
        Network network = ShadowNetwork.newInstance(7);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        callback.onCapabilitiesChanged(network, caps);
        // Wi-Fi with internet but not yet validated gives type 1.
        assertEquals(1, info.transportType);

        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        callback.onCapabilitiesChanged(network, caps);
        // Once validated and given a default IPv4 route on wlan0, the type becomes 4.
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("wlan0");
        link.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), null, "wlan0"));
        callback.onLinkPropertiesChanged(network, link);
        assertEquals(4, info.transportType);
        // Adding cellular to the same network gives 3, and losing the network brings it back to 1.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        callback.onCapabilitiesChanged(network, caps);
        assertEquals(3, info.transportType);
        callback.onLost(network);
        assertEquals(1, info.transportType);
    }

    @Test
    public void batteryMonitorListensBetweenStartAndStop() {
        // start registers a BatteryReceiver kept in receiver; stop unregisters it and clears the
        // field, so the test keeps its own reference to check that the registration is gone.
        BatteryMonitor monitor = new BatteryMonitor(app, 1L);
        monitor.start();
        BatteryReceiver receiver = monitor.receiver;
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver));
        monitor.stop();
        assertNull(monitor.receiver);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }

    @Test
    public void batteryLevelIsAPercentOfTheScaleAndFullCountsAsCharging() {
        // The first extra is the level 45 and the second the scale 50, giving 45 * 100 / 50 = 90;
        // status FULL counts as charging.
        BatteryMonitor.Snapshot full = BatteryMonitor.readSnapshot(new Intent().putExtra(StringTable.get(476), 45)
                .putExtra(StringTable.get(477), 50).putExtra(StringTable.get(478), BatteryManager.BATTERY_STATUS_FULL));
        assertEquals(90, full.level);
        assertTrue(full.charging);
        // An intent with no extras gives level -1.
        assertEquals(-1, BatteryMonitor.readSnapshot(new Intent()).level);
    }
}
