package com.sellerex.titan;

/** Told by PermissionResultListener whether the permission asked for was granted. */
public interface RequestPermissionListener {
    void onPermissionResult(boolean granted);
}
