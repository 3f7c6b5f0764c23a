/*
 * Bridges Android location updates to native code. init stores a native instance pointer, start
 * and stop post UI-thread tasks that request permission and subscribe or unsubscribe, and each
 * accepted fix goes to locationChanged with that pointer. The best fix so far lives in the static
 * smLocation, and isBetterLocation decides when it is replaced. isEnabled and showSystemSettings
 * check the location mode and open its settings screen.
 */
package com.sellerex.titan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.FutureTask;

import zap.StringLookup;

public class LocationService implements LocationListener, GameApp.ActivityEventListener {
    /**
     * Static, so a fix accepted through one instance becomes the baseline that every instance and
     * the update task compare against.
     */
    public static Location smLocation;
    public final GameApp mActivity = GameApp.getInstance();
    /**
     * Set by init and passed unchanged to locationChanged with each accepted fix.
     */
    public long mCsideInstancePointer;
    public final LocationManager locationManager = (LocationManager) mActivity.getSystemService("location");
    public final String[] requiredPermissions = { "android.permission.ACCESS_FINE_LOCATION" };

    public static native void locationChanged(long instancePointer, double latitude, double longitude);

    // Decides whether a new location fix should replace the current best one
    public static boolean isBetterLocation(Location location, Location location2) {
        if (location2 == null && location != null) {
            return true;
        } else if (location == null) {
            return false;
        } else {
            // Worked case: a fix 30 s newer than the stored one (time 30000) with a 50 m accuracy
            // radius against 20 m gives accuracy 30. It is newer but less accurate and within 200
            // m, so it is accepted only if both fixes came from the same provider.
            long time = location.getTime() - location2.getTime();
            // When the fixes are more than two minutes apart in either direction, age alone
            // decides and accuracy is ignored.
            boolean isSignificantlyNewer = time > 120000;
            boolean isSignificantlyOlder = time < -120000;
            boolean isNewer = time > 0;
            if (isSignificantlyNewer) {
                return true;
            }
            if (isSignificantlyOlder) {
                return false;
            }
            // Accuracy is a radius in metres, so a smaller value is better; the difference is
            // truncated toward zero, so a gap under 1 m counts as equal.
            int accuracy = (int) (location.getAccuracy() - location2.getAccuracy());
            boolean isLessAccurate = accuracy > 0;
            boolean isMoreAccurate = accuracy < 0;
            boolean isSignificantlyLessAccurate = accuracy > 200;
            String provider = location.getProvider();
            String provider2 = location2.getProvider();

            boolean isFromSameProvider = provider == null ? provider2 == null : provider.equals(provider2);

            return isMoreAccurate || (isNewer && !isLessAccurate) || (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
        }
    }

    public void init(long mCsideInstancePointer) {
        this.mCsideInstancePointer = mCsideInstancePointer;
    }

    public boolean isEnabled() {
        // The mode stays LOCATION_MODE_OFF when the setting cannot be read, so an unreadable
        // setting reports location as disabled.
        int mode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            mode = Settings.Secure.getInt(this.mActivity.getContentResolver(), StringLookup.lookup(785));
        } catch (Settings.SettingNotFoundException e) {
            SentryLogcatAdapter.w(StringLookup.lookup(786), StringLookup.lookup(787), e);
        }

        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Fixes that do not beat smLocation are dropped without reaching native code.
        if (!isBetterLocation(location, smLocation)) {
            return;
        }
        smLocation = location;

        this.mActivity.runOnView(() -> locationChanged(mCsideInstancePointer, location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one LocationService$1 uses; the listener is removed first so it
        // handles only this answer.
        if (requestCode == 1) {
            this.mActivity.removeActivityEventListener(this);
            String[] requiredPermissions = this.requiredPermissions;
            for (String permission : requiredPermissions) {
                boolean granted = false;
                for (int i = 0; i < permissions.length; i++) {
                    // The loop assumes grantResults is at least as long as permissions.
                    if (permissions[i].equals(permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        GameApp.getInstance().runOnUiThread(new LocationService$2(0, this, this));
                        granted = true;
                        break;
                    }
                }
                // A denied or absent permission is logged, followed by its name.
                if (!granted) {
                    SentryLogcatAdapter.w(StringLookup.lookup(789), StringLookup.lookup(788));
                    SentryLogcatAdapter.w(StringLookup.lookup(789), permission);
                }
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public boolean showSystemSettings() {
        try {
            // Opens the system's location settings; true once the settings activity is started.
            FutureTask<Boolean> futureTask = new FutureTask<>(() -> {
                this.mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return true;
            });
            // futureTask.get below blocks the calling thread until the UI thread has run the task;
            // if startActivity throws, get throws an exception whose cause is logged, and false is
            // returned.
            this.mActivity.runOnUiThread(futureTask);
            try {
                return futureTask.get().booleanValue();
            } catch (Exception e) {
                Throwable cause = e.getCause();
                SentryLogcatAdapter.e(StringLookup.lookup(790), StringLookup.lookup(791), cause);
                return false;
            }
        } catch (Exception e2) {
            return false;
        }
    }

    public void startUpdatingLocation() {
        GameApp.getInstance().runOnUiThread(new LocationService$1(this, this));
    }

    public void stopUpdatingLocation() {
        GameApp.getInstance().runOnUiThread(new LocationService$3(this, this));
    }
}
