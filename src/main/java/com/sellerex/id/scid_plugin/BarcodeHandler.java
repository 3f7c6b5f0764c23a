/*
 * Pushes maps to a Flutter EventChannel listener: onListen stores the sink, onCancel clears it,
 * and publishEvent delivers each map on the main thread.
 */
package com.sellerex.id.scid_plugin;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public final class BarcodeHandler implements EventChannel.StreamHandler {
    public EventChannel.EventSink eventSink;

    @Override
    public final void onCancel(Object arguments) {
        this.eventSink = null;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;
    }

    public final void publishEvent(Map map) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The sink is checked when the post runs, not when it is queued, so events published
            // before a listen or after a cancel are dropped.
            if (this.eventSink != null) {
                this.eventSink.success(map);
            }
        });
    }
}
