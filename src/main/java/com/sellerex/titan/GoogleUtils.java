package com.sellerex.titan;

import android.app.Activity;

/**
 * Google services' per-activity cleanup, called from GameApp.onDestroy. The Play Games clients
 * used here are fetched per call and hold nothing for the activity, so there is nothing to
 * release.
 */
public final class GoogleUtils {
    private GoogleUtils() {}

    public static void onDestroy(Activity activity) {}
}
