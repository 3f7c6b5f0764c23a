// Stand-in for the obfuscator's runtime class initialiser (outside code); see ClassRegistrar.
package tlb;

public final class ResourceIdLoader {
    private ResourceIdLoader() {}

    public static void load(Class<?> holder, int index) {
        ClassRegistrar.register(holder, index);
    }
}
