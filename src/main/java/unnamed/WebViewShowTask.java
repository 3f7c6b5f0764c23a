/*
 * Runs on the UI thread to place and reveal the web view. It divides the game's rectangle by the
 * game view's scale, gives the resulting layout params to the navigation layout and keeps them on
 * the TitanWebView, then fades the web view in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.TitanWebView;

/**
 * Places the web view at the given game rectangle (divided by the view scale, like the slide) and
 * fades it in over duration seconds.
 */
public final class WebViewShowTask implements Runnable {
    public final TitanWebView titanWebView;
    public final GameApp gameApp;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final float duration;

    public WebViewShowTask(TitanWebView titanWebView, GameApp gameApp, int x, int y, int width, int height, float duration) {
        this.titanWebView = titanWebView;
        this.gameApp = gameApp;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public void run() {
        TitanWebView t = titanWebView;
        // Until the views have been built, the call does nothing.
        if (t.webView == null || t.navigationLayout == null) {
            return;
        }
        // With no game view the scale is 1, so the numbers pass through unchanged.
        float sx = gameApp.getView() != null ? gameApp.getView().getScaleX() : 1.0f;
        float sy = gameApp.getView() != null ? gameApp.getView().getScaleY() : 1.0f;
        // With a scale of 2, x 100 and width 800 become a 50 margin and a 400 width; the casts
        // truncate toward zero.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width / sx), (int) (height / sy));
        params.leftMargin = (int) (x / sx);
        params.topMargin = (int) (y / sy);
        t.layoutParams = params;
        t.navigationLayout.setLayoutParams(params);
        t.navigationLayout.setVisibility(View.VISIBLE);
        // The navigation bar's visibility is updated after the layout becomes visible.
        t.updateNavigationBarVisibility();
        t.webView.setVisibility(View.VISIBLE);
        // Seconds become milliseconds, so 0.25 gives 250, truncated; the fade runs from the view's
        // current alpha up to 1.
        t.webView.animate().alpha(1.0f).setDuration((long) (duration * 1000f)).start();
    }
}
