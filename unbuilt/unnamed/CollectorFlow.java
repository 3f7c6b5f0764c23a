/*
 * Flow operator that carries a FlowTransform over an upstream flow. create rebuilds the operator
 * with the same transform and upstream but a new context, capacity and overflow policy. Collecting
 * runs a CollectBlock inside ResourceCloser.withScope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class CollectorFlow extends OperatorFlow {
	public final FlowTransform channel;

	public CollectorFlow(FlowTransform channel, CollectableFlow flow, CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
		super(capacity, onBufferOverflow, flow, context);
		this.channel = channel;
	}

	@Override
	public final BufferedFlow create(CoroutineContext coroutineContext, int capacity, OverflowPolicy overflow) {
		return new CollectorFlow(this.channel, this.upstream, coroutineContext, capacity, overflow);
	}

	@Override
	public final Object flowCollect(CollectorState collectorState, Continuation2 continuation2) {
		Object result = ResourceCloser.withScope(new CollectBlock(this, collectorState, null), continuation2);
		// The suspension marker is passed back unchanged so the caller suspends; any other result
		// is replaced by Unit.
		return result == SuspendMarker.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}
}
