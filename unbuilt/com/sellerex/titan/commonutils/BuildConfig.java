package com.sellerex.titan.commonutils;

import com.sellerex.titan.FeatureList;

import java.util.ArrayList;

import runtime.ClassInit;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = null;
    public static final String BUILD_TYPE = null;

    public static final ArrayList<String> EnabledFeatures;

    static {
        ClassInit.init(BuildConfig.class, 12);
        FeatureList features = new FeatureList();
        features.add("SentryCrashes");
        features.add("Milalor");
        features.add("ScreenSizeChangeSupport");
        features.add("Promon");
        features.add("GoogleInstallTimeAssetPack");
        EnabledFeatures = features;
    }

}
