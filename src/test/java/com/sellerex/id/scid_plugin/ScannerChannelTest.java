/*
 * Drives the scanner method channel from a Dart-side harness under Robolectric, with the camera
 * feature, permission and a back camera set up through shadows. Each test builds its own DartSide.
 * The tests cover the state answer, a permission request answered on resume, preview start and
 * stop, single scans of QR frames drawn with ZXing, and the channel going silent once the activity
 * detaches.
 */
package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.CameraFrames;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerChannelTest {
    private static final String CHANNEL = "com.sellerex.id.ScidPlugin.mobile_scanner/method";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Registers camera "0" facing back; tests that start the preview call this before building
     * DartSide.
     */
    private static void addBackCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    /**
     * Ints passed in widen to doubles, so size(320, 480) holds 320.0 and 480.0.
     */
    private static Map<String, Object> size(double width, double height) {
        Map<String, Object> size = new HashMap<>();
        size.put("width", width);
        size.put("height", height);
        return size;
    }

    @Test
    public void stateTellsNoCameraFromDeniedAndGranted() {
        DartSide dart = new DartSide();
        // The answer moves from 1 with no camera feature, to 0 once the feature exists, to 3 once
        // CAMERA is granted.
        assertEquals(1, dart.call(CHANNEL, "state", null).value);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertEquals(0, dart.call(CHANNEL, "state", null).value);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(3, dart.call(CHANNEL, "state", null).value);
    }

    @Test
    public void requestIsAnsweredOnResume() {
        DartSide dart = new DartSide();
        // send does not wait for the reply, so a second request arrives while the first is pending
        // and gets the ongoing error.
        DartSide.Reply request = dart.send(CHANNEL, "request", null);
        assertEquals("CameraPermissionsRequestOngoing", dart.call(CHANNEL, "request", null).errorCode);
        assertFalse(request.done);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The test expects the pending request to be answered when the activity resumes, not when
        // the permission is granted.
        dart.activityController.pause().resume();
        assertEquals(true, request.value);
    }

    @Test
    public void startShowsThePreviewTextureAndStopReleasesIt() {
        addBackCamera();
        DartSide dart = new DartSide();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("viewFinderSize", size(320.7, 480.0));
        DartSide.Reply started = dart.call(CHANNEL, "start", arguments);
        Map<String, Object> expected = new HashMap<>();
        // 0L and 0 are kept apart because HashMap equality compares boxed types, so the texture id
        // must come back as a Long and the rotation as an Integer.
        expected.put("textureId", 0L);
        expected.put("rotation", 0);
        // The requested width of 320.7 comes back as 320, so its fractional part is dropped.
        expected.put("size", size(320, 480));
        assertEquals(expected, started.value);
        assertEquals("Called start() while already started", dart.call(CHANNEL, "start", arguments).errorMessage);
        DartSide.Reply stopped = dart.call(CHANNEL, "stop", null);
        assertNull(stopped.errorCode);
        assertNull(dart.call(CHANNEL, "stop", null).errorCode);
    }

    @Test
    public void singleScanSendsTheCodeFoundInAFrame() throws Exception {
        addBackCamera();
        DartSide dart = new DartSide();
        BinaryMessenger dartMessenger = dart.engine.getDartExecutor().getDartSide();
        List<Object> events = new ArrayList<>();
        // Catches messages at the Dart end of the event channel, decoding each success envelope
        // into events.
        dartMessenger.setMessageHandler(ScidPlugin.EVENT_CHANNEL_NAME, (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
        dart.call(ScidPlugin.EVENT_CHANNEL_NAME, "listen", null);
        dart.call(CHANNEL, "start", new HashMap<>());
        // The test expects scanning to work after the activity has been stopped and started again.
        dart.activityController.pause().stop().start().resume();
        dart.call(CHANNEL, "scanSingleCode", null);

        // The second argument equals the row stride the frame was built with, 200 here.
        CameraFrames.deliver(frame("scid:friend/42", 200), 200, 200, 200);
        // The barcode event arrives asynchronously, so the test waits until the handler has
        // recorded one.
        DartSide.await(() -> !events.isEmpty());
        Map<String, Object> expected = new HashMap<>();
        expected.put("name", "barcode");
        expected.put("data", "scid:friend/42");
        assertEquals(List.of(expected), events);

        // Rows padded to a wider stride, with the last row unpadded, as cameras often give them.
        dart.call(CHANNEL, "scanSingleCode", null);
        CameraFrames.deliver(frame("scid:friend/43", 208), 208, 200, 200);
        DartSide.await(() -> events.size() > 1);
        expected.put("data", "scid:friend/43");
        assertEquals(expected, events.get(1));
    }

    /** A 200 by 200 grey-scale frame of a QR code, each row rowStride bytes apart. */
    private static byte[] frame(String text, int rowStride) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // For stride 208 this is 199 * 208 + 200 = 41592 bytes: 199 padded rows and a last row of
        // exactly 200 pixels.
        byte[] luminance = new byte[199 * rowStride + 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Pixel (x, y) sits at y * rowStride + x; dark modules become 0 and light ones
                // 255, which as a byte is -1.
                luminance[y * rowStride + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return luminance;
    }

    @Test
    public void startWithoutCameraFails() {
        DartSide dart = new DartSide();
        DartSide.Reply started = dart.call(CHANNEL, "start", new HashMap<>());
        assertEquals("MobileScanner", started.errorCode);
        assertEquals("No camera found or failed to open camera!", started.errorMessage);
    }

    @Test
    public void disposeUnregistersTheChannel() {
        DartSide dart = new DartSide();
        dart.engine.getActivityControlSurface().detachFromActivity();
        // Once detached from the activity the method channel no longer answers, so the call comes
        // back as not implemented.
        assertEquals(true, dart.call(CHANNEL, "state", null).notImplemented);
    }
}
