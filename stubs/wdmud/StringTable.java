// Stand-in for the obfuscator's runtime string table and class initialiser (outside code). The real
// table is hidden and is not read or decoded here: each entry is a placeholder naming the table and
// the entry. Registered classes are left as they are (see tlb.ClassRegistrar).
package wdmud;

import tlb.ClassRegistrar;

public final class StringTable {
    private StringTable() {}

    public static String lookup(int index) {
        return "StringTable#" + index;
    }

    public static String get(int index) {
        return lookup(index);
    }

    public static void register(Class<?> holder, int index) {
        ClassRegistrar.register(holder, index);
    }
}
