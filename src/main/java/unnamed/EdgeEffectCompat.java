package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {

    /**
     * Creates an edge effect from the given attributes, falling back to the plain constructor.
     */
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        try {
            return new EdgeEffect(context, attributeSet);
        } catch (Throwable e) {
            // Throwable is caught, so an error from a missing constructor also falls back here.
            return new EdgeEffect(context);
        }
    }

    /**
     * Tries onPullDistance first and falls back to onPull.
     */
    public static float onPullDistanceSafe(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable e) {
            // onPull reports no consumed distance, so 0 is returned.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0f;
        }
    }

    /**
     * Returns the edge-effect distance, or 0 where it is not available.
     */
    public static float getDistanceSafe(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable e) {
            // Throwable is caught, so an error from a missing method also yields 0.
            return 0.0f;
        }
    }

}
