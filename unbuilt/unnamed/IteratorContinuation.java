/*
 * Suspension state for BatchProcessor.processItems, holding the iterator, the current item,
 * counters and the label across suspensions. On resume it stores the result, sets the label's sign
 * bit and re-enters processItems with itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation3 {
    public Iterator iterator;
    public Object current;
    public boolean done;
    public int index;
    public int total;
    public int count;
    public Object result;
    public int label;
    public final BatchProcessor owner;

    public IteratorContinuation(BatchProcessor owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // In the Kotlin suspend-function pattern, this top bit marks the call as a resumption
        // rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processItems(null, false, this);
    }
}
