// Stand-in for the obfuscator's runtime string table (outside code). The real table is hidden and is
// not read or decoded here: each entry is a placeholder naming the table and the entry.
package zap;

public final class StringLookup {
    private StringLookup() {}

    public static String lookup(int index) {
        return "StringLookup#" + index;
    }

    public static String get(int index) {
        return lookup(index);
    }
}
