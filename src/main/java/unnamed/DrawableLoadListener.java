/*
 * Optional callbacks for a drawable load being cleared, started or failed; every default does
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableLoadListener {

	default void onLoadCleared(Drawable drawable) {
	}

	default void onLoadStarted(Drawable drawable) {
	}

	default void onLoadFailed(Drawable drawable) {
	}
}
