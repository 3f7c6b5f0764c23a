/*
 * Continuation for RemoteConfigStore.load: on resume it saves the value, marks the call as resumed
 * and re-enters load with itself.
 */
package unnamed;

public final class DelegatingContinuation extends Continuation3 {

    public Object result;
    public int label;
    public CallbackRegistration callbackState;
    public PendingRequest pending;

    public DelegatingContinuation(RemoteConfigStore store, Continuation3 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result =
                value;

        // Setting the top bit of label before re-entering load marks this call as a resumption
        // rather than a fresh call; the other bits are kept.
        this.label |=
                Integer.MIN_VALUE;

        return this.owner.load(
                null,
                this
        );
    }

    public final RemoteConfigStore owner;
}
