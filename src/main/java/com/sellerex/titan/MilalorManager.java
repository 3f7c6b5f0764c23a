package com.sellerex.titan;

import android.app.Activity;

/**
 * Placeholder so GameApp compiles; the device-check work comes with the device-check issue.
 */
public class MilalorManager {
    public MilalorManager(Activity activity) {}

    public static void onResume() {}

    public static void onPause() {}
}
