// Stand-in for the obfuscator's runtime window helper (outside code): Window.setFlags / clearFlags.
package tlb;

import android.view.Window;

public final class WindowHelper {
    private WindowHelper() {}

    public static void setFlags(Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }

    public static void applyOption(Window window, int flags) {
        window.clearFlags(flags);
    }
}
