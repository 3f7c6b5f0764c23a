/*
 * Contract for a Drive resource: its id, mode and contents, plus an explicit release and a check
 * for whether it was released.
 */
package unnamed;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;

public interface DriveResource {
    DriveId getDriveId();

    int getMode();

    Contents getContents();

    void release();

    boolean isReleased();
}
