/*
 * Ease-out animation curve computing (t − 1)^5 + 1, which rises fast and flattens toward 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final int variant;

    public QuinticEaseOutInterpolator(int variant) {
        this.variant = variant;
    }

    @Override
    public final float getInterpolation(float f) {
        // Shifting t into [−1, 0] makes the fifth power non-positive; for example, t = 0.5 gives
        // −0.03125 + 1 = 0.96875, and t = 1 gives exactly 1.
        f -= 1.0f;
        return (f * f * f * f * f) + 1.0f;
    }
}
