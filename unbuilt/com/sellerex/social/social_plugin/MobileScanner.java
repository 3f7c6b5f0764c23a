package com.sellerex.social.social_plugin;

import android.app.Activity;
import android.os.Build;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import androidx.camera.camera2.internal.Camera2CapturePipeline$$ExternalSyntheticLambda0;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.zxing.qrcode.QRCodeReader;

import io.flutter.view.TextureRegistry;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ContextScope;

import zap.StringLookup;

/**
 * Acts as its own LifecycleOwner, so the camera's lifecycle is driven through lifecycleRegistry
 * rather than by the activity's lifecycle.
 */
public final class MobileScanner implements LifecycleOwner {
    public final Activity activity;
    public final MobileScannerHandler$$ExternalSyntheticLambda0 mobileScannerCallback;
    public final MobileScannerHandler$$ExternalSyntheticLambda0 mobileScannerErrorCallback;
    public final MobileScannerHandler$$ExternalSyntheticLambda0 rotationStateCallback;
    public final TextureRegistry textureRegistry;

    public Preview preview;
    public ProcessCameraProvider cameraProvider;
    public TextureRegistry.SurfaceTextureEntry textureEntry;
    public final LifecycleRegistry lifecycleRegistry;

    public LifecycleCamera camera;
    public int currentRotation;
    /**
     * Volatile so that a change made on one thread is seen by work running on readerScope's
     * background threads.
     */
    public volatile boolean scanCode;
    public Size scanWindowSize;
    public Size viewFinderSize;

    public final ContextScope readerScope;
    public final QRCodeReader reader;
    public final Camera2CapturePipeline$$ExternalSyntheticLambda0 captureOutput;

    public MobileScanner(Activity activity, TextureRegistry textureRegistry, MobileScannerHandler$$ExternalSyntheticLambda0 rotationStateCallback, MobileScannerHandler$$ExternalSyntheticLambda0 mobileScannerCallback, MobileScannerHandler$$ExternalSyntheticLambda0 mobileScannerErrorCallback) {
        this.activity = activity;
        this.textureRegistry = textureRegistry;
        this.rotationStateCallback = rotationStateCallback;
        this.mobileScannerCallback = mobileScannerCallback;
        this.mobileScannerErrorCallback = mobileScannerErrorCallback;

        this.lifecycleRegistry = new LifecycleRegistry(this);
        // The scope runs on the default dispatcher, so QR decoding with reader stays off the main
        // thread.
        this.readerScope = JobKt.CoroutineScope(Dispatchers.getDefault());
        this.reader = new QRCodeReader();
        this.captureOutput = new Camera2CapturePipeline$$ExternalSyntheticLambda0(this, 16);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Converts the display's rotation constant (0 to 3) to degrees; for example, 1 gives 90 and 3
     * gives 270. Any other value falls back to 0.
     */
    public final int getRotation() {
        Display display;
        // Activity.getDisplay exists only from API 30; older versions go through the WindowManager
        // service's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            display = this.activity.getDisplay();
        } else {
            Object systemService = this.activity.getSystemService(StringLookup.lookup(143));
            display = ((WindowManager) systemService).getDefaultDisplay();
        }

        int displayRotation = display.getRotation();
        if (displayRotation != 0) {
            if (displayRotation == 1) {
                return 90;
            }
            if (displayRotation == 2) {
                return 180;
            }
            if (displayRotation == 3) {
                return 270;
            }
        }
        return 0;
    }
}
