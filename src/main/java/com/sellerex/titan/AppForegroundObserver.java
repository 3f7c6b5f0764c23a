/*
 * Records app visibility in TitanApplication.foreground and forwards start and stop to the native
 * side through GameApp.
 */
package com.sellerex.titan;

import android.content.Context;

public final class AppForegroundObserver implements BackgroundObserver.Listener {

    @Override
    public final void onForeground(Context unused) {
        TitanApplication.foreground = true;
        // Native calls are made only once the libraries are loaded.
        if (TitanApplication.nativeLibrariesLoaded) {
            GameApp.nOnAppStart();
        }
    }

    @Override
    public final void onBackground(Context unused) {
        TitanApplication.foreground = false;
        if (TitanApplication.nativeLibrariesLoaded) {
            GameApp.nOnAppStop();
        }
    }
}
