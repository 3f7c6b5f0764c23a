/*
 * Holds a zero DEFAULT_VALUE constant, assigned during class initialization.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Class<Memory> memoryClass = Memory.class;
    }
}
