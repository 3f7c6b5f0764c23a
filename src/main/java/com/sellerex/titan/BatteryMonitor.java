/*
 * Reports battery level and charging state to native code identified by nativeHandle. start pushes
 * the current sticky battery broadcast at once, then registers a BatteryReceiver for later
 * changes. stop pushes one final snapshot and unregisters. The started flag makes repeated start
 * or stop calls no-ops, while getOnce reads the state without pushing it.
 */
package com.sellerex.titan;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import tlb.StringTable;

public class BatteryMonitor {
    public final long nativeHandle;
    public final Context context;
    public BatteryReceiver receiver;
    public boolean started = false;

    public BatteryMonitor(Context context, long nativeHandle) {
        // Holds the application context, not the one passed in, for all receiver registration.
        this.context = context.getApplicationContext();
        this.nativeHandle = nativeHandle;
    }

    public static final class Snapshot {
        public final int level;
        public final boolean charging;
        public Snapshot(int level, boolean charging) {
            this.level = level;
            this.charging = charging;
        }
    }

    public static Snapshot readSnapshot(Intent intent) {
        int rawLevel = intent.getIntExtra(StringTable.get(476), -1);
        int scale = intent.getIntExtra(StringTable.get(477), -1);
        int status = intent.getIntExtra(StringTable.get(478), -1);
        // Example: level 45 with scale 50 rounds to 90. A missing level or a non-positive scale
        // gives -1.
        int percent = (rawLevel >= 0 && scale > 0)
                ? Math.round(rawLevel * 100.0f / scale) : -1;
        // A full battery also counts as charging.
        boolean charging = (status == BatteryManager.BATTERY_STATUS_CHARGING)
                || (status == BatteryManager.BATTERY_STATUS_FULL);
        return new Snapshot(percent, charging);
    }

    public final void applySnapshot(Snapshot snapshot) {
        updateBatteryInfo(nativeHandle, snapshot.level, snapshot.charging);
    }

    public Snapshot getOnce() {
        IntentFilter filter = new IntentFilter(StringTable.get(479));
        // Registering a null receiver only returns the sticky intent. Without one, the result is
        // level -1 and not charging.
        Intent intent = context.registerReceiver(null, filter);
        if (intent == null) {
            return new Snapshot(-1, false);
        }
        return readSnapshot(intent);
    }

    public void start() {
        if (started) return;
        started = true;

        IntentFilter filter = new IntentFilter(StringTable.get(480));
        Intent sticky = context.registerReceiver(null, filter);
        if (sticky != null) {
            applySnapshot(readSnapshot(sticky));
        }
        receiver = new BatteryReceiver(this);
        // Registered with the same filter used for the sticky read above.
        context.registerReceiver(receiver, filter);
    }

    public void stop() {
        if (!started) return;
        started = false;

        IntentFilter filter = new IntentFilter(StringTable.get(481));
        Intent sticky = context.registerReceiver(null, filter);
        if (sticky != null) {
            applySnapshot(readSnapshot(sticky));
        }

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private static native void updateBatteryInfo(long nativeHandle, int batteryLevel, boolean isCharging);
}
