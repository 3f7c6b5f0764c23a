/*
 * LongValueSource that returns the same long, fixed at construction, on every call.
 */
package unnamed;

public final class ConstantLongSupplier implements LongValueSource {
    public final long value;

    public ConstantLongSupplier(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        long v;
        v = this.value;
        return v;
    }
}
