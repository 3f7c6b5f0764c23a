package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.TitanWebView;

/**
 * Watches the web view's touches for a rightward fling and reports it to the game. Installed once
 * per web view; the touches still reach the page.
 */
public final class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
    public final TitanWebView listener;

    public SwipeDetector(TitanWebView listener) {
        this.listener = listener;
    }

    public static void install(TitanWebView titanWebView) {
        if (titanWebView.rightSwipeRecognizerAdded || titanWebView.webView == null) {
            return;
        }
        titanWebView.rightSwipeRecognizerAdded = true;
        GestureDetector detector = new GestureDetector(GameApp.getInstance(), new SwipeDetector(titanWebView));
        titanWebView.webView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY()) && velocityX > 0) {
            listener.onSwipeRight();
            return true;
        }
        return false;
    }
}
