package com.sellerex.titan;

import android.content.Context;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;

/**
 * Loads the game library from the app's files dir, where it is put when it does not ship in the
 * APK. Returns false when there is no such file or it fails to load; the caller then loads it by
 * name.
 */
public final class LibsSideload {
    private LibsSideload() {}

    public static boolean loadLibG(Context context) {
        File lib = new File(context.getFilesDir(), System.mapLibraryName("g"));
        if (!lib.isFile()) {
            return false;
        }
        try {
            System.load(lib.getAbsolutePath());
            return true;
        } catch (UnsatisfiedLinkError e) {
            SentryLogcatAdapter.e("LibsSideload", lib.getAbsolutePath(), e);
            return false;
        }
    }
}
