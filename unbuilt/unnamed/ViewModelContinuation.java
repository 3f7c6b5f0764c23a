/*
 * Resume frame for ConversationHolder.loadData. invokeSuspend keeps the resumed value, sets the
 * sign bit of label and calls loadData again with this frame.
 */
package unnamed;

public final class ViewModelContinuation extends Continuation3 {
   public ViewModelData dataSource;
   public Object result;
   public int label;
   public final ConversationHolder owner;
   public ConversationHolder viewModel;

   public ViewModelContinuation(ConversationHolder owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadData(this);
   }
}
