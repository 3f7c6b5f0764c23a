/*
 * Runs on the UI thread when startUpdatingLocation posts it, and either asks the user for location
 * access or posts the case-0 LocationService$2 task that reads fixes and subscribes to updates.
 */
package com.sellerex.titan;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import zap.StringLookup;

// Requests the location permission if missing, otherwise starts location updates
public final class LocationService$1 implements Runnable {
    public final LocationService owner;
    public final LocationService self;

    public LocationService$1(LocationService owner, LocationService self) {
        this.owner = owner;
        this.self = self;
    }

    @Override
    public final void run() {
        GameApp mActivity = this.owner.mActivity;
        if (ContextCompat.checkSelfPermission(mActivity, StringLookup.lookup(717))
                != PackageManager.PERMISSION_GRANTED) {
            // Registered so that LocationService.onRequestPermissionsResult receives the answer
            // for request code 1 and can start updates if access was granted.
            mActivity.addActivityEventListener(this.self);
            ActivityCompat.requestPermissions(mActivity, this.owner.requiredPermissions, 1);
            return;
        }
        GameApp.getInstance().runOnUiThread(new LocationService$2(0, this.owner, this.owner));
    }
}
