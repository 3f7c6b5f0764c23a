/*
 * Holds store and platform constants, every one fixed at 0 or false, and registers the class with
 * ClassRegistrar under code 7 at first initialization.
 */
package com.sellerex.titan;

import tlb.ClassRegistrar;

public final class TitanConfig {
    public static final int APP_STORE = 0;
    public static final int APP_STORE_GOOGLE_PLAY = 0;
    public static final int APP_STORE_GOOGLE_PLAY_INSTANT_APP = 0;
    public static final int APP_STORE_AMAZON = 0;
    public static final int APP_STORE_SAMSUNG = 0;

    public static final boolean USING_GOOGLE_PLAY = false;

    static {
        ClassRegistrar.register(TitanConfig.class, 7);
    }
}
