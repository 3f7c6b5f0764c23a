// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
// The surface request goes to the provider when the camera becomes active.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private static final Size DEFAULT_RESOLUTION = new Size(640, 480);

    private final Size resolution;
    private SurfaceProvider surfaceProvider;
    private SurfaceRequest request;

    private Preview(Size resolution) {
        this.resolution = resolution;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /**
     * Gives the target size as is, even before binding; CameraX gives null until the use case is
     * bound and may settle on another size.
     */
    public ResolutionInfo getResolutionInfo() {
        return new ResolutionInfo(resolution);
    }

    @Override
    public void onStateAttached() {
        if (request == null && surfaceProvider != null) {
            request = new SurfaceRequest(resolution);
            surfaceProvider.onSurfaceRequested(request);
        }
    }

    @Override
    public void onStateDetached() {
        if (request != null) {
            request.release();
            request = null;
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        private Size targetResolution = DEFAULT_RESOLUTION;

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
