// Stand-in for the obfuscator's runtime string getter (outside code); same table as StringTable.
package tlb;

public final class StringPool {
    private StringPool() {}

    public static String get(int index) {
        return StringTable.get(index);
    }
}
