/*
 * A one-argument function whose behavior depends on mode. Mode 0 returns a new OwnerDisposable for
 * the owner. Any other mode runs the owner's change callback only while the owner's settings are
 * enabled. The event argument is never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangeDispatchLambda extends LambdaBase implements Function1 {
   public final int mode;
   public final DispatchOwner owner;

   public ChangeDispatchLambda(DispatchOwner owner, int mode) {
      super(1);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object event) {
      DispatchOwner owner = this.owner;
      switch (this.mode) {
         case 0:
            return new OwnerDisposable(owner, 1);
         default:
            if (owner.settings.enabled) {
               owner.onChange.invoke();
            }
            return Unit.a;
      }
   }
}
