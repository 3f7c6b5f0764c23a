// Stand-in for the obfuscator's runtime class initialiser (outside code); see tlb.ClassRegistrar.
package runtime;

import tlb.ClassRegistrar;

public final class ClassInit {
    private ClassInit() {}

    public static void init(Class<?> holder, int index) {
        ClassRegistrar.register(holder, index);
    }
}
