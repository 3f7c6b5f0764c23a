/*
 * Joins two strings by plain concatenation, where a null argument shows up as the text null.
 */
package unnamed;

public final class SchemeUtils {

    public static String concat(String a, String b) {
        return a + b;
    }
}
