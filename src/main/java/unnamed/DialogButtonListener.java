package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.NativeDialogManager;
import com.sellerex.titan.ReinstallPromptRunnable;

/**
 * Button clicks of the two dialogs. Kind 1, a native dialog: the button (positive 1, negative 2,
 * neutral 3; 0 is a dismissal without a button) goes to onDialogDismissed. Kind 0, the reinstall
 * prompt: the positive button opens the game's store page; either button then ends the game,
 * which cannot run without its libraries.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogButtonListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            NativeDialogManager manager = (NativeDialogManager) owner;
            manager.onDialogDismissed(manager.dialogId, -which);
            return;
        }
        GameApp activity = ((ReinstallPromptRunnable) owner).activity;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                GameApp.debuggerException(e);
            }
        }
        activity.finish();
    }
}
