// Stand-in for the obfuscator's runtime string table (outside code). The real table is hidden and is
// not read or decoded here: each entry is a placeholder naming the table and the entry.
package tlb;

public final class StringTable {
    private StringTable() {}

    public static void init() {}

    public static String get(int index) {
        return "StringTable#" + index;
    }
}
