/*
 * Declares drawable resource id fields with no initializers; loading the class registers it with
 * ClassRegistrar, passing 14.
 */
package com.sellerex.brawlstars;

import tlb.ClassRegistrar;

public final class R$drawable {

    public static int ic_launcher;
    public static int ic_notification;
    public static int layer_background;
    public static int layer_foreground;

    static {
        ClassRegistrar.register(R$drawable.class, 14);
    }

    private R$drawable() {}
}
