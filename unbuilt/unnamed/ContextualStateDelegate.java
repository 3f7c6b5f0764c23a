/*
 * Wraps a StateObject so reads and writes go straight to it, while the wrapper also carries a
 * CoroutineContext for code that needs one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextualStateDelegate implements StateObject, CoroutineContextScope {
    public final StateObject $$delegate_0;
    public final CoroutineContext coroutineContext;

    public ContextualStateDelegate(StateObject stateObject, CoroutineContext coroutineContext) {
        this.$$delegate_0 = stateObject;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    /**
     * Nothing is cached here: each get and set reaches the wrapped object, so that object's own
     * rules apply unchanged.
     */
    @Override
    public final Object getValue() {
        return this.$$delegate_0.getValue();
    }

    @Override
    public final void setValue(Object obj) {
        this.$$delegate_0.setValue(obj);
    }
}
