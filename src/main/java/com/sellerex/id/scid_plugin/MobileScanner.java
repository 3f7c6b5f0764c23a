/*
 * Runs the back camera for QR scanning: it shows the preview in a Flutter texture and decodes one
 * code each time a scan is requested. start gets the camera provider asynchronously and, on the
 * main executor, binds a preview and an image analyzer. The preview's surface comes from
 * handleSurfaceRequest, and every analyzer frame goes to analyze. analyze reports rotation changes
 * and, only while scanCode is set, copies and crops the luminance plane and launches decode on
 * readerScope; decode clears scanCode and reports the text. The lifecycle methods pass events to
 * lifecycleRegistry, so the bound camera runs only after the host has called onCreate and onStart.
 */
package com.sellerex.id.scid_plugin;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.sellerex.id.scid_plugin.mobile_scanner.objects.MobileScannerStartParameters;

import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import zap.StringLookup;

/**
 * Acts as its own LifecycleOwner, so the camera's lifecycle is driven through lifecycleRegistry
 * rather than by the activity's lifecycle.
 */
public final class MobileScanner implements LifecycleOwner {
    /**
     * Used to read the display, to get the camera provider and to obtain the main executor.
     */
    public final Activity activity;
    /**
     * Gets the decoded text. It is called on a readerScope thread, not on the main thread.
     */
    public final Function1<String, Unit> mobileScannerCallback;
    /**
     * Gets the message of an unexpected runtime error thrown while decoding.
     */
    public final Function1<String, Unit> mobileScannerErrorCallback;
    /**
     * Gets the new rotation in degrees, on the analyzer thread, whenever it differs from
     * currentRotation.
     */
    public final Function1<Integer, Unit> rotationStateCallback;
    public final TextureRegistry textureRegistry;

    public Preview preview;
    public ProcessCameraProvider cameraProvider;
    /**
     * Set during start and released by releaseCamera; the camera can get a surface only while this
     * is non-null.
     */
    public TextureRegistry.SurfaceTextureEntry textureEntry;
    public final LifecycleRegistry lifecycleRegistry;

    /**
     * Set only after a successful bind and cleared by releaseCamera, so start uses it to reject a
     * second start.
     */
    public LifecycleCamera camera;
    /**
     * The last rotation reported, in degrees. start sets it and analyze updates it.
     */
    public int currentRotation;
    /**
     * Volatile so that a change made on one thread is seen by work running on readerScope's
     * background threads.
     */
    public volatile boolean scanCode;
    /**
     * Used with viewFinderSize only as a ratio for cropping in analyze. If either is null, the
     * whole frame is searched.
     */
    public Size scanWindowSize;
    public Size viewFinderSize;

    public final CoroutineScope readerScope;
    /**
     * Shared by decode coroutines that can run at the same time, so every use of it is
     * synchronized on it.
     */
    public final QRCodeReader reader;
    /**
     * Held as a field so the same analyzer object is passed on every start.
     */
    public final ImageAnalysis.Analyzer captureOutput;

    public MobileScanner(Activity activity, TextureRegistry textureRegistry, Function1<Integer, Unit> rotationStateCallback, Function1<String, Unit> mobileScannerCallback, Function1<String, Unit> mobileScannerErrorCallback) {
        this.activity = activity;
        this.textureRegistry = textureRegistry;
        this.rotationStateCallback = rotationStateCallback;
        this.mobileScannerCallback = mobileScannerCallback;
        this.mobileScannerErrorCallback = mobileScannerErrorCallback;

        // The registry starts out initialized, so bound use cases stay idle until the lifecycle
        // methods move it on.
        this.lifecycleRegistry = new LifecycleRegistry(this);
        // The scope runs on the default dispatcher, so QR decoding with reader stays off the main
        // thread.
        this.readerScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        this.reader = new QRCodeReader();
        this.captureOutput = this::analyze;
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
            // The returned service is cast to WindowManager, and only its default display is used.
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

    /**
     * Binds a preview, drawn into a new Flutter texture, and the QR analyzer to this scanner's
     * lifecycle. onStart gets the preview size, the display rotation and the texture id; onError
     * gets AlreadyStarted, NoCamera or CameraError.
     */
    public final void start(Size viewFinderSize, Size scanWindowSize, Function1<MobileScannerStartParameters, Unit> onStart, Function1<Exception, Unit> onError) {
        if (this.camera != null) {
            onError.invoke(new AlreadyStarted());
            return;
        }
        this.viewFinderSize = viewFinderSize;
        this.scanWindowSize = scanWindowSize;
        // Resetting this means frames are ignored until scanSingleCode is called.
        this.scanCode = false;
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this.activity);
        // The listener runs on the main executor, so binding and both callbacks happen on the main
        // thread.
        future.addListener(() -> {
            try {
                this.cameraProvider = future.get();
                if (!this.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                    onError.invoke(new NoCamera());
                    return;
                }
                // Clears any use cases left on the provider before the new ones are bound.
                this.cameraProvider.unbindAll();
                // The texture is created before setSurfaceProvider, so handleSurfaceRequest finds
                // an entry.
                this.textureEntry = this.textureRegistry.createSurfaceTexture();
                Preview.Builder builder = new Preview.Builder();
                // With no view finder size, CameraX picks the preview resolution itself.
                if (viewFinderSize != null) {
                    builder.setTargetResolution(viewFinderSize);
                }
                this.preview = builder.build();
                this.preview.setSurfaceProvider(this::handleSurfaceRequest);
                // With KEEP_ONLY_LATEST, frames that arrive while analyze still holds an image are
                // dropped rather than queued.
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                // Each start gets a fresh single-thread executor, so calls to analyze never
                // overlap one another.
                analysis.setAnalyzer(Executors.newSingleThreadExecutor(), this.captureOutput);
                // Bound to this rather than to the activity, so the camera follows
                // lifecycleRegistry.
                this.camera = (LifecycleCamera) this.cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, this.preview, analysis);
            } catch (Exception e) {
                // A failure while getting the provider or binding undoes the partial setup,
                // including bound use cases and the created texture, before CameraError is
                // reported.
                releaseCamera();
                onError.invoke(new CameraError());
                return;
            }
            // Read after binding, so it reflects the resolution CameraX actually chose.
            Size resolution = this.preview.getResolutionInfo().getResolution();
            this.currentRotation = getRotation();
            onStart.invoke(new MobileScannerStartParameters(resolution.getWidth(), resolution.getHeight(), this.currentRotation, this.textureEntry.id()));
        }, ContextCompat.getMainExecutor(this.activity));
    }

    /** Unbinds the camera and releases the texture; throws AlreadyStopped when not started. */
    public final void stop() throws AlreadyStopped {
        // Stopping is refused only when both camera and preview are already null.
        if (this.camera == null && this.preview == null) {
            throw new AlreadyStopped();
        }
        releaseCamera();
    }

    /**
     * Every step checks for null, so this also works when nothing was started. cameraProvider is
     * kept; start fetches it again.
     */
    private void releaseCamera() {
        if (this.cameraProvider != null) {
            this.cameraProvider.unbindAll();
        }
        if (this.textureEntry != null) {
            this.textureEntry.release();
        }
        this.camera = null;
        this.preview = null;
        this.textureEntry = null;
        this.scanCode = false;
    }

    /** The next QR code found is reported once through mobileScannerCallback. */
    public final void scanSingleCode() {
        this.scanCode = true;
    }

    private void handleSurfaceRequest(SurfaceRequest request) {
        TextureRegistry.SurfaceTextureEntry entry = this.textureEntry;
        if (entry == null) {
            // The texture was released before the camera asked for a surface, so the request is
            // declined.
            request.willNotProvideSurface();
            return;
        }
        SurfaceTexture texture = entry.surfaceTexture();
        Size resolution = request.getResolution();
        // Matching the buffer to the requested resolution keeps the texture from using its default
        // size.
        texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = new Surface(texture);
        // The Surface is released once CameraX reports that it is done with it.
        request.provideSurface(surface, ContextCompat.getMainExecutor(this.activity), result -> surface.release());
    }

    /**
     * Reports a rotation change, then, while a single scan is requested, decodes the luminance
     * plane off the analyzer thread. Only the centre part of the image that the scan window
     * covers in the view finder is searched.
     */
    private void analyze(ImageProxy image) {
        // Runs on the analyzer thread for every frame, even when no scan is requested.
        int rotation = getRotation();
        if (rotation != this.currentRotation) {
            this.currentRotation = rotation;
            this.rotationStateCallback.invoke(rotation);
        }
        if (!this.scanCode) {
            // Every path closes the image; CameraX delivers no further frames until the current
            // one is closed.
            image.close();
            return;
        }
        // Plane 0 of the analyzer's default YUV_420_888 format holds the luminance.
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        // The bytes are copied out because the buffer cannot be used after image.close.
        byte[] luminance = new byte[buffer.remaining()];
        buffer.get(luminance);
        int rowStride = plane.getRowStride();
        int width = image.getWidth();
        int height = image.getHeight();
        image.close();
        int cropWidth = width;
        int cropHeight = height;
        Size window = this.scanWindowSize;
        Size finder = this.viewFinderSize;
        if (window != null && finder != null && finder.getWidth() > 0 && finder.getHeight() > 0) {
            // Example: a 640x480 frame, a 200x200 window and a 400x400 finder give a 320x240 crop,
            // with left 160 and top 120. Math.min caps the crop at the frame when the window is
            // larger than the finder.
            cropWidth = Math.min(width, width * window.getWidth() / finder.getWidth());
            cropHeight = Math.min(height, height * window.getHeight() / finder.getHeight());
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        // The row stride is used as the source width because rows may carry padding. The height
        // rounds up; for example, 307200 bytes with a stride of 640 gives 480.
        int sourceWidth = rowStride;
        int sourceHeight = (luminance.length + rowStride - 1) / rowStride;
        // Copied into unchanging locals so that the lambda can capture them.
        int finalCropWidth = cropWidth;
        int finalCropHeight = cropHeight;
        // launch returns at once, so the analyzer moves on to the next frame and several decodes
        // may run at the same time.
        BuildersKt.launch(this.readerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            decode(new PlanarYUVLuminanceSource(luminance, sourceWidth, sourceHeight, left, top, finalCropWidth, finalCropHeight, false));
            return Unit.INSTANCE;
        });
    }

    private void decode(PlanarYUVLuminanceSource source) {
        Result result;
        // The lock serialises use of the single reader. It also makes checking and clearing
        // scanCode one step, so only one of several frames decoded together is reported.
        synchronized (this.reader) {
            try {
                result = this.reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (NotFoundException | ChecksumException | FormatException e) {
                // No readable code in this frame; the next one is tried.
                return;
            } catch (RuntimeException e) {
                // String.valueOf turns a missing message into "null" rather than passing null.
                this.mobileScannerErrorCallback.invoke(String.valueOf(e.getMessage()));
                return;
            } finally {
                // Runs on every path, including the early returns, so the next decode starts from
                // a reset reader.
                this.reader.reset();
            }
            // Another decode may already have used up the request while this one waited or
            // decoded. Its result is then dropped.
            if (!this.scanCode) {
                return;
            }
            this.scanCode = false;
        }
        // Called outside the lock, so a slow callback does not hold up other decodes.
        this.mobileScannerCallback.invoke(result.getText());
    }

    /**
     * These methods pass the host's events to the registry in the order the host calls them.
     */
    public final void onCreate() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public final void onStart() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public final void onResume() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public final void onPause() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public final void onStop() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public final void onDestroy() {
        // The camera and texture are released before the registry is moved to destroyed.
        releaseCamera();
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
