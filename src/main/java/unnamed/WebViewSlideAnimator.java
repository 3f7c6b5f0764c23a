/*
 * Runnable that either finishes closing a web view or slides it with a TranslateAnimation,
 * depending on the view's close flags when it runs. Given coordinates are divided by the game
 * view's scale before use, and the end of the slide goes to WebViewAnimationListener with the same
 * restoreInputMode flag.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.TitanWebView;

public final class WebViewSlideAnimator implements Runnable {
    public final float durationSeconds;
    public final GameApp gameApp;
    public final float fromX;
    public final float fromY;
    public final float toX;
    public final float toY;
    public final TitanWebView webView;
    public final boolean restoreInputMode;

    /**
     * Parameter order is fromX, toX, fromY, toY, matching TranslateAnimation, followed by a
     * duration in seconds.
     */
    public WebViewSlideAnimator(TitanWebView webView, boolean restoreInputMode, GameApp gameApp, float fromX, float toX, float fromY, float toY, float duration) {
        super();
        this.webView = webView;
        this.restoreInputMode = restoreInputMode;
        this.gameApp = gameApp;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.durationSeconds = duration;
    }

    @Override
    public final void run() {
        // Nothing happens once the inner web view is gone.
        if (this.webView.webView != null) {
            // With a pending close, the view is hidden and the saved soft input mode restored, but
            // only when restoreInputMode is set. Otherwise nothing happens.
            if (this.webView.allowDomStorage && this.webView.pendingClose) {
                if (this.restoreInputMode) {
                    this.webView.webView.setVisibility(View.GONE);
                    this.webView.navigationLayout.setVisibility(View.GONE);
                    int softInputMode = this.webView.pendingRequestCode;
                    this.gameApp.getWindow().setSoftInputMode(softInputMode);
                    // Further work on the web view is posted through runOnView as a web view task
                    // with code 7.
                    GameApp.getInstance().runOnView(new TitanWebViewTask(webView, 7));
                }
            }
            else {
                float sx = this.gameApp.getView().getScaleX();
                float sy = this.gameApp.getView().getScaleY();
                // Each coordinate is divided by the view scale and truncated: fromX 300 at scaleX
                // 1.5 gives 200, and 301 also gives 200.
                TranslateAnimation translateAnimation = new TranslateAnimation(((float)((int)(this.fromX / sx))), ((float)((int)(this.toX / sx))), ((float)((int)(this.fromY / sy))), ((float)((int)(this.toY / sy))));
                // Seconds become truncated milliseconds: 0.25 gives 250.
                translateAnimation.setDuration((int)(this.durationSeconds * 1000f));
                // Keeps the web view at the end position once the slide finishes.
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new WebViewAnimationListener(this.webView, this.gameApp, this.restoreInputMode));
                this.webView.webView.startAnimation(translateAnimation);
            }
        }
    }
}
