package unnamed;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.sellerex.titan.ScExternalWebView;

/**
 * The external web view's connection to the browser's Custom Tabs service: once connected, the
 * browser is warmed up and a session is opened whose navigation events go to the view.
 */
public final class ExternalServiceConnection extends CustomTabsServiceConnection {
    public final ScExternalWebView view;

    public ExternalServiceConnection(ScExternalWebView view) {
        this.view = view;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        view.webClient = client;
        client.warmup(0);
        view.sessionCallback = new ExternalSessionCallback(view);
        view.callbacks = client.newSession(view.sessionCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        view.webClient = null;
        view.callbacks = null;
    }
}
