/*
 * Forwards a popup window's dismissal to its owner by calling onPopupDismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PopupController owner;
    
    public DismissListener(final PopupController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onDismiss() {
        this.owner.onPopupDismissed();
    }
}
