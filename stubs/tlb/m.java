// Stand-in for the obfuscator's runtime string getter (outside code); same table as StringTable.
package tlb;

public final class m {
    private m() {}

    public static String a(int index) {
        return StringTable.get(index);
    }
}
