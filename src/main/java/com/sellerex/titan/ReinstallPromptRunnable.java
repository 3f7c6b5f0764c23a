package com.sellerex.titan;

import android.app.AlertDialog;

import tlb.StringTable;

import unnamed.DialogButtonListener;

/**
 * Main-thread Runnable that shows the non-cancelable "please re-install via
 * the Google Play Store" AlertDialog. Both buttons use the same listener.
 */
public final class ReinstallPromptRunnable implements Runnable {

    public final GameApp activity;

    public ReinstallPromptRunnable(GameApp parent) {
        this.activity = parent;
    }
    @Override
    public final void run() {
        DialogButtonListener dialogButtonListener = new DialogButtonListener(this, 0);

        // Put the game name into the localized message.
        String message = activity.getResources().getString(R.string.UnsatisfiedLinkErrorReinstallPromptGooglePlayStore)
                .replace(StringTable.get(450), activity.appName);

        // Building and showing a dialog needs the main thread, which is why this runs as a
        // Runnable.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(StringTable.get(451), dialogButtonListener);
        builder.setNegativeButton(StringTable.get(452), dialogButtonListener);
        // The dialog is not cancelable, so it closes only through one of the two buttons, and both
        // share the same listener.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
