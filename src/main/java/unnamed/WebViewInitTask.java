package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.TitanWebView;

/**
 * Builds the web view's views on the UI thread: a vertical layout (navigation bar slot over the
 * web view's container) and the full-screen custom-view container, both added over the game.
 */
public final class WebViewInitTask implements Runnable {
    public final TitanWebView titanWebView;
    public final GameApp gameApp;
    public final TitanWebView owner;
    public final boolean visible;

    public WebViewInitTask(TitanWebView titanWebView, GameApp gameApp, TitanWebView owner, boolean visible) {
        this.titanWebView = titanWebView;
        this.gameApp = gameApp;
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        TitanWebView t = titanWebView;
        t.chromeClient = t.new TitanWebChromeClient(owner);
        t.navigationLayout = new LinearLayout(gameApp);
        t.navigationLayout.setOrientation(LinearLayout.VERTICAL);
        t.container = new FrameLayout(gameApp);
        t.navigationLayout.addView(t.container, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        t.customViewContainer = new FrameLayout(gameApp);
        t.customViewContainer.setVisibility(View.GONE);
        t.createWebView();
        t.navigationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        gameApp.addContentView(t.navigationLayout, new ViewGroup.LayoutParams(-1, -1));
        gameApp.addContentView(t.customViewContainer, new ViewGroup.LayoutParams(-1, -1));
    }
}
