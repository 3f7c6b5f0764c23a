package com.sellerex.titan;

import android.content.Intent;

/**
 * {@link GameApp.OnActivityResultListener} that watches for the store page
 * request code. When the result arrives, it detaches itself and forwards
 * the completion to the captured listener.
 */
public final class StorePageResultListener implements GameApp.OnActivityResultListener {

    public final GameApp.ShowStorePageListener listener;
    public final GameApp gameApp;

    public StorePageResultListener(GameApp gameApp, GameApp.ShowStorePageListener listener) {
        this.listener = listener;
        this.gameApp = gameApp;
    }
    @Override
    public final void onActivityResult(int i, int n, Intent intent) {
        // Other request codes are ignored and the listener stays registered. On a match,
        // completion is always reported as true, whatever the result code.
        if (i == 990001) {
            gameApp.removeActivityResultListener(this);
            gameApp.storePageOpen.set(false);
            listener.onCompletion(true);
        }
    }
}
