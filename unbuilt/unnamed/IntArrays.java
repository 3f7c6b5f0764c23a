/*
 * Holds one shared zero-length int array, created when the class initializes.
 */
package unnamed;

public abstract class IntArrays {
    public static final int[] EMPTY_INTS;

    static {
        new Placeholder(0);
        EMPTY_INTS = new int[0];
    }
}
