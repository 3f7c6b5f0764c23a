/*
 * Suspension state for ResultContainer.runStages, keeping the four stage objects across suspension
 * points. On resume it stores the result, sets the label's sign bit and re-enters runStages with
 * null arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendingStageContinuation extends Continuation3 {
    public JsonCodec stageOne;
    public RemoteConfigStore stageTwo;
    public EventParser stageThree;
    public AuthConfig stageFour;
    public Object result;
    public int label;
    public final ResultContainer owner;

    public SuspendingStageContinuation(ResultContainer owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStages(null, null, this);
    }
}
