/*
 * Oscillator that writes each computed value to a view through its animation target.
 */
package unnamed;

import android.view.View;

public final class ViewValueAnimator extends Oscillator {
    public float[] values;
    public AnimationTarget target;

    @Override
    public final void setTarget(AnimationTarget value) {
        this.target = value;
    }

    @Override
    public final void applyValue(View view, float value) {
        float[] values = this.values;
        // Slot 0 of the reused values array is overwritten on each call, so values must be
        // non-null and non-empty.
        values[0] = this.getValue(value);
        AttributeUtils.applyValues(target, view, values);
    }
}
