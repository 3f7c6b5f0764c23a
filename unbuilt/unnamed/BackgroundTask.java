/*
 * Runnable whose run() picks one of several unrelated jobs by the integer id fixed at
 * construction. Ids 0 to 5 each have their own case: trace-wrapped emoji loading, the support
 * SDK's launch syncs, a plain sync, an unread-count request, and keyboard confirmation. Id 6 does
 * nothing. Any other id, including the shared INSTANCE built with 7, falls to the default branch.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Trace;

import com.google.android.gms.internal.measurement.zzkl;
import com.sellerex.titan.VirtualKeyboardHandler;

import java.lang.reflect.Method;

import org.json.JSONArray;

public final class BackgroundTask implements Runnable {
    public static final BackgroundTask INSTANCE = new BackgroundTask(7);
    public final int taskId;

    public BackgroundTask(int i) {
        taskId = i;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                try {
                    Method traceMethod = TraceSupport.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiSupport.isConfigured()) {
                        EmojiSupport.get().load();
                    }
                } catch (Throwable th) {
                    // The section is ended before rethrowing, so begin and end stay paired on the
                    // failure path too.
                    Method traceMethod = TraceSupport.traceMethod;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                return;
            case 1:
                SupportSdk sdk = SupportSdk.instance;
                AnalyticsEventSync eventSync = sdk.eventSync;
                // Locking on eventSync keeps the read, check and write of the last-sync timestamp
                // atomic against other code synchronized on the same object.
                synchronized (eventSync) {
                    long lastSync = ((KeyValueStore) ((MultiTypeHandler) eventSync.store).target).getLong("app_launch_last_sync_timestamp");
                    // Example: lastSync 86,400,000 and now 172,800,001 give 172,800,001 >
                    // 172,800,000 and day 1 versus day 2, so the sync runs. A now of exactly
                    // 172,800,000 is not strictly greater and skips.
                    long currentTimeMillis = System.currentTimeMillis();
                    // Sync at most once per calendar day. The timestamp is saved only when the
                    // gap has passed, so it is measured from the last sync.
                    if (currentTimeMillis > 86400000 + lastSync && lastSync / 86400000 != System.currentTimeMillis() / 86400000) {
                        // The timestamp is written before the pending events are read, so a day
                        // with no pending events still counts as synced.
                        eventSync.setLastSyncTimestamp(currentTimeMillis);
                        JSONArray events = eventSync.pendingEvents();
                        if (events.length() != 0) {
                            ((DelegatingAdapter) ((ConversationHolder) eventSync.workers).adapter).submitRunnable(new EventBatchUploadTask(eventSync, events, currentTimeMillis));
                        }
                    }
                }
                AnalyticsEventSync failedEventSync = sdk.eventSync;
                // Previously failed analytics events are resent on every run of this case,
                // independent of the daily gate above.
                JSONArray failedAnalyticsEvents = ((MultiTypeHandler) failedEventSync.store).getFailedAnalyticsEvents();
                if (failedAnalyticsEvents.length() != 0) {
                    ((DelegatingAdapter) ((ConversationHolder) failedEventSync.workers).adapter).submitRunnable(new DispatchRunnable(8, failedEventSync, failedAnalyticsEvents, false));
                }
                FailureLogSync failureLogSync = new FailureLogSync(sdk.context, sdk.platform, sdk.network, sdk.persistence, sdk.executor);
                SharedPreferences sharedPreferences = failureLogSync.preferences;
                // A missing migration_state reads as 0, which, like 1, skips the failure-log
                // upload. Other states upload unless failure_logs_synced is already true.
                int migrationState = sharedPreferences.getInt("migration_state", 0);
                if (!(migrationState == 1 || migrationState == 0 || sharedPreferences.getBoolean("failure_logs_synced", false))) {
                    ((DelegatingAdapter) failureLogSync.workers.kind).submitRunnable(new CallbackRunnable(failureLogSync, 16));
                }
                PushTokenManager pushTokenManager = sdk.pushTokenManager;
                MultiTypeHandler store = (MultiTypeHandler) pushTokenManager.store;
                // Registration is attempted only for an unregistered, push-enabled user whose
                // stored token is not blank. In that branch fetchAll is not called here.
                if (pushTokenManager.isRegistered() || !pushTokenManager.isPushEnabled() || StreamCloser.isBlank(store.getPushToken())) {
                    sdk.syncManager.fetchAll();
                    return;
                } else {
                    ((PushTokenApi) pushTokenManager.api).register(store.getPushToken(), pushTokenManager.userId(), false, new ResultCallback(pushTokenManager, 6));
                    return;
                }
            case 2:
                SupportSdk.instance.syncManager.sync();
                return;
            case 3:
                try {
                    if (SupportSdk.isInstalled()) {
                        AppLog.log("Helpshift", "requestUnreadMessageCount is called with shouldFetchFromServer = true", (Throwable) null);
                        SupportSdk current = SupportSdk.instance;
                        current.executor.runAsync(new CallbackRunnable(current, 12));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    io.sentry.android.core.o0.e("HelpshiftTitan", "HelpshiftTitan.requestNotificationCount", e);
                    return;
                }
            case 4:
                // Ids 4 and 5 run the same call.
                VirtualKeyboardHandler.inputOkPressed();
                return;
            case 5:
                VirtualKeyboardHandler.inputOkPressed();
                return;
            case 6:
                return;
            default:
                zzkl.zzc();
                return;
        }
    }

    private final void doNothing() {
    }
}
