/*
 * Callback that tears down one output surface once its result arrives. It detaches the request's
 * info listener and executor, stops frame callbacks, and releases the texture and the surface. It
 * then lowers the renderer's open-surface count and lets the renderer decide whether it can
 * release itself.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceCleanupConsumer implements ResultConsumer {
	public final SurfaceRenderer renderer;
	public final SurfaceRequestHolder request;
	public final SurfaceTexture surfaceTexture;
	public final Surface surface;

	public SurfaceCleanupConsumer(SurfaceRenderer renderer, SurfaceRequestHolder request, SurfaceTexture surfaceTexture, Surface surface) {
		this.renderer = renderer;
		this.request = request;
		this.surfaceTexture = surfaceTexture;
		this.surface = surface;
	}

	@Override
	public final void accept(Object obj) {
		SurfaceRenderer renderer = this.renderer;
		SurfaceRequestHolder request = this.request;
		SurfaceTexture surfaceTexture = this.surfaceTexture;
		Surface surface = this.surface;
		SurfaceResult result = (SurfaceResult) obj;
		// Both fields are cleared under the request's lock, so code that takes the same lock never
		// sees only one of them cleared.
		synchronized (request.lock) {
			request.infoListener = null;
			request.infoExecutor = null;
		}
		surfaceTexture.setOnFrameAvailableListener(null);
		surfaceTexture.release();
		surface.release();
		// The count drops before maybeRelease so the renderer's check already excludes this
		// surface.
		renderer.openSurfaceCount--;
		renderer.maybeRelease();
	}
}
