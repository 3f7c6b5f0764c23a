// Stand-in for the obfuscator's runtime string table (outside code). The real table is hidden and is
// not read or decoded here: each entry is a placeholder naming the table and the entry.
package swvaotbb;

public final class aO {
    private aO() {}

    public static String a(int index) {
        return "aO#" + index;
    }
}
