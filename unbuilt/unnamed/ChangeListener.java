package unnamed;

import com.google.android.gms.drive.events.ChangeEvent;

/**
 * Listener for Drive change events.
 */
public interface ChangeListener extends BaseListener {

    /**
     * Called when a Drive item has changed.
     */
    void onChange(ChangeEvent changeEvent);

}
