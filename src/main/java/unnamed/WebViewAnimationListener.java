package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.TitanWebView;

/**
 * Ends a slide. When the slide closes the web view (restoreInputMode), the views are hidden at
 * its end, the soft input mode is restored and the game is told, as WebViewSlideAnimator does
 * for a close without animation.
 */
public final class WebViewAnimationListener implements Animation.AnimationListener {
    public final TitanWebView webView;
    public final GameApp gameApp;
    public final boolean restoreInputMode;

    public WebViewAnimationListener(TitanWebView webView, GameApp gameApp, boolean restoreInputMode) {
        this.webView = webView;
        this.gameApp = gameApp;
        this.restoreInputMode = restoreInputMode;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        if (restoreInputMode && webView.webView != null) {
            webView.webView.setVisibility(View.GONE);
            webView.navigationLayout.setVisibility(View.GONE);
            gameApp.getWindow().setSoftInputMode(webView.pendingRequestCode);
            GameApp.getInstance().runOnView(new TitanWebViewTask(webView, 7));
        }
    }
}
