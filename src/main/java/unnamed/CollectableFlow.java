/*
 * Contract for a flow that hands its values to a FlowCollector through a suspending call taking a
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public abstract interface CollectableFlow {
    public abstract Object collect(FlowCollector collector, Continuation continuation);
}
