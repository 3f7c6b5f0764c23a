/*
 * Static helpers that each throw the named exception type with the given message and never return
 * normally; the Void-returning variant lets a call stand where a value is expected.
 */
package unnamed;

public abstract class Failures {
    public static final void failIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void failIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void failIllegalStateVoid(String str) {
        throw new IllegalStateException(str);
    }

    public static final void failIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }
}
