/*
 * Exercises the game host's device jobs against a GameApp activity built under Robolectric: a PNG
 * screenshot requested from another thread, the movie surface over the game view, codec search
 * through ScMediaCodecs, location updates with their permission request, and the permission result
 * listener. The @Before method leaves the activity created, with a GL2JNISurfaceView as content,
 * and visible. The classes under test are created without any activity argument, and the
 * assertions check their effects on that activity. idle drains the main looper, and most steps
 * call it so that posted work has run before the checks.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.sellerex.scmedia.ScMediaCodecs;

import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import tlb.StringTable;

/** The game host's device jobs: screenshot, video surface, codec query, location. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private GameApp game;

    /** The game activity as far as it gets (onCreate stops at the first SecurePreferences), its view shown. */
    @Before
    public void game() {
        ActivityController<com.sellerex.brawlstars.GameApp> controller = Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        // Because create throws partway, the catch lets setup go on with the half-created
        // activity, and the view is built and set here.
        try {
            controller.create();
        } catch (ArrayIndexOutOfBoundsException stopsAtSecurePreferences) {
            // GameAppTest covers where and why.
        }
        game = controller.get();
        game.view = new GL2JNISurfaceView(game);
        game.setContentView(game.view);
        // visible and idle let the view be attached and laid out, so its width and height are set
        // when the screenshot test divides them.
        controller.visible();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenshotIsDrawnOnTheMainThreadWithinTheMaximumSize() throws Exception {
        // The screenshot is requested from a worker thread and waits for work on the main thread,
        // so the loop keeps idling the looper until the task is done.
        FutureTask<byte[]> shot = new FutureTask<>(() -> AndroidScreenshotUtility.takeScreenshotPNG(100, 90));
        new Thread(shot).start();
        while (!shot.isDone()) {
            idle();
            Thread.sleep(5);
        }
        byte[] png = shot.get();
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The longer side is scaled to the first argument, 100, while the aspect ratio follows the
        // view's, with 0.02 allowed for rounding.
        assertEquals(100, Math.max(image.getWidth(), image.getHeight()));
        assertEquals((float) game.view.getWidth() / game.view.getHeight(), (float) image.getWidth() / image.getHeight(), 0.02f);
    }

    @Test
    public void movieSurfaceIsPlacedOverTheGameAndRemoved() {
        MoviePlayerSurface movie = new MoviePlayerSurface();
        // show takes the surface callback, then left, top, width and height, which become the
        // FrameLayout margins and size: 10, 20, 100 and 50.
        movie.show(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {}
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
            public void surfaceDestroyed(SurfaceHolder holder) {}
        }, 10, 20, 100, 50);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) movie.getSurfaceView().getLayoutParams();
        assertArrayEquals(new int[] {10, 20, 100, 50}, new int[] {params.leftMargin, params.topMargin, params.width, params.height});
        movie.hide();
        // hide detaches the surface view from its parent.
        assertNull(movie.getSurfaceView().getParent());
    }

    /**
     * A 1920 by 1080 AVC decoder; the hardware flag sets hardware acceleration and clears
     * software-only, so the two codecs differ only in name and that flag.
     */
    private static MediaCodecInfo codec(String name, boolean hardware) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setIsHardwareAccelerated(hardware).setIsSoftwareOnly(!hardware)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build();
    }

    @Test
    public void codecSearchPrefersHardwareAndChecksTheSize() {
        // The software codec is added first, yet find returns the hardware one, its name after a
        // StringTable entry; with the second argument true neither codec is found.
        ShadowMediaCodecList.addCodec(codec("sw.avc", false));
        ShadowMediaCodecList.addCodec(codec("hw.avc", true));
        assertTrue(ScMediaCodecs.find("video/avc", false, 0, 0).startsWith(StringTable.get(567) + "hw.avc"));
        assertNull(ScMediaCodecs.find("video/avc", true, 0, 0));
        // A size no codec supports finds none.
        assertNull(ScMediaCodecs.find("video/avc", false, 100000, 100000));
        // The same oversized request is refused for the software codec when it is named directly.
        assertFalse(ScMediaCodecs.isSizeSupported("sw.avc", "video/avc", 100000, 100000));
    }

    @Test
    public void locationAsksForThePermissionThenStartsUpdates() {
        LocationService location = new LocationService();
        location.init(42);
        location.startUpdatingLocation();
        idle();
        // The permission checked first is a hidden name, which is never granted, so it is asked for.
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);

        // Grant result 0 is PackageManager.PERMISSION_GRANTED; granting first and then delivering
        // code 1 lets the service register for updates.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        game.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        idle();
        LocationManager manager = game.getSystemService(LocationManager.class);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().contains(location));
        // The service's listener is removed once its result arrives, so the activity's listener
        // list is empty again.
        assertTrue(game.activityEventListeners.isEmpty());

        // Stopping removes the service from the location manager's listeners.
        location.stopUpdatingLocation();
        idle();
        assertFalse(shadowOf(manager).getLocationUpdateListeners().contains(location));

        // showSystemSettings reports true and starts the location source settings screen.
        assertTrue(location.showSystemSettings());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }

    /**
     * Accuracy is in meters, so a smaller value is a better fix.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location l = new Location(provider);
        l.setTime(time);
        l.setAccuracy(accuracy);
        return l;
    }

    @Test
    public void aFixWinsWhenMuchNewerOrMoreAccurate() {
        // Against a 20 m gps fix at time 1,000,000: a fix 120,001 ms newer wins even at 500 m, one
        // 120,001 ms older loses even at 1 m, and one 1 s older wins on its 10 m accuracy.
        Location best = fix("gps", 1_000_000, 20);
        assertTrue(LocationService.isBetterLocation(fix("network", 1_000_000 + 120_001, 500), best));
        assertFalse(LocationService.isBetterLocation(fix("gps", 1_000_000 - 120_001, 1), best));
        assertTrue(LocationService.isBetterLocation(fix("network", 1_000_000 - 1000, 10), best));
        // Newer but less accurate wins only from the same provider.
        assertTrue(LocationService.isBetterLocation(fix("gps", 1_030_000, 50), best));
        assertFalse(LocationService.isBetterLocation(fix("network", 1_030_000, 50), best));
    }

    @Test
    public void permissionResultWithoutGrantsCountsAsDenied() {
        // A one-element array lets the lambda write the result; it starts true, so false must come
        // from the listener.
        boolean[] result = {true};
        PermissionResultListener listener = new PermissionResultListener(granted -> result[0] = granted);
        game.addActivityEventListener(listener);
        // A result for request code 1 leaves this listener registered and its result untouched.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(game.activityEventListeners.contains(listener));
        // Code 980002 with empty arrays reaches the listener: with no grants it reports false and
        // removes itself.
        game.onRequestPermissionsResult(980002, new String[0], new int[0]);
        assertFalse(result[0]);
        assertFalse(game.activityEventListeners.contains(listener));
    }
}
