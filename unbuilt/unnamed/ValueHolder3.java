/*
 * Immutable holder for a single Payload set at construction.
 */
package unnamed;

public final class ValueHolder3 {
    public final Payload value;

    public ValueHolder3(Payload value) {
        this.value = value;
    }
}
