/*
 * Resume frame for DataOwner.handle. invokeSuspend records the resumed value, sets the sign bit of
 * label, and re-enters handle with this frame and a null data source.
 */
package unnamed;

public final class SuspendContinuation extends Continuation3 {
   public DataSource dataSource;
   public Object result;
   public int label;
   public boolean resumedFlag;
   public final DataOwner owner;

   public SuspendContinuation(DataOwner owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      this.result = object;
      this.label |= Integer.MIN_VALUE;
      return this.owner.handle((DataSource)null, this);
   }
}
