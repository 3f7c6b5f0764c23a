/*
 * Keeps one Flutter engine for a given activity class, cached under a fixed id, and bridges a
 * single binary channel to native code. Messages from Dart go to binaryChannelCallback with
 * userData, while outgoing buffers are queued by postMessage and sent on the main thread once the
 * engine exists, with replies returned through binaryChannelReply. Application activity callbacks,
 * filtered to the tracked activity, drive a LifecycleRegistry that this object also observes,
 * forwarding each state to the engine's lifecycle channel. ON_RESUME requires both the activity
 * and the FlutterPanel to be resumed. setWindowVisibility creates or destroys the panel and
 * remembers its hit box, so the panel can be rebuilt after the activity is recreated.
 */
package com.sellerex.id.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FlutterSupport implements LifecycleOwner, LifecycleEventObserver,
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2
{
    private static final String TAG = FlutterSupport.class.getSimpleName();

    /**
     * A single channel name is used both for the incoming handler and for outgoing sends. The
     * engine id is the cache key added in initEngine and removed on final destroy.
     */
    private static final String FLUTTER_CHANNEL_NAME = "supercell/platform";
    private static final String DEFAULT_FLUTTER_ENGINE_ID = "scidEngine";

    static {
        // Loaded when the class initializes, before either native method below can be called.
        System.loadLibrary("scid_sdk");
    }

    /**
     * One queued outgoing message. The reply is null for lifecycle events, which expect no answer.
     */
    private static class PendingMessage {
        ByteBuffer buffer;
        BinaryMessenger.BinaryReply reply;
    }

    private final Class<? extends Activity> activityClass;
    private final Application application;
    /**
     * postMessage adds from the calling thread while processMessageQueue drains on the main
     * thread, so a concurrent queue is used.
     */
    private final Queue<PendingMessage> messageQueue = new ConcurrentLinkedQueue<>();
    /**
     * Normalized hit box from the last setWindowVisibility call, replayed to a panel recreated
     * after the activity is recreated.
     */
    private final RectF hitTestRect = new RectF();
    /**
     * Created on the first matching onActivityCreated and cleared on destroy. Every use checks it
     * for null.
     */
    private LifecycleRegistry lifecycle;
    /**
     * Together with activityResumed, decides whether updateResumed or updatePaused sends an event.
     */
    private boolean panelResumed = false;
    private boolean activityResumed = false;
    /**
     * Makes the lifecycle replay in setWindowVisibility happen only once.
     */
    private boolean engineInitialized = false;

    /**
     * Opaque value handed back to native code with every incoming message. resetUserData sets it
     * to 0.
     */
    private long userData;
    private boolean windowOpen;
    private FlutterPanel panel;

    @Nullable
    FlutterEngine engine;

    // set when onActivityCreated is called, set to null in onActivityDestroyed
    @Nullable
    private Activity activity;

    /**
     * The activity's class is stored so a later instance of the same class, such as one recreated
     * after a config change, is adopted in onActivityCreated.
     */
    public FlutterSupport(long userData, Activity activity) {
        this.userData = userData;
        activityClass = activity.getClass();
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);

        // set here and overwritten in onActivityCreated(...), but the value might be used before that is called
        this.activity = activity;

        // the engine is created on the UI thread
        activity.runOnUiThread(() -> initEngine(activity));
    }

    private void createPanel() {
        // Does nothing without an activity or engine, or if a panel already exists. If
        // construction throws, the error is logged and panel stays null.
        if (activity != null && panel == null && engine != null) {
            try {
                panel = new FlutterPanel(activity, engine, this);
            }
            catch (Exception e) {
                SentryLogcatAdapter.e(TAG, "showDialog failed", e);
            }
        }
    }

    private void destroyPanel() {
        // If destroy throws, the error is logged and the panel reference is kept.
        if (panel != null) {
            try {
                panel.destroy();
                panel = null;
            }
            catch (Exception e) {
                SentryLogcatAdapter.e(TAG, "dismissDialog failed", e);
            }
        }
    }

    @Nullable
    private BinaryMessenger getBinaryMessenger() {
        if (engine == null) {
            return null;
        }

        return engine.getDartExecutor().getBinaryMessenger();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Runs on the UI thread. Because processMessageQueue returns early while engine is null,
     * anything posted before this point stays queued and is flushed right after the channel
     * handler is installed.
     */
    private void initEngine(Activity activity) {
        // the engine is kept alive by holding strong to it in FlutterEngineCache
        engine = new FlutterEngine(activity);
        FlutterEngineCache.getInstance().put(DEFAULT_FLUTTER_ENGINE_ID, engine);
        engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());

        subscribeChannel();
        processMessageQueue();

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Compares by class instead of instance, so the recreated activity after a configuration
        // change becomes the tracked one.
        if (activity.getClass().equals(activityClass)) {
            this.activity = activity;

            // An existing registry is reused, since this method is also called by
            // setWindowVisibility for an activity that may already be tracked.
            if (lifecycle == null) {
                lifecycle = new LifecycleRegistry(this);
                lifecycle.addObserver(this);
            }

            if (engine != null) {
                // The engine is attached with a component whose detach callback does nothing. The
                // lifecycle registry is passed so attached plugins can observe it.
                engine.getActivityControlSurface().attachToActivity(new ExclusiveAppComponent<Activity>() {
                    @Override
                    public void detachFromFlutterEngine() {
                    }

                    @NonNull
                    @Override
                    public Activity getAppComponent() {
                        return activity;
                    }
                }, lifecycle);
            }

            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

            // recreate the panel once the decor view is ready if the window was open
            activity.getWindow().getDecorView().post(() -> {
                if (windowOpen) {
                    createPanel();

                    if (panel != null) {
                        panel.setHitTestRect(hitTestRect.left, hitTestRect.top, hitTestRect.right, hitTestRect.bottom);
                    }
                }
            });

            // Values 1 and 2 are posted in that order. They wait in the queue until the engine
            // exists.
            sendAppLifecycleEvent(1);
            sendAppLifecycleEvent(2);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Identity comparison, so other activities of the same class are ignored here.
        if (activity == this.activity) {
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                lifecycle.removeObserver(this);
                lifecycle = null;
            }

            destroyPanel();

            // On a configuration change, the engine survives and is only detached for the change,
            // ready for the next onActivityCreated. Otherwise everything is torn down and
            // callbacks are unregistered, so no later activity is tracked.
            if (activity.isChangingConfigurations()) {
                if (engine != null) {
                    engine.getActivityControlSurface().detachFromActivityForConfigChanges();
                }
            }
            else {
                application.unregisterActivityLifecycleCallbacks(this);
                application.unregisterComponentCallbacks(this);

                if (engine != null) {
                    // The channel handler is removed before the engine is destroyed and dropped
                    // from the cache.
                    unsubscribeChannel();
                    engine.getActivityControlSurface().detachFromActivity();
                    engine.destroy();
                    FlutterEngineCache.getInstance().remove(DEFAULT_FLUTTER_ENGINE_ID);
                    engine = null;
                }
            }

            // From here on, postMessage drops messages and setWindowVisibility does nothing until
            // a matching activity is created again.
            this.activity = null;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activity == this.activity) {
            activityResumed = false;
            updatePaused();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results reach engine plugins only while a panel exists.
        if (panel != null && engine != null) {
            engine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity == this.activity) {
            activityResumed = true;
            updateResumed();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activity == this.activity) {
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            // Value 2 is posted on every start of the tracked activity.
            sendAppLifecycleEvent(2);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity == this.activity) {
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            // Value 3 is posted on every stop of the tracked activity.
            sendAppLifecycleEvent(3);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Called by the panel when it is detached from its window.
     */
    public void onPanelPaused(@NonNull Activity activity) {
        if (activity == this.activity) {
            panelResumed = false;
            updatePaused();
        }
    }

    /**
     * Called by the panel when it is attached to its window.
     */
    public void onPanelResumed(@NonNull Activity activity) {
        if (activity == this.activity) {
            panelResumed = true;
            updateResumed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (panel != null && engine != null) {
            engine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void postMessage(@NonNull ByteBuffer buffer, @Nullable BinaryMessenger.BinaryReply reply) {
        // The activity is needed to reach the UI thread, so while it is null the message is
        // discarded and its reply is never invoked.
        if (activity == null) {
            return;
        }

        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.buffer = buffer;
        pendingMessage.reply = reply;

        messageQueue.add(pendingMessage);
        // Every post schedules a drain. One drain may send several messages, and later drains then
        // find the queue empty.
        activity.runOnUiThread(this::processMessageQueue);
    }

    private void processMessageQueue() {
        if(Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("processMessageQueue must be called on the main thread");
        }

        // While the engine is missing, messages stay queued for initEngine to send.
        BinaryMessenger binaryMessenger = getBinaryMessenger();
        if (binaryMessenger == null) {
            return;
        }

        while (!messageQueue.isEmpty()) {
            PendingMessage pendingMessage = messageQueue.poll();
            if (pendingMessage != null) {
                binaryMessenger.send(FLUTTER_CHANNEL_NAME, pendingMessage.buffer, pendingMessage.reply);
            }
        }
    }

    private void sendAppLifecycleEvent(int lifecycleState) {
        // Encoded with the standard method codec as method "appLifecycleEvent" with the integer
        // state as its argument.
        MethodCall methodCall = new MethodCall("appLifecycleEvent", lifecycleState);
        ByteBuffer buffer = StandardMethodCodec.INSTANCE.encodeMethodCall(methodCall);
        postMessage(buffer, null);
    }

    /**
     * Implemented in the native library loaded above.
     */
    public static native void binaryChannelCallback(long userData, ByteBuffer buffer, BinaryMessenger.BinaryReply reply);
    public static native void binaryChannelReply(ByteBuffer buffer, long replyData);
    /**
     * The handler is removed before userData is zeroed, and nothing here subscribes the channel
     * again.
     */
    public void resetUserData() {
        // stops native callbacks so the caller may free the user data
        unsubscribeChannel();
        userData = 0;
    }

    public void sendMessage(ByteBuffer buffer, long replyData) {
        // The Dart reply buffer is passed to native code together with replyData, which identifies
        // the request it answers.
        postMessage(buffer, (ByteBuffer replyBuffer) -> {
            binaryChannelReply(replyBuffer, replyData);
        });
    }

    /**
     * All work runs on the UI thread. The call is ignored while no activity is tracked.
     */
    public void setWindowVisibility(boolean windowOpen, float left, float top, float right, float bottom) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // the lifecycle is attached on the first call
                if (!engineInitialized && activity != null) {
                    engineInitialized = true;
                    onActivityCreated(activity, null);
                    onActivityStarted(activity);
                    onActivityResumed(activity);
                }

                // The panel is created or destroyed only when the flag changes. Repeated calls
                // with the same flag only update the hit box.
                if (this.windowOpen != windowOpen) {
                    this.windowOpen = windowOpen;

                    if (windowOpen) {
                        createPanel();
                    }
                    else {
                        destroyPanel();
                    }
                }

                // remembered for when the panel is recreated
                hitTestRect.set(left, top, right, bottom);

                if (panel != null) {
                    panel.setHitTestRect(left, top, right, bottom);
                }
            });
        }
    }

    private void subscribeChannel() {
        BinaryMessenger binaryMessenger = getBinaryMessenger();
        if (binaryMessenger == null) {
            SentryLogcatAdapter.w(TAG, "Engine is not initialized");
            return;
        }

        // Each incoming Dart message is forwarded to native code with the current userData.
        binaryMessenger.setMessageHandler(FLUTTER_CHANNEL_NAME, (ByteBuffer buffer, BinaryMessenger.BinaryReply reply) -> {
            // activity might be null already when the engine is running in the background
            if (activity != null) {
                binaryChannelCallback(userData, buffer, reply);
            }
        });
    }

    private void unsubscribeChannel() {
        BinaryMessenger binaryMessenger = getBinaryMessenger();
        if (binaryMessenger != null) {
            binaryMessenger.setMessageHandler(FLUTTER_CHANNEL_NAME, null);
        }
    }

    private void updatePaused() {
        // Pauses if either side is not resumed. For example, the panel detaching while the
        // activity is resumed still sends ON_PAUSE.
        if (!activityResumed || !panelResumed) {
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }
    }

    private void updateResumed() {
        // Only when both the activity and the panel are resumed is ON_RESUME sent.
        if (activityResumed && panelResumed) {
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        }
    }

    /**
     * Forwards lifecycle events of this owner to the Flutter lifecycle channel.
     *
     * @param owner not used, this object is the owner
     * @param event lifecycle event triggering the call
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (engine == null) {
            return;
        }

        // Start and pause map to inactive, resume to resumed, stop to paused, and destroy to
        // detached. Create and any send nothing.
        switch (event) {
            case ON_START:
            case ON_PAUSE:
                event.toString();
                engine.getLifecycleChannel().appIsInactive();
                break;
            case ON_RESUME:
                event.toString();
                engine.getLifecycleChannel().appIsResumed();
                break;
            case ON_STOP:
                event.toString();
                engine.getLifecycleChannel().appIsPaused();
                break;
            case ON_DESTROY:
                event.toString();
                engine.getLifecycleChannel().appIsDetached();
                break;
            case ON_ANY:
            case ON_CREATE:
                break;
        }
    }

    /**
     * Forwards memory trimming to the Flutter engine; from TRIM_MEMORY_RUNNING_LOW upwards
     * a memory pressure warning is sent as well.
     *
     * @param level the level for trimming
     */
    @Override
    public void onTrimMemory(int level) {
        if (engine == null) {
            return;
        }

        // Lower levels only trim the renderer. From TRIM_MEMORY_RUNNING_LOW upwards, Dart and the
        // system channel are warned first.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            engine.getDartExecutor().notifyLowMemoryWarning();
            engine.getSystemChannel().sendMemoryPressureWarning();
        }

        engine.getRenderer().onTrimMemory(level);
    }

    public void onUserLeaveHint() {
        // The hint is forwarded to engine plugins only while a panel exists.
        if (panel != null && engine != null) {
            engine.getActivityControlSurface().onUserLeaveHint();
        }
    }
}
