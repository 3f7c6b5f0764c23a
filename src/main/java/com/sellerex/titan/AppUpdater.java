/*
 * Decides whether to query for an in-app update and then starts that query. shouldCheckUpdate
 * compares the current time with a millisecond timestamp that GameApp stores as a string.
 * checkUpdate builds a fresh manager and tracker, then hands the asynchronous result to
 * AppUpdateSuccessListener.
 */
package com.sellerex.titan;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import io.sentry.android.core.SentryLogcatAdapter;

import tlb.StringTable;

import unnamed.AppUpdateSuccessListener;
import unnamed.UpdateTracker;

public class AppUpdater {
    public static AppUpdateManager appUpdateManager;
    public static UpdateTracker updateHelper;

    public static boolean shouldCheckUpdate(){
        String storedKeyValue = GameApp.getInstance().getKeyValue(StringTable.get(482));
        // An empty stored value means no earlier check is recorded, so a check is due.
        if (storedKeyValue.isEmpty()) return true;

        try {
            long now = System.currentTimeMillis();
            long saved = Long.parseLong(storedKeyValue);

            // At most one check per day
            return now - saved > 60L * 60 * 24 * 1000;
        } catch (NumberFormatException e) {
            // An unparsable stored value is logged as a warning with the value embedded, then
            // treated as due, so bad data cannot block checks forever.
            String feedKey = StringTable.get(483) + storedKeyValue + StringTable.get(484);
            SentryLogcatAdapter.w( StringTable.get(485), feedKey, e);
            return true;
        }
    }
    /**
     * Starts an asynchronous update query. AppUpdateSuccessListener handles the result and
     * a failure is logged. Each call replaces the static appUpdateManager and
     * updateHelper.
     */
    public static void checkUpdate(GameApp activity) {
        appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        updateHelper = new UpdateTracker();
        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        task.addOnSuccessListener(new AppUpdateSuccessListener(activity));
        task.addOnFailureListener(e -> SentryLogcatAdapter.e("AppUpdater", "Failure when retrieving AppUpdateInfo", e));
    }
}
