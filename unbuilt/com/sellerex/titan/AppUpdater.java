package com.sellerex.titan;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.sentry.android.core.SentryLogcatAdapter;

import tlb.StringTable;

import unnamed.AppUpdateSuccessListener;
import unnamed.AuthorLabel;
import unnamed.ContextHolder;
import unnamed.CryptoKeyParser;
import unnamed.InstanceProvider;
import unnamed.PlayLogger;
import unnamed.RemoteTask;
import unnamed.ServiceConnectionManager;
import unnamed.TaggedHolder;
import unnamed.UpdateException;
import unnamed.UpdateManager;
import unnamed.UpdateService;
import unnamed.UpdateTracker;

public class AppUpdater {
    public static UpdateManager appUpdateManager;
    public static UpdateTracker updateHelper;

    /**
     * Returns true when no timestamp is stored, when the stored value does not parse, or when more
     * than 86,400,000 ms have passed since it.
     */
    public static boolean shouldCheckUpdate(){
        String storedKeyValue = GameApp.getInstance().getKeyValue(StringTable.get(482));
        if (storedKeyValue.isEmpty()) return true;

        try {
            long now = System.currentTimeMillis();
            long saved = Long.parseLong(storedKeyValue);

            // At most one check per day
            return now - saved > 60L * 60 * 24 * 1000;
        } catch (NumberFormatException e) {
            // A value that does not parse is logged and never blocks a check.
            String feedKey = StringTable.get(483) + storedKeyValue + StringTable.get(484);
            SentryLogcatAdapter.s( StringTable.get(485), feedKey, e);
            return true;
        }
    }
    /**
     * Starts an asynchronous update query. AppUpdateSuccessListener handles the result and
     * CryptoKeyParser(9) handles failure. Each call replaces the static appUpdateManager and
     * updateHelper.
     */
    public static void checkUpdate(GameApp activity) {
        Context context = activity.getApplicationContext();
        TaggedHolder holder;

        // The holder is created once under the class lock, so concurrent callers share one
        // instance.
        synchronized (AuthorLabel.class) {
            if (AuthorLabel.instance == null) {
                Context applicationContext = context.getApplicationContext();
                // Prefers the application context and falls back to the given context when it is
                // null.
                ContextHolder contextHolder = new ContextHolder(applicationContext != null ? applicationContext : context, 1);
                AuthorLabel.instance = new TaggedHolder(contextHolder);
            }
            holder = AuthorLabel.instance;
        }

        appUpdateManager = (UpdateManager) ((InstanceProvider) holder.target).get();
        updateHelper = new UpdateTracker();
        UpdateService service = appUpdateManager.service;
        String packageName = appUpdateManager.context.getPackageName();
        ServiceConnectionManager connection = service.connection;
        Task task;
        if (connection == null) {
            // No service connection: fail with error code -9
            PlayLogger logger = UpdateService.logger;
            Object[] args = {-9};
            String message = StringTable.get(486);
            String tag = StringTable.get(487);
            // Level 6 is Log.ERROR, so this message is written only when that tag allows errors.
            if (Log.isLoggable(tag, 6)) {
                SentryLogcatAdapter.d(tag, PlayLogger.format(logger.prefix, message, args));
            }
            task = Tasks.forException(new UpdateException(-9));
        } else {
            PlayLogger logger = UpdateService.logger;
            Object[] args = {packageName};
            logger.info(StringTable.get(488), args);
            // The task completes when the request posted on the connection's handler sets this
            // source. Both branches end in a Task, so the same listeners cover the error path too.
            TaskCompletionSource source = new TaskCompletionSource<>();
            RemoteTask request = new RemoteTask(service, source, packageName, source);
            RemoteTask postedTask = new RemoteTask(connection, source, source, request, 2);
            connection.getHandler().post(postedTask);
            task = source.getTask();
        }
        task.addOnSuccessListener(new AppUpdateSuccessListener(activity));
        task.addOnFailureListener(new CryptoKeyParser( 9));
    }
}
