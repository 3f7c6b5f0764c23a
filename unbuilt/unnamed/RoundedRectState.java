/*
 * Drawable constant state that carries bounds. The copy constructor shares the same RectF object,
 * and newDrawable wraps this state in a fresh ClippedDrawable.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundedRectState extends RoundedDrawableStateBase {

	public final RectF bounds;

	public RoundedRectState(DrawableState drawableState, RectF rectF) {
		super(drawableState);
		this.bounds = rectF;
	}

	public RoundedRectState(RoundedRectState roundedRectState) {
		super(roundedRectState);
		this.bounds = roundedRectState.bounds;
	}

	@Override
	public final Drawable newDrawable() {
		ClippedDrawable clippedDrawable = new ClippedDrawable(this);
		// state is assigned again and the drawable invalidated so it redraws using this state.
		clippedDrawable.state = this;
		clippedDrawable.invalidateSelf();
		return clippedDrawable;
	}
}
