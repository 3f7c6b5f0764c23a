/*
 * Reacts to the result of an app update query, using AppUpdater's shared static appUpdateManager
 * and updateHelper. When availability is 2, flexible updates are allowed and
 * AppUpdater.shouldCheckUpdate() agrees, it registers the listener, starts the flexible flow on
 * the GameApp activity and stores the request time. Otherwise, when install status is 11, it
 * unregisters the listener and completes the update. Availability 3 starts the flow again.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.sellerex.titan.AppUpdater;
import com.sellerex.titan.GameApp;

import io.sentry.android.core.SentryLogcatAdapter;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final GameApp app;

    public AppUpdateSuccessListener(GameApp gameApp) {
        this.app = gameApp;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                if (AppUpdater.shouldCheckUpdate()) {
                    AppUpdater.appUpdateManager.registerListener(AppUpdater.updateHelper);
                    Activity activity = this.app;
                    // The library refuses to launch the same info twice. The result returns to the
                    // activity under request code 18481.
                    AppUpdater.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 18481);
                    // The time is stored as epoch milliseconds in decimal text, and only after the
                    // launch call has returned without throwing.
                    this.app.storeKeyValue("LAST_APPUPDATE_REQUESTED", Long.toString(System.currentTimeMillis()));
                }
            } catch (Exception e) {
                // Failures from the gate, the launch or the store are logged, not rethrown.
                SentryLogcatAdapter.e("AppUpdater", "Error starting update", e);
            }
        } else if (info.installStatus() == 11) {
            AppUpdater.appUpdateManager.unregisterListener(AppUpdater.updateHelper);
            // Without a connection to the Play service the returned task fails; it is not kept.
            AppUpdater.appUpdateManager.completeUpdate();
        }
        // This is a separate if and not part of the chain above, so one info with availability 3
        // and install status 11 both completes and relaunches.
        if (info.updateAvailability() == 3) {
            try {
                // This path skips the shouldCheckUpdate gate and stores no timestamp.
                AppUpdater.appUpdateManager.registerListener(AppUpdater.updateHelper);
                AppUpdater.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this.app, 18481);
            } catch (IntentSender.SendIntentException e2) {
                SentryLogcatAdapter.e("AppUpdater", "Error resuming update", e2);
            }
        }
    }
}
