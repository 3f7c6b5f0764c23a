/*
 * One Runnable type whose target and extra fields mean different things for each kind. Kind 0
 * takes target as a LocationService and extra as its location listener. Kind 1 sets the Typeface
 * in extra on a keyboard dialog's edit text. Kind 2 logs a timeout, posts a follow-up to the view
 * and finishes an activity. Any other kind resumes a coroutine continuation. The caller must pair
 * each kind with the matching object types, or the casts in run throw ClassCastException.
 */
package com.sellerex.titan;

import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.helpshift.Helpshift$16;

import io.sentry.Scopes$$ExternalSyntheticLambda0;
import io.sentry.android.core.ContextUtils;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

import swvaotbb.aO;

// runs the task picked by kind; kind 0 reads the last known locations and requests location updates

public final class LocationUpdateRunnable implements Runnable {
    public final Object target;

    public final Object extra;
    public final int kind;

    /**
     * Builds the coroutine case: kind 3 reaches the default branch, with the dispatcher in target
     * and the continuation in extra.
     */
    public LocationUpdateRunnable(CancellableContinuationImpl k, HandlerContext context) { kind = 3; target = context; extra = k; }
    public LocationUpdateRunnable(int kind, Object target, Object extra) { this.kind = kind; this.target = target; this.extra = extra; }

    public final void run() {
        switch (kind) {
            case 0:
                {
                final String TAG = aO.a(792);
                final LocationService l = (LocationService)target;
                LocationManager locationManager = l.locationManager;
                try {
                    // check last known locations

                    Location firstProviderLocation = locationManager.getLastKnownLocation(aO.a(793));
                    Location secondProviderLocation = locationManager.getLastKnownLocation(aO.a(794));

                    // if newer update best location
                    if (LocationService.isBetterLocation(secondProviderLocation, l.smLocation)) {
                        l.smLocation = secondProviderLocation;
                    }
                    if (LocationService.isBetterLocation(firstProviderLocation, l.smLocation)) {
                        l.smLocation = firstProviderLocation;
                    }
                    if (l.smLocation != null) {
                        l.smLocation.toString();
                        // The cached best fix is passed straight to the listener callback, so a
                        // location is delivered before any new update arrives.
                        l.onLocationChanged(l.smLocation);
                    }

                    // create criteria
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    // Asks for an enabled provider that gives fine accuracy. The provider found
                    // then sends updates at least 1000 ms and 10 m apart to the listener in extra.
                    String locationProvider = locationManager.getBestProvider(criteria, true);

                    // no provider available?
                    if (locationProvider == null) {
                        ContextUtils.w(TAG, aO.a(795));
                    } else {
                        // requestLocationUpdates for current provider
                        l.locationManager.requestLocationUpdates(locationProvider, 1000, 10.0f, (LocationService) extra);
                    }
                } catch (SecurityException e) {
                    // A missing location permission shows up as a SecurityException from the
                    // location manager calls. It is logged, and the task ends without requesting
                    // updates.
                    ContextUtils.w(TAG, aO.a(796), e);
                }
                return;
            }

            // target must be a Helpshift$16 whose val$data holds the KeyboardDialog; extra must be
            // the Typeface.
            case 1:
                ((KeyboardDialog)((Helpshift$16)target).val$data).mEditText.setTypeface((Typeface)extra);
                return;

            case 2:
                // The log message places the web view's m_timeoutMs between two fixed strings.
                StringBuilder messageBuilder = new StringBuilder(aO.a(788)).append(((ScExternalWebView)target).m_timeoutMs).append(aO.a(789));
                String message = messageBuilder.toString();
                String tag = aO.a(790);
                ContextUtils.w(tag, message);
                GameApp activity = GameApp.getInstance();
                final String aacAddress = (String)extra;
                // extra must be a String. That value and this runnable are handed to the follow-up
                // posted to the view.
                Runnable onAACAddressDetectedRunnable = new Scopes$$ExternalSyntheticLambda0(12, this, aacAddress);
                activity.runOnView(onAACAddressDetectedRunnable);

                try
                {
                    // Any exception from finishing the activity with this request code is logged
                    // with its message and swallowed, so run still returns normally.
                    GameApp.getInstance().finishActivity(41036);
                }
                catch(Exception e)
                {
                    ContextUtils.w(tag, new StringBuilder(aO.a(791)).append(e.getMessage()).toString());
                }
                return;

            // Every kind other than 0 to 2, including the 3 set by the two-argument constructor,
            // resumes the continuation with Unit without dispatching it again.
            default:
                ((CancellableContinuationImpl)extra).resumeUndispatched((HandlerContext)target, Unit.INSTANCE);
                return;
        }
    }
}
