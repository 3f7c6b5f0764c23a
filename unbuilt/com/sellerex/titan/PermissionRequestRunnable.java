/*
 * Checks one permission against the owner's activity. If it is not granted, it registers listener
 * for activity events and requests owner.requiredPermissions with request code 1, leaving the
 * result to that listener. If it is granted, it posts a kind-0 LocationUpdateRunnable on the UI
 * thread, with owner as both the service and the update listener.
 */
package com.sellerex.titan;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import swvaotbb.aO;

// requests the required permissions if needed, otherwise starts location updates

public final class PermissionRequestRunnable implements Runnable {
    public final LocationService owner;
    public final LocationService listener;

    public PermissionRequestRunnable(LocationService owner, LocationService listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void run() {
        LocationService l = owner;
        final GameApp activity = l.mActivity;
        final String permission = aO.a(787);
        // Only this single permission is checked, but the whole requiredPermissions array is
        // requested.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The listener is registered before the request, so it is already in place when the
            // permission result arrives.
            activity.addActivityEventListener(listener);
            ActivityCompat.requestPermissions(activity, l.requiredPermissions, 1);
        } else {
            GameApp.getInstance().runOnUiThread(new LocationUpdateRunnable(0, owner, owner));
        }
    }
}
