/*
 * Brings up the single keyboard dialog kept in VirtualKeyboardHandler, creating it once and
 * reusing it on later calls.
 */
package unnamed;

import android.text.InputType;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.KeyboardDialog;
import com.sellerex.titan.VirtualKeyboardHandler;

/**
 * Shows the text-entry dialog on the UI thread, creating it on first use, with the initial text
 * and password mode the game asked for.
 */
public final class ShowKeyboardTask implements Runnable {
    public final GameApp gameApp;
    public final boolean password;
    public final String initial;

    public ShowKeyboardTask(GameApp gameApp, boolean password, String initial) {
        this.gameApp = gameApp;
        this.password = password;
        this.initial = initial;
    }

    @Override
    public void run() {
        KeyboardDialog dialog = VirtualKeyboardHandler.dialog;
        if (dialog == null) {
            dialog = new KeyboardDialog(gameApp);
            VirtualKeyboardHandler.dialog = dialog;
            // A new dialog gets its first text through the static pendingText rather than setText,
            // and a null initial is stored there too.
            KeyboardDialog.pendingText = initial;
        } else if (initial != null) {
            // The flag is raised only around this setText and cleared right after, marking the
            // change as set by the game rather than typed.
            dialog.editText.setTextCalledFromCpp = true;
            dialog.editText.setText(initial);
            dialog.editText.setTextCalledFromCpp = false;
        }
        // Password mode gives TYPE_CLASS_TEXT with the password variation; otherwise the
        // auto-complete flag is added instead.
        int type = InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        dialog.show();
        // The input type and focus are applied after show.
        dialog.editText.setInputType(type);
        dialog.editText.requestFocus();
        VirtualKeyboardHandler.visible = true;
    }
}
