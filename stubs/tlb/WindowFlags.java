// Stand-in for the obfuscator's runtime window helper (outside code): Window.setFlags.
package tlb;

import android.view.Window;

public final class WindowFlags {
    private WindowFlags() {}

    public static void setFlags(Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }
}
