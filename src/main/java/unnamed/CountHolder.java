/*
 * Immutable holder for a single int count fixed at construction.
 */
package unnamed;

public final class CountHolder {
    public final int count;

    public CountHolder(int i) {
        this.count = i;
    }
}
