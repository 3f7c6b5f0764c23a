/*
 * Suspension state for GeneralUtils.firstMatch, keeping holder, flow, result and label. On resume
 * it stores the result, sets the label's sign bit and calls firstMatch again with itself.
 */
package unnamed;

public final class SuspendResultHolder extends Continuation3 {
    public ConversationHolder holder;
    public DataFlow flow;
    public Object result;
    public int label;

    public SuspendResultHolder(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return GeneralUtils.firstMatch(null, null, this);
    }
}
