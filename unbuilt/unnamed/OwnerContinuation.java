/*
 * Continuation that records a resume value, sets the top bit of label and calls the owner's
 * checkSuccess again with itself.
 */
package unnamed;

public final class OwnerContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final CameraHelper owner;

    public OwnerContinuation(CameraHelper helper, Continuation3 wrapper) {
        super(wrapper);
        this.owner = helper;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Only the sign bit changes; for example label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return this.owner.checkSuccess(null, this);
    }
}
