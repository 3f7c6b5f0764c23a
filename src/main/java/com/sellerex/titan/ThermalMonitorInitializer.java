/*
 * Hooks the shared ThermalMonitor into androidx.startup: create fetches the singleton, initializes
 * it with the supplied context and returns it, and it depends on no other initializer.
 */
package com.sellerex.titan;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

public class ThermalMonitorInitializer implements Initializer<ThermalMonitor> {
    @Override
    public ThermalMonitor create(Context context) {
        ThermalMonitor monitor = ThermalMonitor.getInstance();
        monitor.init(context);
        return monitor;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
