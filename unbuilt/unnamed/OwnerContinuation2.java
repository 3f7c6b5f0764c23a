/*
 * Continuation that stores the resumed value in result, sets the sign bit of label, and hands
 * itself back to Coroutine.resumeOwner for its owner.
 */
package unnamed;

public final class OwnerContinuation2 extends Continuation3 {
    public final Coroutine owner;
    public Object result;
    public int label;

    public OwnerContinuation2(Coroutine owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object inputState) {
        this.result = inputState;
        this.label |= Integer.MIN_VALUE;
        return Coroutine.resumeOwner(this.owner, this);
    }
}
