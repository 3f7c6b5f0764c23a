/*
 * Continuation for SizeCalculator.calculate. On resume it stores the value, sets the top bit of
 * label and calls calculate with nulls, zero sizes and this object.
 */
package unnamed;

public final class SizeUpdateContinuation extends Continuation3 {
    /**
     * width, height, lifecycle and target are never set here; they are public for code that holds
     * this object.
     */
    public float height;
    public Lifecycle lifecycle;
    public Object result;
    public Target target;
    public float width;
    public int label;

    public SizeUpdateContinuation(Continuation2 wrapper) {
        super(wrapper);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        label |= Integer.MIN_VALUE;
        return SizeCalculator.calculate(null, 0.0F, 0.0F, null, null, null, this);
    }
}
