package com.sellerex.titan;

import android.app.Activity;

import com.milalor.mobile.sdk.MilalorClient;
import com.milalor.mobile.sdk.MilalorSettings;

/**
 * Joins the game to the device-check SDK: the game activity creates it, and the activity lifecycle
 * callbacks start the SDK's session on resume and stop it on pause.
 */
public final class MilalorManager {

    private static MilalorClient client;

    /**
     * The last token the SDK's server returned, or null.
     */
    public static volatile String token;

    public MilalorManager(final Activity activity) {
        final MilalorSettings settings = new MilalorSettings();
        settings.tokenListener = (userId, sessionId, tokenKind, result, code) -> {
            if (result != null && !result.isEmpty()) {
                token = result;
            }
        };
        client = new MilalorClient(activity, settings);
    }

    public static void onResume() {
        if (client != null) {
            client.start();
        }
    }

    public static void onPause() {
        if (client != null) {
            client.stop();
        }
    }
}
