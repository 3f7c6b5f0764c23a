package unnamed;

import android.os.Bundle;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.NativeDialogManager;

import tlb.StringTable;
import tlb.m;

/**
 * Shows one native dialog on the UI thread: a NativeDialogManager with its texts and id in the
 * arguments (the keys onCreateDialog reads), made the current dialog and shown under the tag
 * GameApp.onCreate looks for.
 */
public final class DialogShowRunnable implements Runnable {
    public final String title;
    public final String neutralText;
    public final String positiveText;
    public final String negativeText;
    public final String message;
    public final int dialogId;
    public final GameApp gameApp;

    public DialogShowRunnable(String title, String neutralText, String positiveText, String negativeText, String message, int dialogId, GameApp gameApp) {
        this.title = title;
        this.neutralText = neutralText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.message = message;
        this.dialogId = dialogId;
        this.gameApp = gameApp;
    }

    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putString(m.a(470), title);
        args.putString(m.a(471), neutralText);
        args.putString(m.a(472), positiveText);
        args.putString(m.a(473), negativeText);
        args.putString(m.a(474), message);
        args.putInt(m.a(475), dialogId);
        NativeDialogManager dialog = new NativeDialogManager();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        NativeDialogManager.currentDialog = dialog;
        dialog.show(gameApp.getFragmentManager(), StringTable.get(380));
    }
}
