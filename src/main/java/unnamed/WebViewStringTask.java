package unnamed;

import android.webkit.WebView;

import com.sellerex.titan.TitanWebView;

/**
 * A string operation on the web view, run on the UI thread. Kind 0 loads HTML, 3 evaluates a
 * script, 4 loads a URL; kinds 1, 2 and 5 follow a change of the bridge functions or data, which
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
                view.loadData(value, "text/html", "UTF-8");
                break;
            case 3:
                view.evaluateJavascript(value, null);
                break;
            case 4:
                titanWebView.currentUrl = value;
                view.loadUrl(value);
                break;
            default:
                titanWebView.new TitanWebViewClient(titanWebView).injectBridgeScripts(view);
                break;
        }
    }
}
