/*
 * Adapts a no-argument function into a one-argument function that ignores its input, with variant
 * choosing what comes back.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionWrapper implements Function1 {
   public final int variant;
   public final Function0 action;

   public ActionWrapper(Function0 action, int variant) {
      super();
      this.variant = variant;
      this.action = action;
   }

   @Override
   public final Object invoke(Object input) {
      int variant = this.variant;
      Function0 action = this.action;
      // Variant 0 runs the action only for its effect and returns Unit; any other variant returns
      // the action's result cast to DensityProvider.
      switch (variant) {
         case 0:
            action.invoke();
            return Unit.INSTANCE;
         default:
            return (DensityProvider)action.invoke();
      }
   }
}
