/*
 * Resume frame for a suspended emit on DistinctFlowCollector. invokeSuspend stores the resumed
 * value, sets the sign bit of label, and calls emit again with this frame and a null value.
 */
package unnamed;

public final class EmitContinuation extends Continuation3 {

	public DistinctFlowCollector collector;
	public Object result;
	public int label;
	public final DistinctFlowCollector flow;

	public EmitContinuation(DistinctFlowCollector flow, Continuation2 continuation) {
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.flow.emit(null, this);
	}
}
