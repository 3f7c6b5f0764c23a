package com.sellerex.titan;

import android.content.Intent;

/**
 * {@link GameApp.OnActivityResultListener} that closes the external
 * web-view when the activity started with request code 41036 returns.
 */
public final class ExternalWebViewResultListener implements GameApp.OnActivityResultListener {

    public final ScExternalWebView webView;

    public ExternalWebViewResultListener(ScExternalWebView webView) {
        this.webView = webView;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only react to the request code used when the activity was started,
        // then unregister this listener.
        if (requestCode == 41036) {
            ScExternalWebView webView = this.webView;
            // The timeout is cancelled and visible cleared right away, before the queued task
            // runs.
            webView.cancelTimeout();
            webView.visible = false;

            GameApp gameApp = GameApp.getInstance();
            // The result code and data are ignored, so every outcome closes the view.
            gameApp.runOnView(webView::onClosed);
            GameApp gameApp2 = GameApp.getInstance();
            gameApp2.removeActivityResultListener(this);
        }
    }

}
