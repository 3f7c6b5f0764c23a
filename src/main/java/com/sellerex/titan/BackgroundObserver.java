/*
 * Registered as activity lifecycle callbacks, it keeps startedActivities as the number of
 * activities between start and stop. Only the 0→1 and 1→0 changes reach the listener, each with
 * the activity that caused it; the other callbacks do nothing.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts started activities. The listener hears onForeground when the first one starts and
 * onBackground when the last one stops.
 */
public final class BackgroundObserver implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onForeground(Context context);

        void onBackground(Context context);
    }

    public final Listener listener;
    public int startedActivities;

    public BackgroundObserver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops (1→2→1), so
        // no background and foreground pair is sent.
        if (++startedActivities == 1) {
            listener.onForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 check keeps the count from going negative when a stop arrives without a counted
        // start; no onBackground is sent then.
        if (startedActivities > 0 && --startedActivities == 0) {
            listener.onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
