/*
 * Continuation state for a suspended MessageFormatter2.format call on owner; this class never sets
 * formatter or the two frame fields.
 */
package unnamed;

public final class OwnerContinuation3 extends Continuation3 {

    public Object result;
    public final MessageFormatter2 owner;
    public int label;
    public MessageFormatter2 formatter;
    public CoroutineFrame firstFrame;
    public CoroutineFrame secondFrame;

    public OwnerContinuation3(MessageFormatter2 messageFormatter2, Continuation3 continuation3) {
        super(continuation3);
        this.owner = messageFormatter2;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        // On resume, saves the value, sets the sign bit of label, and calls owner.format again
        // with null and this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.format(null, this);
    }
}
