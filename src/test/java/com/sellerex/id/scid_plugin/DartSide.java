/*
 * Gives tests a Flutter engine attached to a Robolectric activity, plus a way to invoke method
 * channels from the Dart end, so the app's platform plugins answer as they would on a device. send
 * invokes a method and returns a Reply that the result callback fills in later. call then pumps
 * the main looper through await until done is set. The constructor installs
 * keystore.AndroidKeyStoreStandIn before attaching the engine to the activity.
 */
package com.sellerex.id.scid_plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.view.Display;

import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** An engine with the app's plugins, attached to an activity, called from the Dart end of its channels. */
final class DartSide {
    /**
     * Each call sets one of value, the error code and message, or notImplemented, and always sets
     * done to show an answer came.
     */
    static final class Reply {
        boolean done;
        Object value;
        String errorCode;
        String errorMessage;
        boolean notImplemented;
    }

    /** An activity whose context is tied to the default display, as a device's activities are. */
    public static class HostActivity extends Activity {
        @Override
        protected void attachBaseContext(Context base) {
            // Wraps the base context in one bound to the default display, so lookups of the
            // context's display find one.
            super.attachBaseContext(base.createDisplayContext(base.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY)));
        }
    }

    /**
     * setup() drives the activity through create, start, resume and visible.
     */
    final ActivityController<HostActivity> activityController = Robolectric.buildActivity(HostActivity.class).setup();
    final Activity activity = activityController.get();
    final FlutterEngine engine = new FlutterEngine(activity);

    DartSide() {
        keystore.AndroidKeyStoreStandIn.install();
        // Attaches as an exclusive component whose detach does nothing, with a lifecycle registry
        // whose owner provider returns null.
        engine.getActivityControlSurface().attachToActivity(new ExclusiveAppComponent<Activity>() {
            @Override
            public void detachFromFlutterEngine() {
            }

            @Override
            public Activity getAppComponent() {
                return activity;
            }
        }, new LifecycleRegistry(() -> null));
    }

    Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // Uses the engine's Dart-side messenger, so the call reaches the platform handlers as if
        // Dart had sent it.
        new MethodChannel(engine.getDartExecutor().getDartSide(), channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.value = result;
                reply.done = true;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.errorCode = errorCode;
                reply.errorMessage = errorMessage;
                reply.done = true;
            }

            @Override
            public void notImplemented() {
                reply.notImplemented = true;
                reply.done = true;
            }
        });
        // Returned before any answer arrives; done stays false until a callback runs.
        return reply;
    }

    /** Sends and waits until the platform side has answered. */
    Reply call(String channel, String method, Object arguments) {
        Reply reply = send(channel, method, arguments);
        await(() -> reply.done);
        return reply;
    }

    static void await(java.util.function.BooleanSupplier condition) {
        // Counted, not timed: the host's clock stands still in this package.
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            // 1001 tries of 5 ms each come to about 5 s.
            if (tries > 1000) {
                throw new AssertionError("no answer within 5 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
