/*
 * Holds a zero DEFAULT_VALUE; class initialization also builds a FlagHolder with argument 0.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new FlagHolder(0);
    }
}
