/*
 * Hosts a Flutter engine next to an Android activity and bridges native code to it through binary
 * channels. The constructor registers for application activity and memory callbacks and computes
 * engine arguments on a background thread. It then starts the Flutter loader on the main thread,
 * and when that completes it builds, caches and attaches the engine, installs pending handlers,
 * runs the default Dart entrypoint, and flushes queued messages and window state. Native callers
 * may use sendMessage, setMessageHandler and setWindowVisibility from any thread; the work is
 * moved onto the main thread and held until the engine and activity exist. Activity events drive a
 * LifecycleRegistry whose events are forwarded to the engine, and destroy() or a final activity
 * destroy tears everything down once.
 */
package com.sellerex.id;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.PendingMessage;
import unnamed.RendererPatterns;

/**
 * One object receives activity callbacks from the application, receives memory callbacks, serves
 * as the LifecycleOwner handed to the engine on attach, and observes its own registry to relay
 * events to Flutter.
 */
public class FlutterSupport implements LifecycleOwner, LifecycleEventObserver, Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final String TAG = "FlutterSupport";
    private static final String DEFAULT_FLUTTER_ENGINE_ID = "scidEngine";
    private static final String FLUTTER_PLATFORM_CHANNEL_NAME = "supercell/platform";
    /**
     * Every engine start gets this argument; computeEngineArgs may return a longer copy with one
     * more flag appended.
     */
    private static final String[] BASE_ENGINE_ARGS = { "--no-enable-merged-platform-ui-thread" };
    private final Application application;
    private @Nullable Activity activity;
    /**
     * Only activities whose class equals this one are adopted in onActivityCreated, so a new
     * instance created after a configuration change is picked up again.
     */
    private final Class<? extends Activity> activityClass;
    @Nullable private LifecycleRegistry lifecycle;
    /**
     * Written by the argument thread and read on the main thread only after runOnUiThread hands
     * control over; it holds the base arguments until then.
     */
    private String[] engineArgs = BASE_ENGINE_ARGS;
    /**
     * Null until onFlutterInitialized builds it, and set back to null by teardown.
     */
    @Nullable FlutterEngine engine;
    /**
     * Set by the first applyWindowState, which replays create, start and resume if no lifecycle
     * registry exists yet.
     */
    private boolean engineInitialized = false;

    /*
    Requested window visibility, held until both the engine and the activity are available, together
    with the hit-test rectangles that are passed on to the panel.
     */
    private @Nullable Boolean pendingWindowVisible;
    /**
     * A private copy of the caller's array, reapplied whenever a panel is created or the window
     * state is applied.
     */
    private float[] hitTestRects = new float[0];

    private @Nullable FlutterPanel panel;
    /**
     * The last visibility that was applied; applyWindowState compares against it so show or hide
     * runs only on a change.
     */
    private boolean panelVisible;
    /**
     * ON_RESUME needs this flag and activityResumed both true; ON_PAUSE follows when either one
     * drops.
     */
    private boolean panelResumed = false;
    private boolean activityResumed = false;
    /**
     * Set once by teardown, so any later teardown call returns at once.
     */
    private boolean destroyed = false;
    /**
     * True from a configuration-change destroy until the next onActivityCreated, and it stops
     * onStateChanged from reporting appIsDetached for that ON_DESTROY.
     */
    private boolean changingConfigurations = false;
    /*
    When retired is true, the FlutterSupport is going through the process of being destroyed and
    should not initialize its FlutterPanel, Engine, etc
     */
    private volatile boolean retired = false;
    /**
     * Filled from any thread and drained only on the main thread once the engine's messenger
     * exists.
     */
    private final Queue<PendingMessage> messageQueue = new ConcurrentLinkedQueue<>();
    /**
     * completeTicket replies only when it removes a ticket, so each ticket reaches native code at
     * most once even if a reply and teardown race.
     */
    private final Set<Long> outstandingTickets = ConcurrentHashMap.newKeySet();
    /**
     * Maps a channel to a native handler value; guarded by its own monitor because callers may be
     * off the main thread. Entries made before the engine exists are installed later by
     * applyPendingHandlers.
     */
    private final Map<String, Long> pendingHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The given activity is adopted directly because it already exists. Its lifecycle registry is
     * built later, either by the replay in applyWindowState or by a later onActivityCreated.
     */
    public FlutterSupport(long launchId, Activity activity) {
        this.activityClass = activity.getClass();
        this.application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
        this.activity = activity;

        // compute engine args off-thread
        Thread thread = new Thread(
                () -> computeArgsAndRunOnUi(activity),
                "ScidEngineArgs"
        );
        thread.start();
    }

    static {
        // Loaded when the class initializes; the two native static methods below rely on it.
        System.loadLibrary("scid_sdk");
    }

    /**
     * Starts the loader and asks for completion asynchronously, so onFlutterInitialized runs on
     * the main looper once loading is done.
     */
    private void startEngineInitialization() {
        FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        loader.startInitialization(application);
        loader.ensureInitializationCompleteAsync(
                application,
                engineArgs,
                new Handler(Looper.getMainLooper()),
                () -> onFlutterInitialized()
        );
    }

    private void computeArgsAndRunOnUi(Activity activity) {
        engineArgs = computeEngineArgs();
        // Posts back to the UI thread of the activity captured at construction, so loader start
        // and engine creation happen on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startEngineInitialization();
            }
        });
    }

    /**
     * If destroy() ran while loading, no engine is built. Handlers are installed before the Dart
     * entrypoint starts, and queued messages and window state are flushed after it.
     */
    private void onFlutterInitialized() {
        if (!destroyed && !retired) {
            engine = new FlutterEngine(application, engineArgs);

            FlutterEngineCache.getInstance().put(DEFAULT_FLUTTER_ENGINE_ID, engine);
            if (activity != null) {
                // Without a registry yet, the engine is attached later by onActivityCreated, which
                // the first window-state change can trigger.
                LifecycleRegistry lifecycleRegistry = lifecycle;
                if (lifecycleRegistry != null) {
                    engine.getActivityControlSurface().attachToActivity(
                            activityComponent(activity),
                            lifecycleRegistry
                    );
                }
            }
            applyPendingHandlers();

            engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());

            processMessageQueue();
            applyPendingWindowState();
        }
    }

    /**
     * The ticket is recorded before either path so that completeTicket's removal succeeds, both
     * for the immediate null reply and for the engine's later reply.
     */
    public void sendMessage(String channel, ByteBuffer buffer, long ticket) {
        outstandingTickets.add(ticket);
        if (retired) {
            // FlutterSupport is going through destruction already (e.g. teardown from a prior
            // onDestroy), don't reference Flutter
            completeTicket(ticket, null);
            return;
        }
        postMessage(channel, buffer, reply ->
                completeTicket(ticket, reply)
        );
    }

    /**
     * A handler value of 0 removes the channel's entry. If the engine is not ready,
     * applyMessageHandler does nothing and applyPendingHandlers installs the stored entry when the
     * engine starts.
     */
    public void setMessageHandler(String channel, long handler) {
        if (retired) {
            // FlutterSupport is going through destruction already (e.g. teardown from a prior
            // onDestroy), don't reference Flutter
            return;
        }
        synchronized (pendingHandlers) {
            if (handler != 0) {
                pendingHandlers.put(channel, handler);
            } else {
                pendingHandlers.remove(channel);
            }
        }
        runOnMainThread(() -> applyMessageHandler(channel));
    }

    /**
     * The caller's array is read later, when applyWindowVisibility copies it on the main thread.
     */
    public void setWindowVisibility(boolean visible, float[] hitTestRects) {
        if (retired) {
            // FlutterSupport is going through destruction already (e.g. teardown from a prior
            // onDestroy), don't reference Flutter
            return;
        }
        runOnMainThread(() -> applyWindowVisibility(hitTestRects, visible));
    }

    @Override
    public @Nullable Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Setting the volatile flag right away makes calls on other threads bail out. Teardown is
     * always posted, even from the main thread, so it runs on a later loop pass.
     */
    public void destroy() {
        // retire immediately so no new panels are created before teardown runs on the main thread
        retired = true;
        mainHandler.post(() -> teardownOnDestroy());
    }

    /**
     * The removal succeeds only once per ticket, which keeps a second completion from calling back
     * into native code.
     */
    private void completeTicket(long ticket, @Nullable ByteBuffer buffer) {
        if (outstandingTickets.remove(ticket)) {
            binaryChannelReply(buffer, ticket);
        }
    }

    private BinaryMessenger getBinaryMessenger() {
        if (engine == null) {
            return null;
        }
        return engine.getDartExecutor().getBinaryMessenger();
    }

    /**
     * Reads the map's current value instead of the value at call time, so several quick calls
     * settle on the latest entry for the channel.
     */
    private void applyMessageHandler(String channel) {
        if (retired) {
            // FlutterSupport is going through destruction already (e.g. teardown from a prior
            // onDestroy), don't reference Flutter
            return;
        }
        BinaryMessenger messenger = getBinaryMessenger();
        if (messenger == null) {
            return;
        }
        synchronized (pendingHandlers) {
            Long handler = pendingHandlers.get(channel);
            if (handler != null && handler != 0) {
                messenger.setMessageHandler(channel, (message, reply) -> binaryMessageHandler(handler, message, reply));
            } else {
                messenger.setMessageHandler(channel, null);
            }
        }
    }

    /**
     * Only non-zero entries are installed, because a freshly created messenger has no handlers to
     * remove. The main-thread check logs and skips installation rather than touching the engine
     * elsewhere.
     */
    private void applyPendingHandlers() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SentryLogcatAdapter.e(TAG, "applyPendingHandlers must be called on the main thread");
            return;
        }
        BinaryMessenger messenger = getBinaryMessenger();
        if (messenger == null) {
            return;
        }
        synchronized (pendingHandlers) {
            for (Map.Entry<String, Long> entry : pendingHandlers.entrySet()) {
                String channel = entry.getKey();
                Long handler = entry.getValue();
                if (handler != null && handler != 0) {
                    messenger.setMessageHandler(channel, (message, reply) -> binaryMessageHandler(handler, message, reply));
                }
            }
        }
    }

    /**
     * Wraps the activity for attachToActivity; the engine's detach request is ignored here because
     * this class detaches explicitly.
     */
    private static ExclusiveAppComponent<Activity> activityComponent(Activity activity) {
        return new ExclusiveAppComponent<Activity>() {
            @Override
            public void detachFromFlutterEngine() {
            }

            @Override
            public Activity getAppComponent() {
                return activity;
            }
        };
    }

    public native static void binaryMessageHandler(long handler, ByteBuffer message, BinaryMessenger.BinaryReply reply);
    public native static void binaryChannelReply(ByteBuffer buffer, long ticket);

    /**
     * Example: visible=true arrives before the engine exists, so pendingWindowVisible becomes
     * true. onFlutterInitialized then calls applyPendingWindowState, which applies it.
     */
    private void applyWindowVisibility(float[] hitTestRects, boolean visible) {
        if (retired) {
            // FlutterSupport is going through destruction already (e.g. teardown from a prior
            // onDestroy), don't reference Flutter
            return;
        }
        this.hitTestRects = (hitTestRects != null) ? hitTestRects.clone() : new float[0];
        if (engine != null && activity != null) {
            pendingWindowVisible = null;
            applyWindowState(visible);
        } else {
            pendingWindowVisible = visible;
        }
    }

    /**
     * The pending value is cleared before it is applied. This matters because applyWindowState can
     * reach onActivityCreated, which calls back into this method.
     */
    private void applyPendingWindowState() {
        if (pendingWindowVisible != null && engine != null && activity != null) {
            boolean visible = pendingWindowVisible;
            pendingWindowVisible = null;
            applyWindowState(visible);
        }
    }

    /**
     * The constructor's activity never went through onActivityCreated here. The first application
     * therefore replays created, started and resumed to build the registry and attach the engine
     * before the panel is shown.
     */
    private void applyWindowState(boolean visible) {
        if (!engineInitialized) {
            engineInitialized = true;
            if (lifecycle == null) {
                onActivityCreated(activity, null);
                onActivityStarted(activity);
                onActivityResumed(activity);
            }
        }
        // Hit-test rectangles are pushed on every call, even when visibility is unchanged.
        if (panelVisible != visible) {
            panelVisible = visible;
            if (visible) {
                showPanel();
            } else {
                hidePanel();
            }
        }
        if (panel != null) {
            panel.setHitTestRects(hitTestRects);
        }
    }

    /**
     * Example: on API 31 and up, if SOC_MANUFACTURER is "Google", the result is blocklisted
     * without probing. Otherwise, on API 32 or lower, the GL renderer name is searched with the
     * blocklist pattern. On API 33 and up with another manufacturer, the base arguments are
     * returned.
     */
    private static String[] computeEngineArgs() {
        // Build.SOC_MANUFACTURER is API 31+
        boolean blocklisted = "Google".equals(
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        ? Build.SOC_MANUFACTURER : null
        );

        if (!blocklisted) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) { // API 32
                String gpuRenderer = getGlesRenderer();
                if (gpuRenderer != null) {
                    blocklisted = RendererPatterns.blocklist.matcher(gpuRenderer).find();
                }
            }
        }
        if (!blocklisted) {
            return BASE_ENGINE_ARGS;
        }
        // A blocklisted device gets a two-element copy: the base argument followed by the flag
        // that turns Impeller off.
        String[] args = Arrays.copyOf(BASE_ENGINE_ARGS, BASE_ENGINE_ARGS.length + 1); // append a new element
        args[BASE_ENGINE_ARGS.length] = "--enable-impeller=false";
        return args;
    }

    /**
     * Returns null whenever any EGL step fails or throws.
     */
    private static String getGlesRenderer() {
        // reads GL_RENDERER through a temporary ES2 context on a 1x1 pbuffer
        EGLDisplay dpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (dpy == EGL14.EGL_NO_DISPLAY) {
            return null;
        }
        int[] ver = new int[2];
        // The major version is written to index 0 and the minor version to index 1 of the same
        // array.
        if (!EGL14.eglInitialize(dpy, ver, 0, ver, 1)) {
            return null;
        }

        EGLContext ctx = EGL14.EGL_NO_CONTEXT;
        EGLSurface pb = EGL14.EGL_NO_SURFACE;
        try {
            int[] cfgAttrs = {
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
            };
            EGLConfig[] cfgs = new EGLConfig[1];
            int[] numCfg = new int[1];
            // At most one matching config is requested, and a count of zero is treated as failure.
            if (!EGL14.eglChooseConfig(dpy, cfgAttrs, 0, cfgs, 0, 1, numCfg, 0)
                    || numCfg[0] == 0) {
                return null;
            }
            int[] ctxAttrs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
            ctx = EGL14.eglCreateContext(dpy, cfgs[0], EGL14.EGL_NO_CONTEXT, ctxAttrs, 0);
            if (ctx == EGL14.EGL_NO_CONTEXT || ctx == null) {
                return null;
            }
            int[] pbAttrs = {
                    EGL14.EGL_WIDTH, 1,
                    EGL14.EGL_HEIGHT, 1,
                    EGL14.EGL_NONE
            };
            pb = EGL14.eglCreatePbufferSurface(dpy, cfgs[0], pbAttrs, 0);
            if (pb == EGL14.EGL_NO_SURFACE || pb == null) {
                return null;
            }
            // glGetString needs a current context, which is why a pbuffer and context are created
            // first.
            if (!EGL14.eglMakeCurrent(dpy, pb, pb, ctx)) {
                return null;
            }
            return GLES20.glGetString(GLES20.GL_RENDERER);
        } catch (Throwable e) {
            SentryLogcatAdapter.w("ImpellerBlocklist", "GL renderer probe failed", e);
            return null;
        } finally {
            // Runs on every return path: it unbinds first, destroys only the objects that were
            // created, and then terminates the display.
            EGL14.eglMakeCurrent(dpy, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (pb != EGL14.EGL_NO_SURFACE && pb != null) {
                EGL14.eglDestroySurface(dpy, pb);
            }
            if (ctx != EGL14.EGL_NO_CONTEXT && ctx != null) {
                EGL14.eglDestroyContext(dpy, ctx);
            }
            EGL14.eglTerminate(dpy);
        }
    }

    /**
     * The reply may be null, as for lifecycle events, in which case the engine's answer is
     * dropped.
     */
    private void postMessage(@NonNull String channel, ByteBuffer buffer, BinaryMessenger.BinaryReply reply) {
        PendingMessage message = new PendingMessage();
        message.channel = channel;
        message.buffer = buffer;
        message.reply = reply;
        messageQueue.add(message);
        runOnMainThread(() -> processMessageQueue());
    }

    /**
     * With no messenger yet, messages stay queued for onFlutterInitialized. After retirement they
     * are left in the queue for teardown to clear.
     */
    private void processMessageQueue() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SentryLogcatAdapter.e(TAG, "processMessageQueue must be called on the main thread");
            return;
        }
        if (retired) {
            return;
        }

        BinaryMessenger binaryMessenger = getBinaryMessenger();
        if (binaryMessenger != null) {
            while (!messageQueue.isEmpty()) {
                PendingMessage message = messageQueue.poll();
                if (message != null) {
                    binaryMessenger.send(message.channel, message.buffer, message.reply);
                }
            }
        }
    }

    /**
     * Runs inline when already on the main thread, so the work finishes before the caller returns;
     * from other threads it is posted.
     */
    private void runOnMainThread(@NonNull Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Posted from onActivityCreated through the decor view, so the panel is created on a later
     * main-loop pass and only if visibility was requested.
     */
    private void createPanelIfVisible() {
        if (!retired && panelVisible) {
            createPanel();
            if (panel != null) {
                panel.setHitTestRects(hitTestRects);
            }
        }
    }

    /**
     * On failure the panel stays null, and the next showPanel tries to create it again.
     */
    private void createPanel() {
        if (activity != null && panel == null && engine != null) {
            try {
                panel = new FlutterPanel(activity, engine, this);
            } catch (Exception e) {
                SentryLogcatAdapter.e(TAG, "createPanel failed", e);
            }
        }
    }

    /**
     * When no panel exists it is created instead of shown.
     */
    private void showPanel() {
        if (panel == null) {
            createPanel();
        } else {
            panel.show();
        }
    }

    private void hidePanel() {
        if (panel != null) {
            panel.hide();
        }
    }

    /**
     * The field is cleared before destroy runs, so a throwing destroy still leaves no stale panel
     * behind.
     */
    private void destroyPanel(boolean windowClosing) {
        FlutterPanel panel = this.panel;
        if (panel != null) {
            this.panel = null;
            try {
                panel.destroy(windowClosing);
            } catch (Exception e) {
                SentryLogcatAdapter.e(TAG, "destroyPanel failed", e);
            }
        }
    }

    /**
     * Encodes a standard method call named appLifecycleEvent with an int argument and queues it
     * like any other message.
     */
    private void sendAppLifecycleEvent(int state) {
        MethodCall methodCall = new MethodCall("appLifecycleEvent", state);
        ByteBuffer encodedBuffer = StandardMethodCodec.INSTANCE.encodeMethodCall(methodCall);
        postMessage(FLUTTER_PLATFORM_CHANNEL_NAME, encodedBuffer, null);
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle bundle) {
        // Instances of another class are ignored; a matching instance replaces the current
        // activity, which is how a recreated activity is adopted.
        if (retired || !activity.getClass().equals(activityClass)) {
            return;
        }
        this.activity = activity;
        changingConfigurations = false;
        if (lifecycle == null) {
            lifecycle = new LifecycleRegistry(this);
            lifecycle.addObserver(this);
        }
        // Reattaches an existing engine to the new activity and registry, for example after a
        // configuration-change detach.
        if (engine != null) {
            engine.getActivityControlSurface().attachToActivity(
                    activityComponent(activity),
                    lifecycle
            );
        }

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        activity.getWindow().getDecorView().post(() -> createPanelIfVisible());
        applyPendingWindowState();

        // Two consecutive events are queued on creation, and onActivityStarted queues the second
        // value again.
        sendAppLifecycleEvent(1);
        sendAppLifecycleEvent(2);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Identity comparison, so only the adopted instance drives the lifecycle.
        if (retired || activity != this.activity) {
            return;
        }
        if (lifecycle != null) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        sendAppLifecycleEvent(2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (retired || activity != this.activity) {
            return;
        }
        activityResumed = true;
        updateResumed();
    }

    public void onPanelResumed(Activity activity) {
        if (activity != this.activity) {
            return;
        }
        panelResumed = true;
        updateResumed();
    }

    /**
     * Example: the activity resumes first with the panel still paused, so nothing happens;
     * onPanelResumed then sets the second flag and ON_RESUME is sent.
     */
    private void updateResumed() {
        if (panelResumed && activityResumed) {
            if (lifecycle != null) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        }
    }

    public void onPanelPaused(Activity activity) {
        if (activity != this.activity) {
            return;
        }
        panelResumed = false;
        updatePaused();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (retired || activity != this.activity) {
            return;
        }
        activityResumed = false;
        updatePaused();
    }

    /**
     * The RESUMED-state check sends ON_PAUSE only once, even when the activity and the panel both
     * pause.
     */
    private void updatePaused() {
        if (!activityResumed || !panelResumed) {
            if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (retired || activity != this.activity) {
            return;
        }
        if (lifecycle != null) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        sendAppLifecycleEvent(3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * On a configuration change the registry, the panel and the engine's activity attachment are
     * dropped while the engine itself is kept for the new instance; any other destroy runs the
     * full teardown.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (retired || activity != this.activity) {
            return;
        }

        changingConfigurations = activity.isChangingConfigurations();

        if (!changingConfigurations) {
            teardown(true);
            return;
        }

        if (lifecycle != null) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycle.removeObserver(this);
            lifecycle = null;
        }

        destroyPanel(true);

        if (engine != null) {
            engine.getActivityControlSurface().detachFromActivityForConfigChanges();
        }

        this.activity = null;
    }

    private void teardownOnDestroy() {
        teardown(false);
    }

    /**
     * From onActivityDestroyed the panel is destroyed as window-closing. From destroy() it depends
     * on whether the activity is finishing or destroyed, and with no activity both count as true.
     */
    private void teardown(boolean skipPanelCheck) {
        if (destroyed) {
            return;
        }

        destroyed = true;
        Activity currentActivity = activity;
        boolean finishing = (currentActivity != null) ? currentActivity.isFinishing() : true;
        boolean isDestroyed = (currentActivity != null) ? currentActivity.isDestroyed() : true;

        retired = true;

        application.unregisterActivityLifecycleCallbacks(this);
        application.unregisterComponentCallbacks(this);

        // The flag is reset so that this ON_DESTROY reaches onStateChanged as appIsDetached.
        if (lifecycle != null) {
            changingConfigurations = false;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycle.removeObserver(this);
            lifecycle = null;
        }

        destroyPanel(skipPanelCheck ? true : finishing || isDestroyed);

        if (engine != null) {
            engine.getActivityControlSurface().detachFromActivity();
            engine.destroy();
            engine = null;
        }
        FlutterEngineCache.getInstance().remove(DEFAULT_FLUTTER_ENGINE_ID);
        synchronized (pendingHandlers) {
            pendingHandlers.clear();
        }
        messageQueue.clear();
        // The concurrent key set tolerates completeTicket removing entries during this loop; each
        // leftover ticket gets a null reply.
        for (Long ticket : outstandingTickets) {
            completeTicket(ticket, null);
        }
        this.activity = null;
    }

    /**
     * Maps start and pause to inactive, resume to resumed, stop to paused, and a non-configuration
     * destroy to detached; nothing is sent while no engine exists.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        FlutterEngine current = engine;
        if (current != null) {
            switch (event) {
                case ON_START:
                case ON_PAUSE:
                    event.toString();
                    current.getLifecycleChannel().appIsInactive();
                    break;
                case ON_RESUME:
                    event.toString();
                    current.getLifecycleChannel().appIsResumed();
                    break;
                case ON_STOP:
                    event.toString();
                    current.getLifecycleChannel().appIsPaused();
                    break;
                case ON_DESTROY:
                    if (changingConfigurations) {
                        break;
                    }
                    event.toString();
                    current.getLifecycleChannel().appIsDetached();
                    break;
                default:
                    break;
            }
        }
    }

    // ComponentCallbacks2

    @Override
    public void onTrimMemory(int level) {
        if (retired) {
            return;
        }
        FlutterEngine current = engine;
        if (current == null) {
            return;
        }
        // The engine gets low-memory warnings at TRIM_MEMORY_RUNNING_LOW and higher levels, and
        // its renderer receives every level.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            current.getDartExecutor().notifyLowMemoryWarning();
            current.getSystemChannel().sendMemoryPressureWarning();
        }
        current.getRenderer().onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Forwarded to the engine's activity plugins only while a panel exists, and the same rule
     * holds for the two methods below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (panel != null) {
            FlutterEngine current = engine;
            if (current != null) {
                current.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (panel != null) {
            FlutterEngine current = engine;
            if (current != null) {
                current.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onUserLeaveHint() {
        if (panel != null) {
            FlutterEngine current = engine;
            if (current != null) {
                current.getActivityControlSurface().onUserLeaveHint();
            }
        }
    }
}
