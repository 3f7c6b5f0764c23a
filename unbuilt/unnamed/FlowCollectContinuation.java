/*
 * Continuation used while collecting from upstream. On resume it stores the result, sets the top
 * bit of label, and calls upstream.collect again, passing null and itself.
 */
package unnamed;

public final class FlowCollectContinuation extends Continuation3 {
    public Object result;
    public int label;
    public CollectorState collectorState;
    public FlowSource collector;
    public final FlowSource upstream;

    public FlowCollectContinuation(FlowSource upstream, Continuation2 continuation) {
        super(continuation);
        this.upstream = upstream;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.upstream.collect(null, this);
    }
}
