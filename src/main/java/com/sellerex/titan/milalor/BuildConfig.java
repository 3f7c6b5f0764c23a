package com.sellerex.titan.milalor;

import java.util.ArrayList;

import tlb.ClassRegistrar;

import unnamed.ObjectArrayList;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = null;
    public static final String BUILD_TYPE = null;

    public static final ArrayList<String> EnabledFeatures;

    static {
        ClassRegistrar.register(BuildConfig.class, 10);
        ObjectArrayList features = new ObjectArrayList();
        features.add("SentryCrashes");
        features.add("Milalor");
        features.add("ScreenSizeChangeSupport");
        features.add("Promon");
        features.add("GoogleInstallTimeAssetPack");
        EnabledFeatures = features;
    }
}
