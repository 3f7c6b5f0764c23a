/*
 * Saved state for a suspended PagingFetcher.fetch call. The fields keep its locals across
 * suspension, and resuming stores the result, flags label and re-enters fetch with this
 * continuation.
 */
package unnamed;

public final class FetchContinuation extends Continuation3 {
    public PagingSource pagingSource;
    public CollectorState collectorState;
    public ChannelState channelState;
    public boolean flag;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed
        this.label |= 0x80000000;
        return PagingFetcher.fetch(null, null, false, this);
    }

    public FetchContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
