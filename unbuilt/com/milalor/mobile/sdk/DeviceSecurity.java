/*
 * Reads the device's ANDROID_ID and the global BLUETOOTH_ON setting once, when the object is
 * built. toString prints both together with a rooted flag.
 */
package com.milalor.mobile.sdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Stores security information about the current device:
 * android_id, bluetooth_on and whether it is rooted.
 */
public final class DeviceSecurity {

    public static final transient Logger LOG = new Logger("MilalorSecurity");

    public final String androidId;
    public final String bluetoothOn;
    /**
     * Defaults to false; this class never sets it.
     */
    public boolean rooted;

    /**
     * Each lookup is guarded on its own, so a failure leaves only that field null and does not
     * stop the other lookup.
     */
    public DeviceSecurity(final Context ctx) {

        String id = null;
        try {
            id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LOG.debug("Security", e);
        }

        androidId = id;

        String bt = null;
        try {
            bt = Settings.Global.getString(ctx.getContentResolver(), Settings.Global.BLUETOOTH_ON);
        } catch (Exception e) {
            LOG.debug("Security", e);
        }

        bluetoothOn = bt;
    }

    @Override
    public String toString() {
        return "MilalorSecurity{" +
                "android_id='" + androidId + "'" +
                ", bluetooth_on='" + bluetoothOn + "'" +
                ", rooted='" + rooted + "'}";
    }
}
