/*
 * Calls each method of the platform-interface channel from the Dart end through a fresh DartSide
 * and checks the answer against what Robolectric's shadows were set to. It covers app and device
 * info, countries, key-value and shared-account storage, the whitelist, the settings intent,
 * web-view inset shielding and orientation codes. Shadow state such as memory, time zone, device
 * ID, SIM country and installed packages is set before the DartSide is built. The last test checks
 * that bad arguments come back as channel errors and unknown methods as not-implemented.
 */
package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformInterfaceChannelTest {
    /**
     * Also used by FlutterBridgeTest to probe the handler after teardown.
     */
    static final String CHANNEL = "com.sellerex.id.ScidPlugin.platform_interface";

    @Test
    public void appInfo() {
        DartSide dart = new DartSide();
        assertEquals("Game", dart.call(CHANNEL, "getAppName", null).value);
        // The manifest's version name and code.
        assertEquals("1.0.1", dart.call(CHANNEL, "getAppVersion", null).value);
        assertEquals("com.sellerex.brawlstars", dart.call(CHANNEL, "getBundleIdentifier", null).value);
    }

    @Test
    public void deviceInfo() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8 GiB in bytes; the channel reports 8192, the byte count divided by 1024 twice.
        memory.totalMem = 8589934592L;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // Changes the JVM-wide default zone, which the channel reports by its ID.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Helsinki"));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        DartSide dart = new DartSide();
        assertEquals(Build.MODEL, dart.call(CHANNEL, "getDeviceModel", null).value);
        assertEquals("Android " + Build.VERSION.RELEASE, dart.call(CHANNEL, "getSystemNameAndVersion", null).value);
        // Compared with a Long because the value arrives through the codec as a Long.
        assertEquals(8192L, dart.call(CHANNEL, "getTotalDeviceMemoryMb", null).value);
        assertEquals("Europe/Helsinki", dart.call(CHANNEL, "getTimeZone", null).value);
        assertEquals("a1b2c3", dart.call(CHANNEL, "getDeviceId", null).value);
    }

    @Test
    @Config(qualifiers = "fi-rFI")
    public void countries() {
        Context context = RuntimeEnvironment.getApplication();
        // Returned as set, lowercase; the OS and store countries below come back uppercase.
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimCountryIso("se");
        // An enabled package under the store app's name, installed so the store-country lookup
        // finds it.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.applicationInfo = new ApplicationInfo();
        playStore.applicationInfo.packageName = "com.android.vending";
        playStore.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(playStore);
        DartSide dart = new DartSide();
        assertEquals("FI", dart.call(CHANNEL, "getOSCountry", null).value);
        assertEquals("se", dart.call(CHANNEL, "getSimCountry", null).value);
        // The store country is null at first, so the call is repeated until a value arrives.
        DartSide.await(() -> dart.call(CHANNEL, "getAppStoreCountry", null).value != null);
        assertEquals("FI", dart.call(CHANNEL, "getAppStoreCountry", null).value);
    }

    @Test
    public void keyValueStoreKeepsWhatDartPuts() {
        DartSide dart = new DartSide();
        Map<String, Object> entry = new HashMap<>();
        entry.put("key", "token");
        entry.put("value", "abc");
        DartSide.Reply put = dart.call(CHANNEL, "putString", entry);
        // Asserts that errorCode is null and prints errorMessage if it is not.
        assertNull(put.errorMessage, put.errorCode);
        assertEquals("abc", dart.call(CHANNEL, "getString", "token").value);
    }

    @Test
    public void sharedAccountsAreSetAndReadBack() {
        DartSide dart = new DartSide();
        Map<String, String> account = new HashMap<>();
        account.put("accountId", "12-abc");
        account.put("email", "player@example.com");
        account.put("scidToken", "tok");
        Map<String, Object> set = new HashMap<>();
        set.put("environment", "prod");
        set.put("scidEnvironment", "production");
        set.put("accounts", Collections.singletonList(account));
        DartSide.Reply saved = dart.call(CHANNEL, "setSharedAccounts", set);
        assertNull(saved.errorMessage, saved.errorCode);
        Map<String, Object> get = new HashMap<>();
        get.put("environment", "prod");
        get.put("scidEnvironment", "production");
        get.put("key", "com.sellerex.brawlstars");
        // Read back with the same environments and this app's package as key, the list equals the
        // one set.
        assertEquals(Collections.singletonList(account), dart.call(CHANNEL, "getSharedAccounts", get).value);
    }

    @Test
    public void whitelistUpdateGivesTheSharedAccountKeys() {
        DartSide dart = new DartSide();
        Map<String, String> whitelist = new HashMap<>();
        whitelist.put("com.sellerex.brawlstars", "AA:BB");
        whitelist.put("com.example.partner", "CC:DD");
        assertNull(dart.call(CHANNEL, "updateAndroidWhitelist", whitelist).errorCode);
        // Only the partner package comes back; the entry for this app's own package, the bundle
        // identifier checked in appInfo, is left out.
        assertEquals(Collections.singletonList("com.example.partner"), dart.call(CHANNEL, "getSharedAccountKeys", null).value);
    }

    @Test
    public void settingsOpenTheAppDetails() {
        DartSide dart = new DartSide();
        dart.call(CHANNEL, "openAppSettings", null);
        // The intent is started from the attached activity, where the shadow records it.
        Intent started = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", "com.sellerex.brawlstars", null), started.getData());
    }

    @Test
    public void webViewsAreShieldedFromImeInsets() {
        DartSide dart = new DartSide();
        FrameLayout content = new FrameLayout(dart.activity);
        content.addView(new WebView(dart.activity));
        content.addView(new WebView(dart.activity));
        dart.activity.setContentView(content);
        // The answer is the number of WebViews handled, 2 here.
        assertEquals(2, dart.call(CHANNEL, "shieldWebViewsFromImeInsets", null).value);
    }

    @Test
    public void orientationFollowsTheDisplayRotation() {
        DartSide dart = new DartSide();
        // Expected codes for rotations 0, 90, 180 and 270 degrees, in that order.
        List<Integer> codes = Arrays.asList(1, 4, 2, 3);
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
        for (int i = 0; i < rotations.length; i++) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotations[i]);
            assertEquals(codes.get(i), dart.call(CHANNEL, "getUiOrientation", null).value);
        }
        dart.engine.getActivityControlSurface().detachFromActivity();
        // With no activity attached the channel answers 0.
        assertEquals(0, dart.call(CHANNEL, "getUiOrientation", null).value);
    }

    @Test
    public void failuresComeBackAsChannelErrors() {
        DartSide dart = new DartSide();
        // A string where a map is expected comes back with the error code "error" rather than an
        // exception.
        assertEquals("error", dart.call(CHANNEL, "updateAndroidWhitelist", "not a map").errorCode);
        assertEquals(true, dart.call(CHANNEL, "noSuchMethod", null).notImplemented);
    }
}
