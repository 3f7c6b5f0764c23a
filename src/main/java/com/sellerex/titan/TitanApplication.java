/*
 * Application entry point that sets up process-wide services. The static block initializes
 * Bootstrap and StringTable at class load, so StringTable lookups work in onCreate. onCreate
 * records start metrics, stores the singleton, starts Sentry, then loads native libraries through
 * fallbacks; only when that succeeds does it set nativeLibrariesLoaded and call the native and
 * GameApp startup hooks.
 */
package com.sellerex.titan;

import android.content.Context;

import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.android.core.performance.AppStartMetrics;

import tlb.BaseApplication;
import tlb.Bootstrap;
import tlb.StringTable;

import unnamed.ErrorLogger;

public class TitanApplication extends BaseApplication {
    public static TitanApplication instance;

    static {
        Bootstrap.init();
        StringTable.init();
    }

    public static Context getAppContext() {
        return instance;
    }

    public final BackgroundObserver backgroundObserver = new BackgroundObserver(new AppForegroundObserver());
    public static boolean nativeLibrariesLoaded;
    /**
     * volatile so a write from one thread is seen by readers on others without locking.
     */
    public static volatile boolean foreground;

    public static boolean isInForeground() {
        return foreground;
    }

    public static void nOnApplicationCreate() {
        GameApp.nOnApplicationCreate();
    }

    @Override
    public void onCreate() {
        AppStartMetrics.onApplicationCreate(this);

        super.onCreate();
        // Set after super.onCreate, so getAppContext returns null before this point.
        instance = this;

        ErrorLogger errorLogger = new ErrorLogger(18);

        SentryAndroid.init(this, new AndroidLogger(), errorLogger);

        String tag = StringTable.get(199);
        boolean loaded;
        // loaded ends true only if one of the first two named libraries loads and then either
        // LibsSideload.loadLibG succeeds or the third named library loads.
        try {
            System.loadLibrary(StringTable.get(200));
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            try {
                System.loadLibrary(StringTable.get(201));
                loaded = true;
            } catch (UnsatisfiedLinkError e2) {
                SentryLogcatAdapter.e(tag, StringTable.get(202), e);
                SentryLogcatAdapter.e(tag, StringTable.get(203), e2);
                loaded = false;
            }
        }
        if (loaded) {
            loaded = LibsSideload.loadLibG(this);
            if (!loaded) {
                try {
                    System.loadLibrary(StringTable.get(204));
                    loaded = true;
                } catch (UnsatisfiedLinkError e3) {
                    SentryLogcatAdapter.e(tag, StringTable.get(205), e3);
                }
            }
        }

        if (loaded) {
            nativeLibrariesLoaded = true;
            nOnNativeLibrariesLoaded();
            nOnApplicationCreate();
        }

        // Registered whether or not native loading succeeded.
        registerActivityLifecycleCallbacks(backgroundObserver);

        AppStartMetrics.onApplicationPostCreate(this);
    }

    public static native void nOnNativeLibrariesLoaded();
}
