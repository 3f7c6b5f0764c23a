/*
 * Undoes the setup done by PermissionRequestRunnable and the kind-0 LocationUpdateRunnable. It
 * detaches the listener from location updates and from the activity's event listeners, and logs a
 * SecurityException instead of throwing it.
 */
package com.sellerex.titan;

import android.annotation.SuppressLint;

import io.sentry.android.core.ContextUtils;

import swvaotbb.aO;

// stops updating location

public final class StopUpdatesRunnable implements Runnable {
    public final LocationService owner;
    public final LocationService listener;

    public StopUpdatesRunnable(LocationService owner, LocationService listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public final void run() {
        try {
            LocationService l = owner;
            LocationService listener = this.listener;
            l.locationManager.removeUpdates(listener);
            // If removeUpdates throws, this step is skipped as well.
            l.mActivity.removeActivityEventListener(listener);
        } catch (SecurityException e) {
            ContextUtils.w(aO.a(797), aO.a(798), e);
        }
    }
}
