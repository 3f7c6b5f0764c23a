package unnamed;

import android.util.Base64;
import android.webkit.WebView;

import com.sellerex.titan.TitanWebView;

/**
 * A string operation on the web view, run on the UI thread. Kind 0 loads HTML, 3 evaluates a
 * script, 4 loads a URL (under the timeout that DispatchTask kind 17 carried out); kinds 1, 2 and 5 follow a change of the bridge functions or data, which
 * are injected again into the page.
 */
public final class WebViewStringTask implements Runnable {
    public final TitanWebView titanWebView;
    public final String value;
    public final int kind;

    public WebViewStringTask(TitanWebView titanWebView, String value, int kind) {
        this.titanWebView = titanWebView;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebView view = titanWebView.webView;
        if (view == null) {
            return;
        }
        switch (kind) {
            case 0:
                view.loadData(Base64.encodeToString(value.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                        Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
                break;
            case 3:
                view.evaluateJavascript(value, null);
                break;
            case 4:
                titanWebView.currentUrl = value;
                // With a timeout set, a load that neither finishes nor fails in time is stopped and
                // reported as an error; page finish, page errors and renderer loss cancel it.
                titanWebView.cancelPendingHide();
                if (titanWebView.timeoutMs > 0) {
                    String url = value;
                    titanWebView.hideRunnable = () -> {
                        view.stopLoading();
                        titanWebView.onReceivedError(url, "Connection timed out");
                    };
                    titanWebView.handler.postDelayed(titanWebView.hideRunnable, titanWebView.timeoutMs);
                }
                view.loadUrl(value);
                break;
            default:
                titanWebView.new TitanWebViewClient(titanWebView).injectBridgeScripts(view);
                break;
        }
    }
}
