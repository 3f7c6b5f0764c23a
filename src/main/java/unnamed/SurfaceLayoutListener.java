package unnamed;

import android.view.View;

import com.sellerex.titan.GL2JNISurfaceView;

/**
 * The surface size the game sees is the view's size times the buffer scale. With a fixed-size
 * buffer a new view size brings no surfaceChanged, so a layout change of size reports it.
 */
public final class SurfaceLayoutListener implements View.OnLayoutChangeListener {
    public final GL2JNISurfaceView view;
    public final int kind;

    public SurfaceLayoutListener(GL2JNISurfaceView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
        if (resized && view.holder != null) {
            view.surfaceChanged(view.holder, 0, right - left, bottom - top);
        }
    }
}
