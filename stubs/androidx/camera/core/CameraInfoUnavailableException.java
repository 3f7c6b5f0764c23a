// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
