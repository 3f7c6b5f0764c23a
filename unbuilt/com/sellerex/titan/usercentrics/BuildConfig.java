package com.sellerex.titan.usercentrics;

import java.util.ArrayList;

import tlb.ClassRegistrar;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = null;
    public static final String BUILD_TYPE = null;

    public static final ArrayList<String> EnabledFeatures;

    static {
        ClassRegistrar.register(BuildConfig.class, 27);
        EnabledFeatures = new ArrayList<String>() {{
            add("SentryCrashes");
            add("Milalor");
            add("ScreenSizeChangeSupport");
            add("Promon");
            add("GoogleInstallTimeAssetPack");
        }};
    }
}
