/*
 * Drawable that draws its parent shape with a rectangle cut out of it. The rectangle lives in a
 * RoundedRectState shared through the constructor's state object.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ClippedDrawable extends StyledShapeDrawable {
    public static final int DEFAULT_FLAGS = 0;
    public RoundedRectState state;

    public ClippedDrawable(RoundedDrawableStateBase roundedDrawableStateBase) {
        super(roundedDrawableStateBase);
        this.state = (RoundedRectState) roundedDrawableStateBase;
    }

    @Override
    public final void drawShape(Canvas canvas) {
        // Empty bounds, for example a zero-size rectangle, mean there is nothing to cut, so the
        // shape is drawn whole.
        if (this.state.bounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        canvas.save();
        // Both branches exclude the rectangle from the clip: API 26 and later through
        // CanvasCompat.clipOutRect, older versions through a DIFFERENCE clip. The save and restore
        // around them keep the clip from leaking into later drawing.
        if (Build.VERSION.SDK_INT >= 26) {
            CanvasCompat.clipOutRect(canvas, this.state.bounds);
        } else {
            canvas.clipRect(this.state.bounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    public final void setClipRect(float f, float f2, float f3, float f4) {
        RoundedRectState roundedRectState = this.state;
        RectF rectF = roundedRectState.bounds;
        // Redraws only when at least one edge actually changes.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            roundedRectState.bounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    @Override
    public final Drawable mutate() {
        // Swaps in a new RoundedRectState built from the current one, so later clip changes do not
        // reach other drawables still holding the old state.
        this.state = new RoundedRectState(this.state);
        return this;
    }
}
