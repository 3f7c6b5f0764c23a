/*
 * Adds a media-overlay SurfaceView over the game's content for video and relays its surface
 * lifecycle callbacks to the callback passed to show. show must run before hide, and before
 * getSurfaceView returns a view. hide detaches the view, but the fields keep their references.
 */
package com.sellerex.titan;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MoviePlayerSurface implements SurfaceHolder.Callback {
    public SurfaceHolder.Callback callback;
    public SurfaceView surfaceView;

    public void show(SurfaceHolder.Callback callback, int x, int y, int videoWidth, int videoHeight) {
        this.callback = callback;

        this.surfaceView = new SurfaceView(GameApp.getInstance());
        // Media-overlay Z order puts this surface above the game's SurfaceView while keeping it
        // behind the window's regular views.
        this.surfaceView.setZOrderMediaOverlay(true);

        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);

        FrameLayout.LayoutParams layoutParams;

        // Positions and sizes arrive in buffer pixels and are divided by the game view's scale
        // factors. Example: x 640 at scale 0.5 becomes a 1280-pixel margin. A zero or negative
        // size fills the parent instead and ignores x and y.
        if (videoWidth > 0 && videoHeight > 0)
        {
        	float scaleX = GameApp.getInstance().getView().getScaleX();
        	float scaleY = GameApp.getInstance().getView().getScaleY();
            layoutParams = new FrameLayout.LayoutParams((int)(videoWidth / scaleX), (int)(videoHeight / scaleY));
            layoutParams.leftMargin = (int)(x / scaleX);
            layoutParams.topMargin = (int)(y / scaleY);
        }
        else {

			layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
        GameApp.getInstance().addContentView(surfaceView, layoutParams);
    }

    public SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    public void hide() {
        // Removing the callback first keeps the surfaceDestroyed raised by the view's removal from
        // reaching the caller's callback.
        this.surfaceView.getHolder().removeCallback(this);
        ((ViewGroup)this.surfaceView.getParent()).removeView(this.surfaceView);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Each relay checks for null because show accepts a null callback.
        if (this.callback != null) {
            this.callback.surfaceCreated(holder);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.callback != null) {
            this.callback.surfaceChanged(holder, format, width, height);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.callback != null) {
            this.callback.surfaceDestroyed(holder);
        }
    }
}
