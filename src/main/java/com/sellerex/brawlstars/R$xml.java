/*
 * Declares one XML resource id field; loading the class registers it with ClassRegistrar, passing
 * 17.
 */
package com.sellerex.brawlstars;

import tlb.ClassRegistrar;

public final class R$xml {

    public static int network_security_config;

    static {
        ClassRegistrar.register(R$xml.class, 17);
    }

    private R$xml() {}
}
