/*
 * Static wrappers around platform window-insets calls: building animation bounds and animations,
 * and setting insets for a type mask on a builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

	public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
		return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
	}

	/**
	 * Passes the type mask i, the interpolator and the duration j straight to the
	 * WindowInsetsAnimation constructor.
	 */
	public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
		return new WindowInsetsAnimation(i, interpolator, j);
	}

	public static void doNothing() {

	}

	/**
	 * Insets set here replace any insets already set on the builder for the same type mask.
	 */
	public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
		builder.setInsets(i, insets);
	}

}
