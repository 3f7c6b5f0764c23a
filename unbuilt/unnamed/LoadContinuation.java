/*
 * Holds the suspended state of a Loader.load call: label, the int and object fields and result
 * carry its position and locals between suspensions. On resume, invokeSuspend stores the result,
 * sets the sign bit of label and calls Loader.load again with this continuation, which picks up
 * the saved state.
 */
package unnamed;

public final class LoadContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int label;
    public Object L$1;
    public LoadParams L$2;
    public Object result;
    public final Loader this$0;
    
    public LoadContinuation(final Loader loader, final ContinuationImpl completion) {
        this.this$0 = loader;
        super(completion);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Loader.load(this.this$0, null, null, this);
    }
}
