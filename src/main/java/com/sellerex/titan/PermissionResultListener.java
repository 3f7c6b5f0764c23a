package com.sellerex.titan;

/**
 * {@link GameApp.ActivityEventListener} that forwards the
 * {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
 * result to the caller-supplied {@link RequestPermissionListener}. Filters
 * on the request code (980002), reads the grant result as the
 * first result entry (PackageManager.PERMISSION_GRANTED == 0), and
 * detaches itself once consumed.
 */
public final class PermissionResultListener implements GameApp.ActivityEventListener {

    public final RequestPermissionListener listener;

    public PermissionResultListener(RequestPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored and the listener stays registered.
        if (requestCode == 980002) {
            GameApp gameApp = GameApp.getInstance();
            // An empty result array, as when the request is interrupted, counts as denied. 0 is
            // PERMISSION_GRANTED.
            boolean granted = (grantResults.length > 0) && (grantResults[0] == 0);
            listener.onPermissionResult(granted);
            // Removed only after the callback has run.
            gameApp.removeActivityEventListener(this);
        }
    }
}
