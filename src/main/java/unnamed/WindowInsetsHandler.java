package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.sellerex.titan.GameApp;

/**
 * Turns the view's insets into the game's safe margins. On API 30 and later, status-bar and cutout
 * insets are read together. Older versions use the cutout's safe insets only when a cutout exists;
 * otherwise the previous values stay. setScaledSafeMargins runs in every case.
 */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    public final GameApp app;
    public final int kind;

    public WindowInsetsHandler(GameApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            Insets insets = windowInsets.getInsets(WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout());
            app.safeMarginBottom = insets.bottom;
            app.safeMarginTop = insets.top;
            app.safeMarginLeft = insets.left;
            app.safeMarginRight = insets.right;
        } else {
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            if (cutout != null) {
                app.safeMarginBottom = cutout.getSafeInsetBottom();
                app.safeMarginTop = cutout.getSafeInsetTop();
                app.safeMarginLeft = cutout.getSafeInsetLeft();
                app.safeMarginRight = cutout.getSafeInsetRight();
            }
        }
        app.setScaledSafeMargins();
        return windowInsets;
    }
}
