/*
 * Stops location delivery on the UI thread by unsubscribing the service from the LocationManager
 * and dropping its permission-result listener.
 */
package com.sellerex.titan;

import io.sentry.android.core.SentryLogcatAdapter;

import zap.StringLookup;

public final class LocationService$3 implements Runnable {
    public final LocationService owner;
    public final LocationService self;

    public LocationService$3(LocationService owner, LocationService self) {
        this.owner = owner;
        this.self = self;
    }

    @Override
    public final void run() {
        try {
            this.owner.locationManager.removeUpdates(this.self);
            this.owner.mActivity.removeActivityEventListener(this.self);
        } catch (SecurityException e) {
            SentryLogcatAdapter.w(StringLookup.lookup(727), StringLookup.lookup(728), e);
        }
    }
}
