/*
 * Flow operator that collects straight from its upstream flow; fuse returns a copy over the same
 * flow with the new context, capacity and overflow policy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class CollectingFlowOperator extends FlowOperator{
    public CollectingFlowOperator(int capacity, BufferOverflow onOverflow, CollectableFlow flow, CoroutineContext context) {
        super(capacity, onOverflow, flow, context);
    }

    @Override
    public final FusedOperator fuse(CoroutineContext context, int capacity, BufferOverflow onOverflow) {
        return new CollectingFlowOperator(capacity, onOverflow, flow, context);
    }

    @Override
    public final CollectableFlow getFlow() {
        return flow;
    }

    @Override
    public final Object flowCollect(CollectorState collector, Continuation2 continuation) {
        Object result = flow.collect(collector,continuation);
        Object suspended = Flags.COROUTINE_SUSPENDED;
        // Only the suspension marker passes through; any other completion result is reported as
        // Unit.
        return result == suspended ? result : Unit.INSTANCE;
    }
}
