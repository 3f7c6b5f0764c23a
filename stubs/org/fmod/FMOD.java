// Stand-in for the FMOD audio engine's Java side (outside code, not served): init/close hand the
// activity to the engine's native part, which is not part of this build; this only holds the context
// while open.
package org.fmod;

import android.content.Context;

public final class FMOD {
    private static Context context;

    private FMOD() {}

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void close() {
        context = null;
    }
}
