/*
 * Ties a thermal-status listener to app visibility. On foreground it refreshes the
 * ThermalMonitor's status fields and adds the listener to its PowerManager, and on background it
 * removes it. The registered flag keeps adds and removes paired, so repeated callbacks register
 * the listener at most once.
 */
package com.sellerex.titan;

import android.content.Context;
import android.os.PowerManager.OnThermalStatusChangedListener;

public final class ThermalStatusObserver implements BackgroundObserver.Listener {

    public final OnThermalStatusChangedListener listener;
    public final ThermalMonitor thermalMonitor;
    public boolean registered;

    public ThermalStatusObserver(ThermalMonitor thermalMonitor, OnThermalStatusChangedListener thermalStatusListener) {
        this.listener = thermalStatusListener;
        this.thermalMonitor = thermalMonitor;
        registered = false;
    }

    @Override
    public final void onBackground(Context context) {
        if (registered) {
            thermalMonitor.powerManager.removeThermalStatusListener(listener);
            registered = false;
        }
    }

    @Override
    public final void onForeground(Context context) {
        System.nanoTime();
        // Both status fields take the same fresh reading, so they start out equal after each
        // return to the foreground.
        int thermalStatus = ThermalMonitor.getCurrentThermalStatus(context);
        thermalMonitor.lastThermalStatus = thermalStatus;
        thermalMonitor.currentThermalStatus = thermalStatus;
        if (!registered) {
            thermalMonitor.powerManager.addThermalStatusListener(listener);
            registered = true;
        }
    }
}
