/*
 * On each animation frame, takes a corner radius between start and end at the animated fraction
 * and applies it, with fixed bounds, to the host's clippable rounded-corner layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ContainerBoundsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPalette host;
    public final float startRadius;
    public final float endRadius;
    public final Rect bounds;

    public ContainerBoundsAnimatorListener(ColorPalette host, float f, float f2, Rect rect) {
        this.host = host;
        this.startRadius = f;
        this.endRadius = f2;
        this.bounds = rect;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float radius = MathUtils.lerp(this.startRadius, this.endRadius, animatedFraction);
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) this.host.clipLayout;
        // getClass here throws NullPointerException if the host has no clip layout, before any
        // bounds are read.
        clippableRoundedCornerLayout.getClass();
        Rect rect = this.bounds;
        // The same Rect is reused on every frame, so only the radius changes during the animation.
        clippableRoundedCornerLayout.a(rect.left, rect.top, rect.right, rect.bottom, radius);
    }
}
