package com.milalor.mobile.sdk;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.view.InputDevice;

import com.milalor.mobile.sdk.output.MilalorInputDevice;
import com.milalor.mobile.sdk.output.MilalorMetaInformation;
import com.milalor.mobile.sdk.utils.MilalorLogger;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Runs the SDK's sessions: each start collects the device snapshot on the dispatcher's thread and
 * queues it as a token request, then the raw device dump as a request the server may skip. Stop
 * ends the dispatcher's thread; requests still queued are dropped.
 */
public final class MilalorClient {

    public final MilalorLogger.TaggedLogger log = MilalorLogger.createCallerLogger();

    public final Context context;

    public final MilalorSettings settings;

    /**
     * The dispatcher of the current session; it reschedules itself through this field.
     */
    public volatile RequestDispatcher handler;

    private HandlerThread thread;

    public MilalorClient(final Context context, final MilalorSettings settings) {
        this.context = context.getApplicationContext();
        this.settings = settings;
        MilalorLogger.setLogLevel(settings.logLevel);
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("MilalorClient");
        thread.start();
        final RequestDispatcher dispatcher = new RequestDispatcher(this, thread.getLooper(), settings.retryPolicy);
        handler = dispatcher;
        final String sessionId = UUID.randomUUID().toString();
        dispatcher.post(() -> {
            dispatcher.sendMessage(Message.obtain(dispatcher, 1, new TokenRequest(settings.serverUrl + "token",
                    snapshot(), settings.retryPolicy, settings.userId, sessionId, "device")));
            dispatcher.sendMessage(Message.obtain(dispatcher, 1, new Request(settings.serverUrl + "device",
                    DeviceInfo.getDeviceInfo(context), false, settings.retryPolicy)));
        });
    }

    public synchronized void stop() {
        if (thread == null) {
            return;
        }
        thread.quitSafely();
        thread = null;
    }

    /**
     * The snapshot with the input devices attached: all of them, those with motion ranges, and
     * those with a keyboard.
     */
    public MilalorMetaInformation snapshot() {
        final ArrayList devices = new ArrayList();
        final ArrayList motion = new ArrayList();
        final ArrayList keys = new ArrayList();
        for (int id : InputDevice.getDeviceIds()) {
            final InputDevice device = InputDevice.getDevice(id);
            if (device == null) {
                continue;
            }
            final MilalorInputDevice info = new MilalorInputDevice(id, device);
            devices.add(info);
            if (!device.getMotionRanges().isEmpty()) {
                motion.add(info);
            }
            if (device.getKeyboardType() != InputDevice.KEYBOARD_TYPE_NONE) {
                keys.add(info);
            }
        }
        return new MilalorMetaInformation(context).clone(devices.toArray(), motion.toArray(), keys.toArray());
    }
}
