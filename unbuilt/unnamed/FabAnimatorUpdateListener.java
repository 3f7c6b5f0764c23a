/*
 * Drives a floating action button animation one frame at a time. Each update reads the animator's
 * current float value and interpolates the button's alpha, X and Y scale, and an image scale
 * between values captured at construction. It then recomputes the image matrix from that scale and
 * applies it to the button. The one Matrix passed in is reused on every frame, and the
 * controller's imageScale is overwritten each time.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FabController controller;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScaleX;
    public final float startScaleY;
    public final float startTranslation;
    public final float endTranslation;
    public final Matrix imageMatrix;

    public FabAnimatorUpdateListener(FabController controller, float startAlpha, float endAlpha,
                                     float startScaleX, float endScaleX, float startScaleY,
                                     float startTranslation, float endTranslation, Matrix imageMatrix) {
        this.controller = controller;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.startTranslation = startTranslation;
        this.endTranslation = endTranslation;
        this.imageMatrix = imageMatrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires the animated value to be a Float; any other type throws
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FabController controller = this.controller;
        FloatingActionButton floatingActionButton = controller.view;
        // Alpha completes within the first 20% of the animation.
        floatingActionButton.setAlpha(
                MathUtils.lerpInRange(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        float startScale = this.startScaleX;
        float endScale = this.endScaleX;
        floatingActionButton.setScaleX(MathUtils.lerp(startScale, endScale, floatValue));
        floatingActionButton.setScaleY(MathUtils.lerp(this.startScaleY, endScale, floatValue));
        // startTranslation and endTranslation are the bounds of the image scale, not of a view
        // translation.
        float start = this.startTranslation;
        float end = this.endTranslation;
        // The same interpolated value is stored on the controller and then recomputed for
        // calculateImageMatrix, so both always agree within a frame.
        controller.imageScale = MathUtils.lerp(start, end, floatValue);
        float scale = MathUtils.lerp(start, end, floatValue);
        Matrix matrix = this.imageMatrix;
        // The shared imageMatrix instance goes to calculateImageMatrix and is then set on the
        // button, so no new Matrix is allocated per frame.
        controller.calculateImageMatrix(scale, matrix);
        floatingActionButton.setImageMatrix(matrix);
    }
}
