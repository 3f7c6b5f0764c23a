// Stand-in for the obfuscator's runtime bootstrap (outside code): nothing to set up.
package tlb;

public final class Bootstrap {
    private Bootstrap() {}

    public static void init() {}
}
