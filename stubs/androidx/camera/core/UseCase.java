// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this use case is bound to became active. */
    public void onStateAttached() {
    }

    /** The camera this use case is bound to became inactive. */
    public void onStateDetached() {
    }
}
