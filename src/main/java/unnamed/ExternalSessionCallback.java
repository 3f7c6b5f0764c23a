package unnamed;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.ScExternalWebView;

/**
 * Navigation events of the external web view's Custom Tabs session: a finished page, or a failed
 * or aborted one, ends the load timeout and is reported to the game with the URL being loaded.
 */
public final class ExternalSessionCallback extends CustomTabsCallback {
    public final ScExternalWebView view;
    public volatile String url;

    public ExternalSessionCallback(ScExternalWebView view) {
        this.view = view;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        String url = this.url;
        if (navigationEvent == NAVIGATION_FINISHED) {
            view.cancelTimeout();
            GameApp.getInstance().runOnView(() -> view.onPageFinished(url));
        } else if (navigationEvent == NAVIGATION_FAILED || navigationEvent == NAVIGATION_ABORTED) {
            view.cancelTimeout();
            GameApp.getInstance().runOnView(() -> view.onPageFailed(url));
        }
    }
}
