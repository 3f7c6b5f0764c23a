/*
 * Passes a file-chooser activity result to the TitanWebView's pending upload callback, then
 * unregisters itself from GameApp.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public final class FileChooserResultListener implements GameApp.OnActivityResultListener {
    public final TitanWebView webView;

    public FileChooserResultListener(TitanWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code pass through untouched, and the listener stays
        // registered.
        if (requestCode == 41019) {
            TitanWebView webView = this.webView;
            ValueCallback<Uri[]> callback = webView.fileUploadCallback;
            if (callback != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Delivering null ends the pending chooser with no files picked.
                    callback.onReceiveValue(null);
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                // The callback is cleared even for result codes other than cancel or OK, which get
                // no value, so a later result finds nothing to deliver.
                webView.fileUploadCallback = null;
            }
            GameApp.getInstance().removeActivityResultListener(this);
        }
    }
}
