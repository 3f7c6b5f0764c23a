// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
package androidx.camera.core;

public interface Camera {
}
