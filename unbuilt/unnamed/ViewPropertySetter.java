/*
 * Applies one animated float to one View property chosen by the property code, then returns the
 * base class's continueAnimation flag. The value comes from computeValue with the same four
 * arguments in every branch.
 */
package unnamed;

import android.view.View;

public final class ViewPropertySetter extends ViewPropertyBase {
   public final int property;

   public ViewPropertySetter(int property) {
      this.property = property;
   }

   @Override
   public final boolean applyToView(float value, long timeOffset, TrackerState trackerState, View view) {
      // Codes 0 to 8 map to alpha, elevation, rotation, rotationX, rotationY, scaleX, scaleY,
      // translationX and translationY. Any other code, such as 9 or -1, sets translationZ.
      switch (this.property) {
         case 0:
            view.setAlpha(this.computeValue(value, timeOffset, trackerState, view));
            // continueAnimation is read after computeValue and the setter have run, so a change to
            // it made during computeValue shows in this return.
            return this.continueAnimation;
         case 1:
            view.setElevation(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 2:
            view.setRotation(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 3:
            view.setRotationX(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 4:
            view.setRotationY(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 5:
            view.setScaleX(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 6:
            view.setScaleY(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 7:
            view.setTranslationX(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         case 8:
            view.setTranslationY(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
         default:
            view.setTranslationZ(this.computeValue(value, timeOffset, trackerState, view));
            return this.continueAnimation;
      }
   }
}
