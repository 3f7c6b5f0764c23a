/*
 * Shows the game's native alert dialogs one at a time and opens system share choosers for text,
 * links and files. ShowDialog hands out a rising id. If no dialog is current it posts a
 * DialogShowRunnable to the UI thread; otherwise it appends a PendingDialog to a shared queue.
 * When a fragment is dismissed, onDismiss leads to onDialogDismissed, which clears currentDialog,
 * shows the oldest queued dialog, records the dismissed ids in static fields and tells GameApp.
 * nativeDialogDismissAll and startupDismiss set the dismissing flag first, so their dismissals
 * skip that bookkeeping.
 */
package com.sellerex.titan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import tlb.ae;
import tlb.m;

import unnamed.DialogButtonListener;
import unnamed.DialogShowRunnable;
import unnamed.PendingDialog;

public class NativeDialogManager extends DialogFragment
{
    /**
     * Cleared by onDialogDismissed and nativeDialogDismissAll; while it is non-null, ShowDialog
     * queues new requests instead of showing them.
     */
    public static NativeDialogManager currentDialog = null;

    public static int lastDialogId = 0;

    public static int dismissedButtonID = 0;

    public static int dismissedDialogID = 0;

    /**
     * Set true together with dismissedDialogID and dismissedButtonID when a dismissal is reported,
     * and reset to false by nativeDialogDismissAll and startupDismiss.
     */
    public static boolean doDialogDismiss = false;

    public static final String VISIBLE_NATIVE_DIALOG_TAG = null;
    /**
     * Per-instance guard so onDialogDismissed runs its body at most once. Setting it before a
     * programmatic dismiss keeps that dismissal from advancing the queue or notifying GameApp.
     */
    public boolean dismissing = false;
    public int dialogId = -1;
    /**
     * First in, first out: ShowDialog appends at the end and onDialogDismissed takes index 0, so
     * queued dialogs appear in request order.
     */
    public static final Vector<PendingDialog> pendingDialogs = new Vector<>();

    static
    {
        ae.a(NativeDialogManager.class, 12);
    }

    public static int ShowDialog(final String title,
                                 final String neutralText,
                                 final String positiveText,
                                 final String negativeText,
                                 final String message)
    {
        // Pre-increment: with lastDialogId at 4, this call takes and returns 5, whether the dialog
        // is shown now or queued.
        int dialogId = ++lastDialogId;

        if (currentDialog == null)
        {
            final GameApp gameApp = GameApp.getInstance();
            gameApp.runOnUiThread(new DialogShowRunnable(title, neutralText, positiveText, negativeText, message, dialogId, gameApp));
        }
        else
        {
            // The queued entry keeps the id already returned to the caller, so its later dismissal
            // report carries that same id.
            PendingDialog pendingDialog = new PendingDialog();
            pendingDialog.title = title;
            pendingDialog.neutralText = neutralText;
            pendingDialog.positiveText = positiveText;
            pendingDialog.negativeText = negativeText;
            pendingDialog.message = message;
            pendingDialog.dialogId = dialogId;
            pendingDialogs.add(pendingDialog);
        }

        return dialogId;
    }

    /**
     * Opens a chooser titled dialogTitle over an intent carrying message as an extra. If no
     * activity can handle it, the exception goes to GameApp.debuggerException and nothing else
     * happens.
     */
    public static void ShowPostDialog(final String message,
                                      final String dialogTitle)
    {
        Context context = GameApp.getInstance();
        try
        {
            Intent sharingIntent = new Intent(m.a(458));
            sharingIntent.setType(m.a(459));
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.putExtra(m.a(460), message);
            context.startActivity(Intent.createChooser(sharingIntent, dialogTitle));
        }
        catch (ActivityNotFoundException e)
        {
            GameApp.debuggerException(e);
        }
    }

    public static void ShowPostURLDialog(final String message,
                                         final String dialogTitle,
                                         final String urlToShare)
    {
        Context context = GameApp.getInstance();
        try
        {
            Intent sharingIntent = new Intent(m.a(461));
            sharingIntent.setType(m.a(462));
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.putExtra(m.a(463), message);
            sharingIntent.putExtra(m.a(464), urlToShare);
            context.startActivity(Intent.createChooser(sharingIntent, dialogTitle));
        }
        catch (ActivityNotFoundException e)
        {
            GameApp.debuggerException(e);
        }
    }

    public static void ShowShareFilesDialog(final String dialogTitle,
                                            final String[] filenames)
    {
        Context context = GameApp.getInstance();
        // Each path becomes a content URI under the authority formed from the package name plus a
        // fixed suffix. FileProvider throws IllegalArgumentException for a file outside its
        // configured paths, and nothing here catches it.
        ArrayList<Uri> uriList = new ArrayList<Uri>(filenames.length);
        for (String filename : filenames)
        {
            Uri uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + m.a(465),
                new File(filename));
            uriList.add(uri);
        }
        Intent sharingIntent = new Intent(m.a(466));
        String mimeType = null;
        // Picks one MIME type for the whole set. Two files reported as the same type keep that
        // type. A mix of types, or any file with no known type, switches to the fallback and stops
        // the scan. An empty array also ends with the fallback.
        for (Uri uri : uriList)
        {
            ContentResolver cr = context.getContentResolver();
            String mime = cr.getType(uri);
            if (mime == null || (mimeType != null && !mimeType.equals(mime)))
            {
                mimeType = m.a(467);
                break;
            }
            mimeType = mime;
        }
        sharingIntent.setType(mimeType != null ? mimeType : m.a(467));
        sharingIntent.putParcelableArrayListExtra(m.a(468), uriList);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sharingIntent, dialogTitle));
    }

    public static boolean isDialogVisible()
    {
        return currentDialog != null;
    }

    public static void nativeDialogDismissAll()
    {
        // The queue is cleared first so dismissing the current dialog cannot bring up a queued
        // one.
        pendingDialogs.clear();

        NativeDialogManager tmpDialog = currentDialog;
        currentDialog = null;
        if (tmpDialog != null)
        {
            // With the flag set, the onDismiss path returns early from onDialogDismissed, so no
            // dismissal ids are recorded and GameApp is not told.
            tmpDialog.dismissing = true;
            try
            {
                tmpDialog.dismiss();
            }
            catch (Exception e)
            {
                GameApp.debuggerException(e);
            }
        }
        doDialogDismiss = false;
        GameApp.getInstance().getView();
    }

    public final void onDialogDismissed(int dismissedDialogId, int dismissedButtonId)
    {
        if (dismissing)
        {
            return;
        }
        dismissing = true;

        currentDialog = null;

        Context context = GameApp.getInstance();

        // Shows the oldest queued dialog next. The runnable runs later on the UI thread, after
        // currentDialog has already been cleared above.
        if (!pendingDialogs.isEmpty())
        {
            PendingDialog d = pendingDialogs.remove(0);
            GameApp gameApp = GameApp.getInstance();
            gameApp.runOnUiThread(new DialogShowRunnable(d.title, d.neutralText, d.positiveText, d.negativeText, d.message, d.dialogId, gameApp));
        }
        else
        {
            // Wi-Fi is asked to reconnect only when no dialog is waiting. A missing service or a
            // failing call leaves the dismissal unaffected.
            WifiManager wifiManager = (WifiManager) context.getSystemService(m.a(469));
            if (wifiManager != null)
            {
                try
                {
                    wifiManager.reconnect();
                }
                catch (Exception e)
                {
                    // Reconnect failures are ignored.
                }
            }
        }

        doDialogDismiss = true;
        dismissedDialogID = dismissedDialogId;
        dismissedButtonID = dismissedButtonId;

        GameApp.dialogDismissed(dismissedDialogId, dismissedButtonId);
    }

    /**
     * Builds the dialog from the fragment arguments. The neutral button is always added, while the
     * positive and negative buttons appear only for non-empty labels. Both labels must be present,
     * since a missing key gives null and isEmpty would throw. With no GameApp instance, no dialog
     * is created.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        GameApp gameApp = GameApp.getInstance();
        if (gameApp == null)
        {
            return null;
        }

        final DialogButtonListener dialogListener = new DialogButtonListener(this, 1);
        final String title = getArguments().getString(m.a(470));
        final String neutralText = getArguments().getString(m.a(471));
        final String positiveText = getArguments().getString(m.a(472));
        final String negativeText = getArguments().getString(m.a(473));
        final String message = getArguments().getString(m.a(474));
        this.dialogId = getArguments().getInt(m.a(475));

        AlertDialog.Builder builder = new AlertDialog.Builder(gameApp, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setTitle(title).setMessage(message).setNeutralButton(neutralText, dialogListener);

        if (!positiveText.isEmpty())
        {
            builder.setPositiveButton(positiveText, dialogListener);
        }

        if (!negativeText.isEmpty())
        {
            builder.setNegativeButton(negativeText, dialogListener);
        }


        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);

        GameApp.getInstance().setSystemUiVisibility();

        onDialogDismissed(dialogId, 0);

    }

        /**
         * Dismisses this fragment without reporting it and leaves the queue and currentDialog
         * untouched. Exceptions from dismiss are only logged.
         */
        public void startupDismiss()
        {
            dismissing = true;
            try
            {
                this.dismiss();
            }
            catch (Exception e)
            {
                GameApp.debuggerException(e);
            }
            doDialogDismiss = false;
        }
    }
