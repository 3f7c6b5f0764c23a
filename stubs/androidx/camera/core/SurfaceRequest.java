// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
    public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

    private final Size resolution;
    private Surface surface;
    private Executor resultExecutor;
    private Consumer<Result> resultListener;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    /**
     * A second call silently replaces the first surface and listener; CameraX keeps the first and
     * answers the second with RESULT_SURFACE_ALREADY_PROVIDED.
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    public boolean willNotProvideSurface() {
        return surface == null;
    }

    /** The camera has stopped drawing into the surface. */
    void release() {
        if (surface != null) {
            Consumer<Result> listener = resultListener;
            Surface used = surface;
            surface = null;
            resultExecutor.execute(() -> listener.accept(new Result(RESULT_SURFACE_USED_SUCCESSFULLY, used)));
        }
    }

    public static final class Result {
        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
