/*
 * Regexes matching a leading bullet mark, or digits with an optional dot or parenthesis.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class ListPatterns{
    public static final Regex bulletPattern = new Regex("^[\\*\\-•]\\s*");
    public static final Regex numberPattern = new Regex("\\d+[.)]?");
}
