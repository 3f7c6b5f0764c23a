package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.sellerex.titan.AppUpdater;

/**
 * Follows a flexible update that AppUpdateSuccessListener started. Its body is lost; like that
 * listener's install status 11 branch, it completes the update once it is downloaded.
 */
public final class UpdateTracker implements InstallStateUpdatedListener {
    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdater.appUpdateManager.unregisterListener(this);
            AppUpdater.appUpdateManager.completeUpdate();
        }
    }
}
