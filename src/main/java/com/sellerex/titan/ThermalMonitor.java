package com.sellerex.titan;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

/**
 * The device's thermal status (PowerManager's THERMAL_STATUS_* codes), kept current while the app
 * is in the foreground: ThermalStatusObserver adds the listener when the first activity starts,
 * removes it when the last one stops, and reads the status afresh on return.
 */
public final class ThermalMonitor {
    private static final ThermalMonitor instance = new ThermalMonitor();

    public PowerManager powerManager;
    public volatile int lastThermalStatus;
    public volatile int currentThermalStatus;
    /**
     * Each change moves the current status to lastThermalStatus.
     */
    public final PowerManager.OnThermalStatusChangedListener listener = status -> {
        lastThermalStatus = currentThermalStatus;
        currentThermalStatus = status;
    };

    public static ThermalMonitor getInstance() {
        return instance;
    }

    public static int getCurrentThermalStatus(Context context) {
        return context.getSystemService(PowerManager.class).getCurrentThermalStatus();
    }

    /**
     * Each call registers another observer on the application.
     */
    public void init(Context context) {
        this.powerManager = context.getSystemService(PowerManager.class);
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new BackgroundObserver(new ThermalStatusObserver(this, this.listener)));
    }
}
