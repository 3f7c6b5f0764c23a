/*
 * Decides, from a quirk lookup or a given flag, whether flash-related workarounds apply, and
 * records the result in the one immutable field. Both AvailabilityCheck methods just return that
 * flag. The two scanning methods do any work only when the flag is set and preview is active. They
 * then look for a capture request that asks for torch or auto/always flash. The static helper
 * copies capture settings and adds an option that forces the flash off.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The enabled field is fixed at construction, so every check on an instance gives the same answer.
 */
public final class FlashQuirkChecker implements AvailabilityCheck {
	public final boolean enabled;

	/**
	 * The type selects the quirk to look up: 3 checks the core quirk set, 4 and any other value
	 * check the camera quirk set. Enabled is true when the lookup returns a non-null entry.
	 */
	public FlashQuirkChecker(int type) {
		switch (type) {
			case 3:
				this.enabled = CoreQuirks.quirks.get(SurfaceOrderQuirk.class) != null;
				return;
			case 4:
				this.enabled = CameraQuirks.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
				return;
			default:
				this.enabled = (StillCaptureFlashStopRepeatingQuirk) CameraQuirks.quirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
				return;
		}
	}

	public FlashQuirkChecker(QuirkSet quirkSet) {
		this.enabled = quirkSet.contains(Preview3AThreadCrashQuirk.class);
	}

	public FlashQuirkChecker(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Rebuilds the settings with the same template, surfaces and options, then adds one more
	 * option set with FLASH_MODE 0, which is the Camera2 "off" value. Because it is added after
	 * the copied options, it is layered over any flash mode those already carried.
	 */
	public static CaptureSettings addFlashModeOff(CaptureSettings settings) {
		CaptureSettingsBuilder builder = new CaptureSettingsBuilder();
		builder.templateType = settings.templateType;
		Iterator iterator = Collections.unmodifiableList(settings.surfaces).iterator();

		while (iterator.hasNext()) {
			CaptureSurface captureSurface = (CaptureSurface) iterator.next();
			((HashSet) builder.surfaces).add(captureSurface);
		}

		builder.addOptions(settings.options);
		MutableOptions options = MutableOptions.create();
		options.insert(CaptureRequestOptions.optionFor(CaptureRequest.FLASH_MODE), Integer.valueOf(0));
		builder.addOptions(new CaptureRequestOptions(ImmutableOptions.copyOf(options), 18));
		return builder.build();
	}

	@Override
	public boolean hasCacheSpace() {
		return this.enabled;
	}

	@Override
	public boolean exceedsLimit(ComparisonPair pair) {
		return this.enabled;
	}

	/**
	 * Returns true at the first request whose FLASH_MODE is 2 (Camera2 torch). Requests without a
	 * FLASH_MODE are skipped. An empty list, a disabled checker or inactive preview gives false.
	 */
	public boolean hasTorchRequest(ArrayList list, boolean isPreviewActive) {
		if (!this.enabled) {
			return false;
		} else if (!isPreviewActive) {
			return false;
		} else {
			Iterator iterator = list.iterator();

			Integer flashMode;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				CaptureRequest request = (CaptureRequest) iterator.next();
				flashMode = (Integer) request.get(CaptureRequest.FLASH_MODE);
			} while (flashMode == null || flashMode != 2);

			return true;
		}
	}

	/**
	 * Returns true at the first request whose CONTROL_AE_MODE is 2 or 3, the Camera2 auto-flash
	 * and always-flash modes. An empty list, a disabled checker or inactive preview gives false.
	 */
	public boolean hasAutoFlashRequest(ArrayList list, boolean isPreviewActive) {
		if (!this.enabled) {
			return false;
		} else if (!isPreviewActive) {
			return false;
		} else {
			Iterator iterator = list.iterator();

			int aeMode;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				CaptureRequest captureRequest = (CaptureRequest) iterator.next();
				aeMode = captureRequest.get(CaptureRequest.CONTROL_AE_MODE).intValue();
			} while (aeMode != 2 && aeMode != 3);

			return true;
		}
	}
}
