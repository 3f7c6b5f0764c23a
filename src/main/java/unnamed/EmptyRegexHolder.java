/*
 * Holds one shared Regex built from an empty pattern, created once at class initialization.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class EmptyRegexHolder {
    public static final Regex emptyRegex;

    static {
        Regex regex = new Regex("");
        emptyRegex = regex;
    }
}
