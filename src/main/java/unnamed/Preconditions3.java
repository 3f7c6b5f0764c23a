/*
 * Holds a bounds check that passes when toIndex is at most size and otherwise reports an error
 * through ErrorUtils.fail.
 */
package unnamed;

public class Preconditions3 {
    public Preconditions3() {}

    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex <= size) {
            return;
        }
        ErrorUtils.fail("toIndex (" + toIndex + ") is greater than size (" + size + ").");
    }

    public Preconditions3(int ignored) {}
}
