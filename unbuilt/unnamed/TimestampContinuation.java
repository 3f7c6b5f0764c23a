/*
 * Continuation for RemoteConfigStore.fetch. On resume it saves the value, sets the top bit of
 * label and calls fetch on the stored repository with two nulls and itself.
 */
package unnamed;

import java.util.Date;

public final class TimestampContinuation extends Continuation3 {
    /**
     * details, name and timestamp are never set here; they are public so that code holding this
     * object can use them.
     */
    public Details details;

    public String name;
    public Object result;
    public int label;
    public final RemoteConfigStore repository;
    public Date timestamp;

    public TimestampContinuation(RemoteConfigStore store, Continuation3 wrapper) {
        super(wrapper);
        this.repository = store;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        label |= Integer.MIN_VALUE;
        return this.repository.fetch(null, null, this);
    }
}
