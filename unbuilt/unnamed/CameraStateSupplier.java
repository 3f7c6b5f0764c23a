/*
 * Supplies, on each invocation, one reading from a ScrollStateHolder's metrics, chosen by the
 * index fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CameraStateSupplier implements Function0 {
   public final int index;
   public final ScrollStateHolder owner;

   public CameraStateSupplier(ScrollStateHolder owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int selected = this.index;
      ScrollStateHolder holder = this.owner;
      Object result;
      // Index 0 returns current, 1 returns target, and any other index returns the span maxValue
      // minus minValue as a float, e.g. max 10 and min 2 give 8.0.
      switch(selected) {
      case 0:
         result = holder.metrics.current();
         break;
      case 1:
         result = holder.metrics.target();
         break;
      default:
         result = (float)(holder.metrics.maxValue() - holder.metrics.minValue());
      }

      return result;
   }
}
