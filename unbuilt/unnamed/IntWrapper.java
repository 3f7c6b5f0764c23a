/*
 * Holds one int, fixed at construction and read through the public final field value.
 */
package unnamed;

public final class IntWrapper {
    public final int value;

    public IntWrapper(int i) {
        this.value = i;
    }

    private final void process(DipValue dip, Object compositionContext, StabilityInfo stability) {

    }
}
