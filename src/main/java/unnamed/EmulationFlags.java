package unnamed;

public final class EmulationFlags {

    /**
     * Packs the checks into a mask: argument i sets bit i.
     */
    public static long combine(boolean f0, boolean f1, boolean f2, boolean f3, boolean f4,
                               boolean f5, boolean f6, boolean f7, boolean f8, boolean f9) {
        final boolean[] flags = {f0, f1, f2, f3, f4, f5, f6, f7, f8, f9};
        long mask = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                mask |= 1L << i;
            }
        }
        return mask;
    }
}
