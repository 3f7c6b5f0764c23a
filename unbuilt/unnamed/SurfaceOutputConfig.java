/*
 * Output configuration whose impl holds an OutputConfigState. Adding surfaces and enabling sharing
 * go to the platform OutputConfiguration inside that state, while camera id and use case are
 * stored on the state itself.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public class SurfaceOutputConfig extends OutputConfigBase {

	public SurfaceOutputConfig(Object obj) {
		super(obj);
	}

	@Override
	public final void addSurface(Surface surface) {
		((OutputConfiguration) getOutputConfiguration()).addSurface(surface);
	}

	@Override
	public final void enableSurfaceSharing() {
		((OutputConfiguration) getOutputConfiguration()).enableSurfaceSharing();
	}

	@Override
	public Object getOutputConfiguration() {
		Object obj = this.impl;
		// Checks that impl is an OutputConfigState before casting; the other accessors cast
		// without this check.
		ListUtils.checkArgument(obj instanceof OutputConfigState);
		return ((OutputConfigState) obj).configuration;
	}

	@Override
	public String getCameraId() {
		return ((OutputConfigState) this.impl).cameraId;
	}

	@Override
	public final boolean isSurfaceSharingEnabled() {
		// Always throws, so the sharing flag cannot be read through this class.
		throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
	}

	@Override
	public void setUseCase(long useCase) {
		((OutputConfigState) this.impl).useCase = useCase;
	}

	@Override
	public void setCameraId(String cameraId) {
		((OutputConfigState) this.impl).cameraId = cameraId;
	}
}
