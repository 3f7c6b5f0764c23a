/*
 * Hides the soft keyboard of the shared dialog in VirtualKeyboardHandler.dialog, clears its text
 * field's focus, may report the dismissal, reapplies the system UI visibility and closes the
 * dialog. The static dialog reference is cleared whenever one was present, even when the input
 * method service or the text field is missing and the hide step is skipped.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.KeyboardDialog;
import com.sellerex.titan.VirtualKeyboardHandler;

public final class DismissKeyboardTask implements Runnable {

    public final boolean keepFocus;

    public final boolean notifyDismissed;

    public DismissKeyboardTask(boolean notifyDismissed2, boolean keepFocus2) {
        this.notifyDismissed = notifyDismissed2;
        this.keepFocus = keepFocus2;
    }

    @Override
    public final void run() {
        KeyboardDialog dialog = VirtualKeyboardHandler.dialog;
        if (dialog != null) {
            View view = dialog.editText;
            GameApp gameApp = dialog.gameApp;
            InputMethodManager inputMethodManager = (InputMethodManager) gameApp.getSystemService("input_method");
            if (!(inputMethodManager == null || view == null)) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
                // Reports only for the pair (notifyDismissed true, keepFocus false); for example
                // (true, true) hides the keyboard silently.
                if (this.notifyDismissed && !this.keepFocus) {
                    VirtualKeyboardHandler.inputKeyboardDismissed();
                }
                gameApp.setSystemUiVisibility();
                // System UI visibility is applied twice: once now, and again through the delayed
                // call with 2000 ms.
                gameApp.setSystemUiVisibilityDelayed((long) 2000);
                dialog.dismiss();
            }
            // Clearing it here makes a later run of this task do nothing until a new dialog is
            // stored.
            VirtualKeyboardHandler.dialog = null;
        }
    }
}
