/*
 * Derives two boolean quirk flags for a camera from a QuirkSet, with the variant choosing which
 * quirk classes feed each flag. Variant 1 uses the preview-intent and video-snapshot quirks. Any
 * other value uses the two auto-flash quirks, and the second of those is looked up in
 * DeviceQuirkRegistry rather than the given set.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraQuirkFlags {
    public final boolean hasPrimaryQuirk;
    public final boolean hasSecondaryQuirk;

    public CameraQuirkFlags(QuirkSet quirkSet, int variant) {
        boolean z = true;
        switch (variant) {
            case 1:
                ArrayList arrayList = new ArrayList();
                Iterator it = quirkSet.quirks.iterator();
                while (it.hasNext()) {
                    CameraQuirk next = (CameraQuirk) it.next();
                    if (CaptureIntentPreviewQuirk.class.isAssignableFrom(next.getClass())) {
                        arrayList.add(next);
                    }
                }
                Iterator it2 = arrayList.iterator();
                // z starts true and is cleared only when the iterator runs out, so hasPrimaryQuirk
                // is true if any CaptureIntentPreviewQuirk (or subclass) returns true from a(). A
                // set with no such quirk gives false.
                while (true) {
                    if (it2.hasNext()) {
                        if (((CaptureIntentPreviewQuirk) it2.next()).a()) {
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
                this.hasPrimaryQuirk = z;
                this.hasSecondaryQuirk = quirkSet.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                return;
            default:
                this.hasPrimaryQuirk = quirkSet.contains(ImageCaptureFailWithAutoFlashQuirk.class);
                // z is still true on this branch, so the flag is simply whether the registry
                // lookup is non-null.
                this.hasSecondaryQuirk = DeviceQuirkRegistry.INSTANCE.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) == null ? false : z;
                return;
        }
    }
}
