/*
 * Declares one boolean resource id field; loading the class registers it with ClassRegistrar,
 * passing 33.
 */
package com.sellerex.brawlstars;

import tlb.ClassRegistrar;

public final class R$bool {

    public static int firebaseGameTestLoopIntentFilter;

    static {
        ClassRegistrar.register(R$bool.class, 33);
    }

    private R$bool() {}
}
