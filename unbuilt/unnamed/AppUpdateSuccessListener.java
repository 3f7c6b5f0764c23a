package unnamed;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.sellerex.titan.AppUpdater;
import com.sellerex.titan.GameApp;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Reacts to fetched update info. Availability 2 starts the update flow, install status 11 requests
 * completeUpdate, and availability 3 resumes the flow.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener<UpdateInfo> {

    public final GameApp app;

    public AppUpdateSuccessListener(GameApp gameApp) {
        this.app = gameApp;
    }

    @Override
    public final void onSuccess(UpdateInfo info) {
        if (info.updateAvailability == 2 && info.updateIntent != null) {
            try {
                // The flow is started only when shouldCheckUpdate allows it.
                if (AppUpdater.shouldCheckUpdate()) {
                    AppUpdater.appUpdateManager.registerListener(AppUpdater.updateHelper);
                    Activity activity = this.app;
                    // Setting intentUsed ensures the same info never launches the intent twice.
                    if (info.updateIntent != null && !info.intentUsed) {
                        info.intentUsed = true;
                        // The result returns to the activity under request code 18481.
                        activity.startIntentSenderForResult(info.updateIntent.getIntentSender(), 18481, null, 0, 0, 0, null);
                    }
                    // Stored as epoch milliseconds in decimal text, even when the intent was
                    // already used.
                    this.app.storeKeyValue("LAST_APPUPDATE_REQUESTED", Long.toString(System.currentTimeMillis()));
                }
            } catch (Exception e) {
                SentryLogcatAdapter.e("AppUpdater", "Error starting update", e);
            }
        } else if (info.installStatus == 11) {
            PlayUpdateManager manager = AppUpdater.appUpdateManager;
            UpdateStateListener listener = AppUpdater.updateHelper;
            // The manager lock is taken before the registry lock.
            synchronized (manager) {
                ListenerRegistry registry = manager.listenerRegistry;
                synchronized (registry) {
                    registry.logger.log("unregisterListener");
                    if (listener == null) {
                        throw new NullPointerException("Unregistered Play Core listener should not be null.");
                    }
                    registry.listeners.remove(listener);
                    registry.refreshRegistration();
                }
            }
            PlayUpdateManager manager2 = AppUpdater.appUpdateManager;
            UpdateService service = manager2.updateService;
            String packageName = manager2.context.getPackageName();
            ServiceConnector connector = service.connection;
            // With no service connection, error -9 is logged and a failed task is built. Nothing
            // else happens.
            if (connector == null) {
                PlayCoreLogger logger = UpdateService.LOGGER;
                Object[] args = {-9};
                if (Log.isLoggable("PlayCore", 6)) {
                    SentryLogcatAdapter.d("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", args));
                } else {
                    logger.getClass();
                }
                Tasks.forException(new UpdateException(-9));
            } else {
                UpdateService.LOGGER.log("completeUpdate(%s)", packageName);
                TaskCompletionSource source = new TaskCompletionSource<>();
                ServiceTask task = new ServiceTask(service, source, source, packageName, 1);
                // The completion request runs on the connector's handler, and the resulting task
                // is not kept.
                connector.handler().post(new ServiceTask(connector, source, source, task, 2));
                source.getTask();
            }
        }
        // This check is independent of the branches above. Only SendIntentException is caught
        // here, and other exceptions propagate.
        if (info.updateAvailability == 3) {
            try {
                AppUpdater.appUpdateManager.registerListener(AppUpdater.updateHelper);
                Activity activity2 = this.app;
                if (info.updateIntent != null && !info.intentUsed) {
                    info.intentUsed = true;
                    activity2.startIntentSenderForResult(info.updateIntent.getIntentSender(), 18481, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e2) {
                SentryLogcatAdapter.e("AppUpdater", "Error resuming update", e2);
            }
        }
    }
}
