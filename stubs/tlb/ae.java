// Stand-in for the obfuscator's runtime class initialiser (outside code); see ClassRegistrar.
package tlb;

public final class ae {
    private ae() {}

    public static void a(Class<?> holder, int index) {
        ClassRegistrar.register(holder, index);
    }
}
