package com.sellerex.titan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver that reads each received intent through
 * {@link BatteryMonitor} and passes the result to it.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    public final BatteryMonitor batteryMonitor;

    public BatteryReceiver(BatteryMonitor parent) {
        super();
        this.batteryMonitor = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each broadcast is read into a fresh snapshot, so the receiver keeps no state of its own
        // beyond the monitor.
        batteryMonitor.applySnapshot(BatteryMonitor.readSnapshot(intent));
    }
}
