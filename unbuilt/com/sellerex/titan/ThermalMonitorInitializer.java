package com.sellerex.titan;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import unnamed.ComponentInitializer;

/**
 * Exposes the process-wide ThermalMonitor singleton as a component with no prerequisites.
 */
public class ThermalMonitorInitializer implements ComponentInitializer<ThermalMonitor> {
    @Override
    public ThermalMonitor create(Context context) {
        ThermalMonitor monitor = ThermalMonitor.getInstance();
        // init runs on every create call, even on the shared instance.
        monitor.init(context);
        return monitor;
    }

    @Override
    public List<Class<? extends ComponentInitializer<?>>> dependencies() {
        // With no dependencies, this component can be initialized before any other.
        return Collections.emptyList();
    }
}
