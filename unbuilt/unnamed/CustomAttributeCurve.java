/*
 * Drives a custom attribute of a View along a fitted curve with an added oscillation. setup builds
 * the curve from keyframes held in two SparseArrays, and interpolate samples it on each frame and
 * pushes the result onto the view. setup must run before interpolate, because setup allocates
 * currentValues and cache and assigns curveFit. Each keyframe row holds the target's values
 * followed by two extra numbers, which interpolate reads back as period and offset.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CustomAttributeCurve extends ViewPropertyBase {
   public String customName;
   public float[] currentValues;
   public SparseArray curves;
   public SparseArray values;

   @Override
   public final void setCustomValue(float position, float period, float offset, int shape, int type) {
      // Only the SparseArray keyframe path is supported, so this scalar setter always throws.
      throw new RuntimeException("Wrong call for custom attribute");
   }

   @Override
   public final boolean interpolate(float position, long time, TrackerState state, View view) {
      this.curveFit.getPos(position, this.currentValues);
      float period = this.currentValues[this.currentValues.length - 2];
      float offset = this.currentValues[this.currentValues.length - 1];
      long elapsed = time - this.lastTime;
      // A NaN cycle means no phase has been set yet; the phase is seeded from the view's current
      // attribute value and falls back to 0 if that read is also NaN.
      if (Float.isNaN(this.cycle) && Float.isNaN(this.cycle = state.readValue(view, this.customName))) {
         this.cycle = 0.0F;
      }

      // Treats time as nanoseconds and advances the phase by elapsed seconds times period, wrapped
      // modulo 1: 0.25e9 ns at period 2 adds 0.5, so phase 0.7 becomes 0.2.
      this.cycle = (float)(((double)elapsed * 1.0E-9D * (double)period + (double)this.cycle) % 1.0D);
      this.lastTime = time;
      float wave = this.calcWave(this.cycle);
      this.continues = false;

      // Each output is the sampled value scaled by the wave plus offset; continues becomes true if
      // any sampled component is nonzero.
      for(int i = 0; i < this.cache.length; ++i) {
         boolean nonZero;
         if ((double)this.currentValues[i] != 0.0D) {
            nonZero = true;
         } else {
            nonZero = false;
         }

         this.continues |= nonZero;
         this.cache[i] = this.currentValues[i] * wave + offset;
      }

      // All computed values are applied through the target stored at index 0 of curves.
      FutureUtils.setCustomAttribute((AnimationTarget)this.curves.valueAt(0), view, this.cache);
      // A nonzero period forces a true result even when every component is zero.
      if (period != 0.0F) {
         this.continues = true;
      }

      return this.continues;
   }

   @Override
   public final void setup(int curveType) {
      // Keyframe positions come from the SparseArray keys scaled by 0.01, so key 50 maps to 0.5.
      int count = this.curves.size();
      int valueCount = ((AnimationTarget)this.curves.valueAt(0)).valueCount();
      double[] positions = new double[count];
      // currentValues has two extra trailing slots for period and offset, while cache holds only
      // the attribute values.
      this.currentValues = new float[valueCount + 2];
      this.cache = new float[valueCount];
      int[] dimensions = new int[]{count, valueCount + 2};
      double[][] points = (double[][])Array.newInstance(Double.TYPE, dimensions);

      for(int i = 0; i < count; ++i) {
         int key = this.curves.keyAt(i);
         AnimationTarget target = (AnimationTarget)this.curves.valueAt(i);
         // values is read at the same index as curves, so both arrays need matching keys in
         // matching order, and each entry needs at least two floats.
         float[] extra = (float[])this.values.valueAt(i);
         positions[i] = (double)key * 0.01D;
         // readValues fills the leading slots; the two trailing slots are copied from the previous
         // contents and then overwritten with this keyframe's extra pair.
         target.readValues(this.currentValues);

         for(int j = 0; j < this.currentValues.length; ++j) {
            points[i][j] = (double)this.currentValues[j];
         }

         points[i][valueCount] = (double)extra[0];
         points[i][valueCount + 1] = (double)extra[1];
      }

      this.curveFit = ZuiComposeUtils.createInterpolator(curveType, positions, points);
   }
}
