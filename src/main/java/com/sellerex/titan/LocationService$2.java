/*
 * Owner and self are typed differently in each case. Case 0 merges the last known fixes of two
 * providers into the shared LocationService.smLocation, forwards that fix, and subscribes the
 * service to the best enabled fine-accuracy provider. Case 1 logs a web view timeout, reports the
 * page as failed and finishes an activity. Any other classId does nothing.
 */
package com.sellerex.titan;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import io.sentry.android.core.SentryLogcatAdapter;

import zap.StringLookup;

/**
 * A single Runnable for two unrelated jobs chosen by classId. Case 0 starts location updates,
 * case 1 handles an external web view's timeout.
 */
public final class LocationService$2 implements Runnable {
    public final int classId;
    public final Object owner;
    public final Object self;

    public LocationService$2(int classId, Object owner, Object self) {
        this.classId = classId;
        this.owner = owner;
        this.self = self;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        Object owner = this.owner;
        Object self = this.self;

        switch (classId) {
            case 0: {
                String tag = StringLookup.lookup(722);

                LocationService self$ = (LocationService) owner;
                LocationManager locationManager = self$.locationManager;

                try {
                    Location lastKnownLocation = locationManager.getLastKnownLocation(StringLookup.lookup(723));
                    Location lastKnownLocation2 = locationManager.getLastKnownLocation(StringLookup.lookup(724));

                    // The second provider's fix is compared first, so when both beat the stored
                    // fix, the first provider's fix replaces it only if isBetterLocation prefers
                    // it over the second.
                    if (LocationService.isBetterLocation(lastKnownLocation2, LocationService.smLocation)) {
                        LocationService.smLocation = lastKnownLocation2;
                    }
                    if (LocationService.isBetterLocation(lastKnownLocation, LocationService.smLocation)) {
                        LocationService.smLocation = lastKnownLocation;
                    }

                    Location location = LocationService.smLocation;
                    if (location != null) {
                        location.toString();
                        self$.onLocationChanged(location);
                    }
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);

                    // Passing true limits the choice to enabled providers; null means none
                    // matches, so no subscription is made.
                    String bestProvider = locationManager.getBestProvider(criteria, true);
                    if (bestProvider == null) {
                        SentryLogcatAdapter.w(tag, StringLookup.lookup(725));
                        return;
                    }

                    LocationService self2 = (LocationService) self;
                    // Updates come no more often than about every 1000 ms and only after at least
                    // 10 m of movement, and they land in self's onLocationChanged.
                    self$.locationManager.requestLocationUpdates(bestProvider, 1000, 10, self2);
                } catch (SecurityException e) {
                    SentryLogcatAdapter.w(tag, StringLookup.lookup(726), e);
                }
                return;
            }
            case 1: {
                // In this case owner is a ScExternalWebView and self is the String handed to
                // onPageFailed.
                String string = new StringBuilder(StringLookup.lookup(718)).append(((ScExternalWebView) this.owner).timeoutMillis).append(StringLookup.lookup(719)).toString();
                String tag = StringLookup.lookup(720);
                SentryLogcatAdapter.w(tag, string);
                GameApp.getInstance().runOnView(() -> ((ScExternalWebView) owner).onPageFailed((String) self));
                // A failure to finish the activity is logged with the exception message and
                // otherwise ignored.
                try {
                    GameApp.getInstance().finishActivity(41036);
                } catch (Exception e3) {
                    String string2 = StringLookup.lookup(721);
                    SentryLogcatAdapter.w(tag, new StringBuilder(string2).append(e3.getMessage()).toString());
                    return;
                }
                return;
            }
        }
    }
}
