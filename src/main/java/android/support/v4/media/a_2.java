/*
 * r starts a builder from a prefix and k finishes it; k(r("n="), 7, ';') returns "n=7;".
 */
package android.support.v4.media;

/**
 * The shrinker's outlined StringBuilder helpers.
 */
public final class a_2 {

    public static StringBuilder r(String s) {
        return new StringBuilder(s);
    }

    public static String k(StringBuilder sb, int i, char c) {
        return sb.append(i).append(c).toString();
    }
}
