/*
 * Applies seek bar styling and draws its tick marks. applyStyle reads the thumb, the tick-mark
 * drawable and its tint attributes, and swaps in the new tick drawable. It records whether a tint
 * list or mode was given, then calls applyTickMarkTint, which mutates the drawable before tinting
 * it. drawTickMarks then draws that drawable max + 1 times, evenly spaced along the padded track
 * at mid height.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;

public final class AppCompatSeekBarHelper extends CameraHelper {
    public Drawable tickMarkDrawable;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public boolean hasTintList;
    public boolean hasTintMode;
    public final AppCompatSeekBar seekBar;

    public AppCompatSeekBarHelper(AppCompatSeekBar appCompatSeekBar) {
        super(appCompatSeekBar, 1);
        this.hasTintList = false;
        this.hasTintMode = false;
        this.seekBar = appCompatSeekBar;
    }

    @Override // unnamed.CameraHelper
    public final void applyStyle(AttributeSet attributeSet, int i) {
        super.applyStyle(attributeSet, i);
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        InferenceMetricsLogger attributes = InferenceMetricsLogger.obtain(appCompatSeekBar.getContext(), attributeSet, R.styleable.AppCompatSeekBar, i);
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        ViewAttributes.saveAttributeData(appCompatSeekBar, appCompatSeekBar.getContext(), R.styleable.AppCompatSeekBar, attributeSet, (TypedArray) attributes.typedArray, i);
        Drawable thumb = attributes.getDrawable(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            appCompatSeekBar.setThumb(thumb);
        }
        Drawable tickMark = attributes.getDrawableIfKnown(R.styleable.AppCompatSeekBar_tickMark);
        // The previous tick drawable is detached from the seek bar first so it can no longer
        // invalidate the view once replaced.
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tickMarkDrawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(appCompatSeekBar);
            tickMark.setLayoutDirection(appCompatSeekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(appCompatSeekBar.getDrawableState());
            }
            // At this point the tint flags and values are whatever the helper already held; the
            // call after the tint attributes are read applies the new ones.
            applyTickMarkTint();
        }
        appCompatSeekBar.invalidate();
        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            this.tickMarkTintMode = TintModes.parse(typedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTintMode = true;
        }
        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = attributes.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTintList = true;
        }
        // The attribute wrapper is recycled only after every value has been read, since its typed
        // array cannot be used afterwards.
        attributes.recycle();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (drawable == null) {
            return;
        }
        if (this.hasTintList || this.hasTintMode) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable mutate = drawable.mutate();
            this.tickMarkDrawable = mutate;
            if (this.hasTintList) {
                mutate.setTintList(this.tickMarkTintList);
            }
            if (this.hasTintMode) {
                this.tickMarkDrawable.setTintMode(this.tickMarkTintMode);
            }
            if (this.tickMarkDrawable.isStateful()) {
                this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        int i;
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null) {
            AppCompatSeekBar appCompatSeekBar = this.seekBar;
            int max = appCompatSeekBar.getMax();
            int halfHeight = 1;
            // With max of 0 or 1 no tick marks are drawn at all.
            if (max > 1) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // A negative intrinsic size (unknown) falls back to a half-extent of 1 pixel
                // instead of a zero or negative bound.
                if (intrinsicWidth >= 0) {
                    i = intrinsicWidth / 2;
                } else {
                    i = 1;
                }
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                // Bounds centred on the origin let each canvas translation place the centre of a
                // tick mark.
                drawable.setBounds(-i, -halfHeight, i, halfHeight);
                // Example: width 300, paddings 10 and 10, max 4 gives a spacing of 70, so five
                // ticks are drawn at x = 10, 80, 150, 220 and 290.
                float width = ((float) ((appCompatSeekBar.getWidth() - appCompatSeekBar.getPaddingLeft()) - appCompatSeekBar.getPaddingRight())) / max;
                // Saving and restoring to the count undoes every translation done in the loop
                // before the rest of the seek bar draws.
                int save = canvas.save();
                canvas.translate(appCompatSeekBar.getPaddingLeft(), appCompatSeekBar.getHeight() / 2);
                for (int i2 = 0; i2 <= max; i2++) {
                    drawable.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
