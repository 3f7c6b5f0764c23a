/*
 * Runs one of many unrelated deferred jobs from a single Runnable. The `kind` value, set at
 * construction, picks a case in `run()`, and each case casts the untyped `target` and `payload`
 * fields to the types it needs. The jobs include handing a future's outcome to a callback, popup,
 * font and clipboard updates, analytics and help-screen actions, billing timeout reports,
 * reference cleanup, task completion, and a long one-time measurement startup with consent
 * handling. Several cases hand their work to private helpers in this class. Any Throwable escaping
 * a case is rethrown unchanged through `sneakyThrow`. Operands whose types do not match the chosen
 * kind fail only when the task runs.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.helpshift.activities.HSMainActivity;
import com.sellerex.titan.GameApp;
import com.sellerex.titan.HelpshiftTitan;
import com.sellerex.titan.KeyboardDialog;
import com.sellerex.titan.ProductQueryCallback;
import com.sellerex.titan.ScExternalWebView;
import com.sellerex.titan.VirtualKeyboardHandler;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

/**
 * Each kind reads `target` and `payload` with its own casts, so a task built with operands of the
 * wrong type fails with a ClassCastException when it runs, not when it is constructed.
 */
public final class DispatchTask2 implements Runnable {
    @Override
    public final void run() {
        // The outer try catches every Throwable raised inside a case, including checked ones, and
        // rethrows it through sneakyThrow, so `run()` needs no throws clause.
        try {
            int a = this.kind;
            // `z` starts true. Case 27 clears it when the decremented counter went negative, and
            // the default case clears it when no identity reset is needed; no other case reads it.
            boolean z = true;
            switch (a) {
                case 0: {
                    CallbackWrapper<Object> callback = (CallbackWrapper<Object>) this.target;
                    Object result;
                    try {
                        // The future's outcome comes from FutureUtils.getResult. An
                        // ExecutionException is unwrapped so the callback sees the task's own
                        // failure, and a null cause falls back to the wrapper exception itself.
                        result = FutureUtils.getResult((Future<Object>)this.payload);
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            callback.onFailure(e);
                        } else {
                            callback.onFailure(cause);
                        }
                        return;
                    } catch (RuntimeException | Error e) {
                        // Any RuntimeException or Error thrown while getting the result also goes
                        // to onFailure. The return stops onSuccess from firing as well.
                        callback.onFailure(e);
                        return;
                    }
                    // Reached only when getResult returned normally; a null result is passed on as
                    // a success.
                    callback.onSuccess(result);
                    return;
                }
                case 1: {
                    // The payload is the helper to show and the target is the object whose fields
                    // `c`, `v`, `i0` and `k0` are read and written below.
                    PopupHelper popupHelper = (PopupHelper)this.payload;
                    androidx.appcompat.widget.b popupRoot = (androidx.appcompat.widget.b)this.target;
                    // If `c` and its callback are both set, onClose is called with that state
                    // before anything is shown.
                    if (popupRoot.c != null) {
                        PresenterState presenterState = popupRoot.c;
                        if (presenterState.callback != null) {
                            PresenterCallback presenterCallback = presenterState.callback;
                            presenterCallback.onClose(presenterState);
                        }
                    }
                    View oldAnchor = (View)popupRoot.v;
                    // A popup is attempted only while the view in `v` is non-null and has a window
                    // token; a detached view skips showing entirely.
                    if (oldAnchor != null && oldAnchor.getWindowToken() != null) {
                        // tryShow is tried first. If it fails, `show(0, 0, false, false)` is used
                        // instead, but only when the helper has an anchor. `i0` records the helper
                        // only when one of those two paths ran.
                        if (!popupHelper.tryShow()) {
                            if (popupHelper.anchor != null) {
                                popupHelper.show(0, 0, false, false);
                                popupRoot.i0 = popupHelper;
                            }
                        } else {
                            popupRoot.i0 = popupHelper;
                        }
                    }
                    // `k0` is cleared on every path, whether or not a popup was shown.
                    popupRoot.k0 = null;
                    return;
                }
                // The application in `payload` stops delivering lifecycle events to the callbacks
                // held in `target`.
                case 2:
                    ((Application)this.payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks)this.target);
                    return;
                case 3:
                    try {
                        // Any exception here, including a null ClipboardManager from
                        // getSystemService, is passed to GameApp.debuggerException instead of
                        // being thrown.
                        ClipboardManager cm = (ClipboardManager)((GameApp)this.payload).getSystemService("clipboard");
                        // The clip's label is the literal "text", and the target string is the
                        // copied content.
                        ClipData data = ClipData.newPlainText("text", (String)this.target);
                        cm.setPrimaryClip(data);
                    } catch (Exception e) {
                        GameApp.debuggerException(e);
                    }
                    return;
                case 4: {
                    FontHolder fontHolder = (FontHolder)this.payload;
                    Typeface font = (Typeface)this.target;
                    // `fontTarget` may be null; in that case the typeface in `target` is dropped
                    // without any report.
                    BundleFactory factory = (BundleFactory) (fontHolder.fontTarget);
                    if (factory != null) {
                        factory.setTypeface(font);
                    }
                    return;
                }
                case 5:
                    try {
                        // The JSON array is sent with false as the final flag. A
                        // NetworkErrorFactory failure is passed to CacheMetadata.warn as a failed
                        // quit event, not propagated.
                        EventSender.send((EventSender)this.target, (JSONArray)this.payload, false);
                    } catch (NetworkErrorFactory e) {
                        CacheMetadata.warn("analyticsMngr", "Failed to send quit event", e);
                    }
                    return;
                case 6: {
                    // The holder is reached through a weak reference. If it has been collected,
                    // the web view in `payload` is never added to any container.
                    ContentHolder adHolder = ((WeakReference<ContentHolder>)((ViewRef)this.target).holderRef).get();
                    if (adHolder != null) {
                        WebView newAd = (WebView)this.payload;
                        adHolder.container.addView(newAd);
                    }
                    return;
                }
                case 7: {
                    // Same weak-reference guard as case 6: a collected fragment means the intent
                    // in `payload` is silently dropped.
                    Fragment fragment = ((WeakReference<HelpFragment>)((ConversationHolder)this.target).fragmentRef).get();
                    if (fragment != null) {
                        Intent intent = (Intent)this.payload;

                        try {
                            fragment.startActivity(intent);
                        } catch (Exception e) {
                            // Unable to resolve the activity for the current intent.
                            CacheMetadata.warn("HelpCenter", "Unable to resolve the activity for this intent", e);
                        }
                    }
                    return;
                }
                case 8:
                    // Delegates to MessageFormatter2.launch with the payload string and
                    // HSMainActivity as the activity class.
                    MessageFormatter2.launch((MessageFormatter2) this.target, (String) this.payload, HSMainActivity.class);
                    return;
                case 9: {
                    PushState pushNotification = (PushState)this.payload;
                    // The unread count goes up only when the notification arrived outside the
                    // foreground; for example, a stored 2 becomes 3. The store's get receives 0 as
                    // its first argument.
                    if (!pushNotification.inForeground) {
                        CounterStore counter = pushNotification.store;
                        int unreadCount = ((Integer)(counter.get(0, "push_unread_count")));
                        counter.put(unreadCount + 1, "push_unread_count");
                    }
                    // The alert text is taken from the target map's "alert" key and shown whether
                    // or not the count changed; a missing key passes null to showAlert.
                    String msg = (String)((Map)this.target).get("alert");
                    pushNotification.presenter.showAlert(msg, true);
                    return;
                }
                case 10:
                    try {
                        // `refreshOnResume` is set before the FAQ call, so it stays true even when
                        // showFaqSection throws.
                        HelpshiftTitan.refreshOnResume = true;
                        MiscUtils.showFaqSection(GameApp.getInstance(), (String) this.payload, (HashMap) this.target);
                    } catch (Exception pluginException) {
                        // Any Exception from the FAQ call is caught and passed to o0.e with the
                        // tag and the method name.
                        io.sentry.android.core.o0.e("HelpshiftTitan", "HelpshiftTitan.showFAQSection", pluginException);
                    }
                    return;
                case 11: {
                    KeyboardDialog keyboardDialog = (KeyboardDialog)this.target;
                    // The payload string is turned into an asset path; a null or blank path is
                    // passed to o0.q and nothing is shown.
                    String fontPath = VirtualKeyboardHandler.getFontPath((String)this.payload);
                    if (fontPath != null && fontPath.trim().length() > 0) {
                        Context context = keyboardDialog.activity;
                        HashMap typefaces = FontCache.typefaces;
                        Typeface font;
                        // FontCache.typefaces is a shared static map keyed by path, so a second
                        // request for the same path skips createFromAsset and reuses the stored
                        // Typeface.
                        if (typefaces.containsKey(fontPath)) {
                            font = (Typeface) typefaces.get(fontPath);
                        } else {
                            font = Typeface.createFromAsset(context.getAssets(), fontPath);
                            typefaces.put(fontPath, font);
                        }
                        if (font != null) {
                            // The font is applied on the activity's UI thread through a
                            // TypefaceRunnable of kind 16 that receives this task.
                            keyboardDialog.activity.runOnUiThread(new TypefaceRunnable(16, this, font, false));
                        } else {
                            // Reached when the cached or loaded typeface is null; nothing is
                            // posted to the UI thread.
                            io.sentry.android.core.o0.q("KeyboardDialog", "Failed to load font from");
                        }
                    } else {
                        io.sentry.android.core.o0.q("KeyboardDialog", "Failed to find path for font");
                    }
                    return;
                }
                case 12: {
                    // `i` counts tasks taken from the queue after the first one. Once it reaches
                    // 16, the loop checks on each further task whether it should hand the thread
                    // back to the dispatcher.
                    int i = 0;
                    try {
                        while (true) {
                            try {
                                ((Runnable)this.payload).run();
                            } catch (Throwable t3) {
                                // A throwing task goes to BundleFactory.handleException and the
                                // loop keeps draining, so one failing task does not stop the tasks
                                // queued behind it.
                                BundleFactory.handleException(t3, kotlin.coroutines.g.a);
                            }
                            // An empty queue ends the worker. Otherwise the payload field is
                            // reused to hold the next task, which is why that field is not final.
                            Runnable j = ((TaskQueue) this.target).poll();
                            if (j == null) {
                                return;
                            }
                            this.payload = j;
                            i++;
                            // Example: with 20 queued tasks, the 16th poll makes `i` 16. If
                            // isDispatchNeeded is true, this same runnable is dispatched again and
                            // returns. If it is false, the loop carries on and asks again after
                            // every later task.
                            if (i < 16) continue;
                            // allow other tasks on the dispatcher thread to run
                            if (AppUtils.isDispatchNeeded(((TaskQueue) this.target).dispatcher, ((TaskQueue) this.target))) {
                                AppUtils.dispatch(((TaskQueue) this.target).dispatcher, ((TaskQueue) this.target), this);
                                return;
                            }
                        }
                    } catch (Throwable t) {
                        // Anything escaping the loop first decrements the queue's running counter
                        // while holding its lock, and only then is rethrown.
                        synchronized (((TaskQueue) this.target).lock) {
                            TaskQueue.runningUpdater.decrementAndGet(((TaskQueue) this.target));
                        }
                        throw t;
                    }
                }
                // Hands `target` to the Acceptor held in `payload`.
                case 13:
                    ((Acceptor) this.payload).accept(this.target);
                    return;
                case 14:
                    // Passes the configured timeoutMs to o0.q, then posts a DispatchRunnable of
                    // kind 13 with the payload string to the view, and then tries to finish
                    // activity request code 41036.
                    io.sentry.android.core.o0.q(
                            "ScExternalWebView",
                            "ScExternalWebView timeout after " + ((ScExternalWebView)this.target).timeoutMs + "ms");
                    GameApp.getInstance().runOnView(
                            new DispatchRunnable((String)this.payload, 13, this)
                    );
                    try {
                        // A failure to finish the activity is only passed to o0.q, so the timeout
                        // path always returns normally.
                        GameApp.getInstance().finishActivity(41036);
                    } catch (Exception e) {
                        io.sentry.android.core.o0.q("ScExternalWebView", "Could not close Custom Tab on timeout: " + e.getMessage());
                    }
                    return;
                case 15: {
                    CounterStore counterStore = (CounterStore)this.target;
                    ((Lifecycle)counterStore.lifecycle).refresh();
                    if (counterStore.isReady()) {
                        ((Dispatcher) counterStore.dispatcher).dispatch((String) this.payload, counterStore.getConfig(), false, new FontHolder(counterStore, 6));
                    }
                    return;
                }
                case 16: {
                    Result<Object> result2 = (Result) this.payload;
                    ResultListener listener = (ResultListener) this.target;
                    Object value = result2.value;
                    // A null value counts as a failure, and the listener's notify method is never
                    // called.
                    if (value == null) {
                        listener.onNotifyListenerFailed();
                        return;
                    }
                    try {
                        listener.notifyListener(value);
                    } catch (RuntimeException runtimeException) {
                        listener.onNotifyListenerFailed();
                        throw runtimeException;
                    }
                    return;
                }
                case 17: {
                    TimeoutReporter reporter = (TimeoutReporter)this.payload;
                    ListenerAdapter listener = (ListenerAdapter)this.target;
                    com.google.android.gms.internal.play_billing.zzjs key = com.google.android.gms.internal.play_billing.zzjs.EXECUTE_ASYNC_TIMEOUT;
                    RequestKey result = RequestKeys.timeoutResult;
                    // Billing timeout path: report code 9 with the shared timeout result and
                    // EXECUTE_ASYNC_TIMEOUT, then pass that same result and `zzca.zzk()` to the
                    // listener.
                    reporter.report(9, result, key);
                    listener.onResult(result, com.google.android.gms.internal.play_billing.zzca.zzk());
                    return;
                }
                case 18: {
                    TimeoutReporter reporter2 = (TimeoutReporter)this.payload;
                    DispatchAdapter dispatchAdapter = (DispatchAdapter)this.target;
                    com.google.android.gms.internal.play_billing.zzjs key2 = com.google.android.gms.internal.play_billing.zzjs.EXECUTE_ASYNC_TIMEOUT;
                    RequestKey result2 = RequestKeys.timeoutResult;
                    // Same timeout pattern as case 17, with code 13; the adapter receives the
                    // timeout result and null.
                    reporter2.report(13, result2, key2);
                    dispatchAdapter.onCountryChanged(result2, null);
                    return;
                }
                case 19: {
                    ReferenceQueue referenceQueue = (ReferenceQueue)this.payload;
                    // Loops until the target set is empty. Each pass blocks on the reference
                    // queue, and an InterruptedException is swallowed, so an interrupt never ends
                    // the loop.
                    while (!((Set) this.target).isEmpty()) {
                        try {
                            CleanupRef ref = (CleanupRef) referenceQueue.remove();
                            // A reference is handled only if removing it from its `refs` set
                            // succeeds, so cleanup runs at most once per reference. clear() is
                            // called before the cleanup runnable.
                            if (ref.refs.remove(ref)) {
                                ref.clear();
                                ref.cleanup.run();
                            }
                        } catch (InterruptedException unused) {}
                    }
                    return;
                }
                case 20: {
                    TimeoutReporter computationReporter = (TimeoutReporter)this.payload;
                    ProductQueryCallback productCache = (ProductQueryCallback)this.target;
                    com.google.android.gms.internal.play_billing.zzjs reason = com.google.android.gms.internal.play_billing.zzjs.EXECUTE_ASYNC_TIMEOUT;
                    RequestKey productsQueried = RequestKeys.timeoutResult;
                    // Code 7 is reported. The product callback then gets the timeout result and a
                    // ResultContainer of kind 6 built from two `zzca.zzk()` values.
                    computationReporter.report(7, productsQueried, reason);
                    ResultContainer productsQueriedResultContainer = new ResultContainer(6, com.google.android.gms.internal.play_billing.zzca.zzk(), com.google.android.gms.internal.play_billing.zzca.zzk());
                    productCache.onProductsQueried(productsQueried, productsQueriedResultContainer);
                    return;
                }
                case 21: {
                    Callable<Object> callable = (Callable<Object>) this.payload;
                    TaskCompletionSource<Object> taskCompletionSource = (TaskCompletionSource<Object>) this.target;
                    Object result3;
                    try {
                        // An MlkitException passes through to the task unchanged. Any other
                        // Exception is wrapped with a generic internal-error message. Errors are
                        // not caught here and go to the outer catch.
                        result3 = callable.call();
                    } catch (MlkitException e) {
                        taskCompletionSource.setException(e);
                        return;
                    } catch (Exception e) {
                        taskCompletionSource.setException(
                                new MlkitException("Internal error has occurred when executing ML Kit tasks", e));
                        return;
                    }
                    // setResult is reached only when call() returned, so the task completes
                    // exactly once on each normal path.
                    taskCompletionSource.setResult(result3);
                    return;
                }
                case 22: {
                    // One-time measurement startup. It builds and stores the config, identity,
                    // event and upload components. It then initialises the helper, the prefs, the
                    // identity and the job helper, in that order, each guarded by its own
                    // initialized flag. After that it applies consent defaults and startup checks.
                    // If any of those four flags is already set, ErrorLogger.reportState is called
                    // and nothing after that point runs.
                    ConsentStatus initialConsentStatus2 = ConsentStatus.UNINITIALIZED;

                    MeasurementHub c2 = (MeasurementHub) this.target;
                    SessionConfig sessionConfig = (SessionConfig) this.payload;

                    SessionTracker sessionTracker = c2.sessionTracker;
                    MeasurementLogger logger = c2.logger;
                    MeasurementPrefs prefs = c2.prefs;
                    EventHelper helper2 = c2.eventHelper;

                    // The session tracker must be started and this must run on the worker thread
                    // before any component is created.
                    MeasurementHub.checkStarted(sessionTracker);
                    sessionTracker.checkOnWorker();
                    AppMetadata appMetadata = c2.metadata;
                    ((MeasurementHub) appMetadata.hub).getClass();
                    // Each component is constructed and initialised before it is stored on `c2`,
                    // so `c2` never holds one that has not been initialised.
                    ConfigCache2 configCache2 = new ConfigCache2(c2);
                    configCache2.initializeEarly();
                    c2.configCache = configCache2;

                    zzdd initParams = sessionConfig.initParams;
                    // Without init params, AppIdentity receives installation id 0.
                    long installationId = initParams == null ? 0L : initParams.zza;

                    AppIdentity identity2 = new AppIdentity(c2, sessionConfig.origin, installationId);
                    identity2.initialize();
                    c2.identity = identity2;

                    EventBatcher events = new EventBatcher(c2);
                    events.initialize();
                    c2.eventBatcher = events;

                    UploadScheduler sg = new UploadScheduler(c2);
                    sg.initialize();
                    c2.uploadScheduler = sg;

                    MeasurementHub helperHub = (MeasurementHub) helper2.hub;
                    // The helper's random seed comes from SecureRandom. A zero draw is retried
                    // once. If the retry is also zero, a warning is logged and the zero is still
                    // stored.
                    if (!helper2.initialized) {
                        helper2.checkOnWorker();
                        Random secureRandom = new SecureRandom();
                        long n = secureRandom.nextLong();
                        if (n == 0L) {
                            n = secureRandom.nextLong();
                            if (n == 0L) {
                                MeasurementLogger logger3 = ((MeasurementHub) helper2.hub).logger;
                                MeasurementHub.checkStarted(logger3);
                                logger3.warn.log("Utils falling back to Random for random id");
                            }
                        }
                        helper2.randomSeed.set(n);
                        // Every component that finishes initialising increments the hub's
                        // initializedCount. The total is compared with componentCount further
                        // down.
                        helperHub.initializedCount.incrementAndGet();
                        helper2.initialized = true;

                        if (!prefs.initialized) {
                            // Opens the measurement preferences file with mode 0. On the first
                            // launch the stored has_been_opened flag is false, which is exactly
                            // when the flag gets written as true.
                            prefs.preferences = ((MeasurementHub) prefs.hub).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                            boolean firstRun = prefs.preferences.getBoolean("has_been_opened", false);
                            prefs.hasBeenOpened = firstRun;
                            if (!firstRun) {
                                SharedPreferences.Editor edit = prefs.preferences.edit();
                                edit.putBoolean("has_been_opened", true);
                                edit.apply();
                            }
                            // A negative prefsWindowMillis flag is clamped to 0; for example, -5
                            // becomes 0, while 3600000 is kept as it is.
                            prefs.monitoringWindow = new PrefsWindow(prefs, Math.max(0L, ((Long) FlagDefinitions.prefsWindowMillis.get(null)).longValue()));
                            ((MeasurementHub) prefs.hub).initializedCount.incrementAndGet();
                            prefs.initialized = true;

                            AppIdentity appIdentity = c2.identity;
                            if (!appIdentity.initialized) {
                                MeasurementHub identityHub = (MeasurementHub) appIdentity.hub;
                                MeasurementLogger identityLogger = identityHub.logger;
                                MeasurementHub.checkStarted(identityLogger);
                                identityLogger.debug.logValues(appIdentity.sdkVersion, "sdkVersion bundled with app, dynamiteVersion", appIdentity.dynamiteVersion);
                                Context context = identityHub.context;
                                String packageName = context.getPackageName();
                                PackageManager packageManager = context.getPackageManager();
                                String installer;
                                String appName;
                                int versionCode;
                                String versionName;
                                // With no PackageManager, every identity field keeps a fallback:
                                // versionCode Integer.MIN_VALUE, name and version "Unknown",
                                // installer "unknown".
                                if (packageManager == null) {
                                    MeasurementHub.checkStarted(identityLogger);
                                    identityLogger.error.logValue(MeasurementLogger.safeId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                                    versionCode = Integer.MIN_VALUE;
                                    versionName = "Unknown";
                                    installer = "unknown";
                                    appName = "Unknown";
                                } else {
                                    versionName = "Unknown";
                                    try {
                                        // An IllegalArgumentException from the installer lookup
                                        // sets the installer to "unknown" and is logged.
                                        installer = packageManager.getInstallerPackageName(packageName);
                                    } catch (IllegalArgumentException unused) {
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.error.logValue(MeasurementLogger.safeId(packageName), "Error retrieving app installer package name. appId");
                                        installer = "unknown";
                                    }
                                    // A null installer becomes "manual_install", and
                                    // "com.android.vending" is replaced by an empty string; any
                                    // other installer name is kept.
                                    if (installer == null) {
                                        installer = "manual_install";
                                    } else if ("com.android.vending".equals(installer)) {
                                        installer = "";
                                    }
                                    appName = "Unknown";
                                    versionCode = Integer.MIN_VALUE;
                                    try {
                                        // Label and version come from the package info. An empty
                                        // label keeps "Unknown". A NameNotFoundException leaves
                                        // versionName "Unknown" and sets versionCode to
                                        // Integer.MIN_VALUE.
                                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                                        if (packageInfo != null) {
                                            CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                            if (!TextUtils.isEmpty(label)) {
                                                appName = label.toString();
                                            }
                                            versionName = packageInfo.versionName;
                                            versionCode = packageInfo.versionCode;
                                        }
                                    } catch (PackageManager.NameNotFoundException unused2) {
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.error.logValues(MeasurementLogger.safeId(packageName), "Error retrieving package info. appId, appName", appName);
                                        versionCode = Integer.MIN_VALUE;
                                    }
                                }
                                appIdentity.packageName = packageName;
                                appIdentity.installerPackage = installer;
                                appIdentity.versionName = versionName;
                                appIdentity.versionCode = versionCode;
                                appIdentity.appName = appName;
                                // The install timestamp is always set to 0 at this point.
                                appIdentity.installTimestamp = 0L;
                                // The collection state only chooses which message is logged.
                                // States 2 and 5, or any unlisted value, fall to the default
                                // branch, which logs both a disabled message and an invalid-state
                                // error.
                                int state = identityHub.getCollectionState();
                                switch (state) {
                                    case 0:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.debug.log("App measurement collection enabled");
                                        break;
                                    case 1:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.info.log("App measurement deactivated via the manifest");
                                        break;
                                    case 3:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                                        break;
                                    case 4:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.info.log("App measurement disabled via the manifest");
                                        break;
                                    case 6:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                                        break;
                                    case 7:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.info.log("App measurement disabled via the global data collection setting");
                                        break;
                                    case 8:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.info.log("App measurement disabled due to denied storage consent");
                                        break;
                                    default:
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.info.log("App measurement disabled");
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.severe.log("Invalid scion state in identity");
                                        break;
                                }
                                // googleAppId starts empty, so a failed or empty lookup leaves it
                                // as an empty string rather than null.
                                appIdentity.googleAppId = "";

                                try {
                                    String googleId = AppIdProvider.getGoogleAppId(context, identityHub.appIdSource);
                                    appIdentity.googleAppId = !TextUtils.isEmpty(googleId) ? googleId : "";
                                    // The "enabled" debug line is written only for collection
                                    // state 0.
                                    if (state == 0) {
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.debug.logValues(appIdentity.packageName, "App measurement enabled for app package, google app id", appIdentity.googleAppId);
                                    }
                                } catch (IllegalStateException illegalState) {
                                    MeasurementHub.checkStarted(identityLogger);
                                    identityLogger.error.logValues(MeasurementLogger.safeId(packageName), "Fetching Google App Id failed with exception. appId", illegalState);
                                }
                                // The safelist is cleared, then rebuilt from the
                                // analytics.safelisted_events metadata entry, which holds a
                                // string-array resource id.
                                appIdentity.safelistedEvents = null;

                                AppMetadata metadata = identityHub.metadata;
                                MeasurementHub metadataHub = (MeasurementHub) metadata.hub;
                                CacheMetadata.requireNonEmpty("analytics.safelisted_events");
                                BaseBundle bundle = metadata.getMetadataBundle();
                                Integer number;
                                // A null metadata bundle and a missing key both leave `number`
                                // null; only the null bundle is logged.
                                if (bundle == null) {
                                    MeasurementLogger get2 = metadataHub.logger;
                                    MeasurementHub.checkStarted(get2);
                                    get2.error.log("Failed to load metadata: Metadata bundle is null");
                                    number = null;
                                } else if (bundle.containsKey("analytics.safelisted_events")) {
                                    number = bundle.getInt("analytics.safelisted_events");
                                } else {
                                    number = null;
                                }

                                List<String> safelist = null;
                                if (number != null) {
                                    try {
                                        // An unresolvable resource id is logged and the safelist
                                        // stays null.
                                        String[] strings = metadataHub.context.getResources().getStringArray(number);
                                        if (strings != null) {
                                            safelist = Arrays.asList(strings);
                                        }
                                    } catch (Resources.NotFoundException notFound) {
                                        MeasurementLogger get3 = metadataHub.logger;
                                        MeasurementHub.checkStarted(get3);
                                        get3.error.logValue(notFound, "Failed to load string array from metadata: resource not found");
                                    }
                                }

                                if (safelist != null) {
                                    // An empty list is ignored with a notice. A non-empty list is
                                    // adopted only if every entry passes isValidName, so one bad
                                    // name discards the whole list.
                                    if (safelist.isEmpty()) {
                                        MeasurementHub.checkStarted(identityLogger);
                                        identityLogger.notice.log("Safelisted event list is empty. Ignoring");
                                    } else {
                                        boolean valid = true;
                                        for (String eventName : safelist) {
                                            EventHelper eventHelper = identityHub.eventHelper;
                                            MeasurementHub.checkNotNull(eventHelper);
                                            if (!eventHelper.isValidName("safelisted event", eventName)) {
                                                valid = false;
                                                break;
                                            }
                                        }
                                        if (valid) {
                                            appIdentity.safelistedEvents = safelist;
                                        }
                                    }
                                }

                                if (packageManager != null) {
                                    // contextFlag is 1 only when a PackageManager exists and
                                    // hasContextFlag returns true; otherwise it is 0.
                                    appIdentity.contextFlag = AppUtils.hasContextFlag(context) ? 1 : 0;
                                } else {
                                    appIdentity.contextFlag = 0;
                                }
                                ((MeasurementHub) appIdentity.hub).initializedCount.incrementAndGet();
                                appIdentity.initialized = true;
                                // JobHelper is constructed and initialised. Its own flag is then
                                // checked before it fetches the jobscheduler system service and
                                // counts itself as initialised.
                                JobHelper jobHelper = new JobHelper(c2);
                                jobHelper.initialize();
                                c2.jobHelper = jobHelper;

                                if (!jobHelper.initialized) {
                                    jobHelper.jobScheduler = (JobScheduler) ((MeasurementHub) jobHelper.hub).context.getSystemService("jobscheduler");
                                    ((MeasurementHub) jobHelper.hub).initializedCount.incrementAndGet();
                                    jobHelper.initialized = true;

                                    MeasurementHub.checkStarted(logger);

                                    Logger2 verbose = logger.verbose;
                                    Logger2 info = logger.info;
                                    Logger2 debug = logger.debug;
                                    Logger2 error = logger.error;

                                    appMetadata.getVersion();
                                    // The version logged here is the fixed value 130000.
                                    info.logValue(130000L, "App measurement initialized, version");

                                    MeasurementHub.checkStarted(logger);
                                    info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");

                                    String str2 = identity2.getDebugAppId();
                                    // If the debug app id matches the configured debug app, the
                                    // log explains how to turn faster debug logging off; otherwise
                                    // it gives the command to turn it on for this id.
                                    if (helper2.matchesDebugApp(str2, appMetadata.debugAppId)) {
                                        MeasurementHub.checkStarted(logger);
                                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                                    } else {
                                        MeasurementHub.checkStarted(logger);
                                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(str2)));
                                    }

                                    MeasurementHub.checkStarted(logger);
                                    verbose.log("Debug-level message logging enabled");

                                    // A mismatch between componentCount and initializedCount is
                                    // logged as an error, but startup continues and `started` is
                                    // set anyway.
                                    if (c2.componentCount != c2.initializedCount.get()) {
                                        MeasurementHub.checkStarted(logger);
                                        error.logValues(c2.componentCount, "Not all components initialized", c2.initializedCount.get());
                                    }
                                    c2.started = true;

                                    long initTimestamp = c2.startTime;
                                    ConsentType analytics = ConsentType.ANALYTICS_STORAGE;
                                    MeasurementController instance = c2.controller;

                                    MeasurementHub.checkStarted(sessionTracker);
                                    sessionTracker.checkOnWorker();

                                    MeasurementHub.checkPresent(c2.jobHelper);
                                    // Upload eligibility decides whether the app receiver below is
                                    // registered and whether an upload job is scheduled.
                                    zzin status = c2.jobHelper.getUploadEligibility();
                                    zzin eligible = zzin.CLIENT_UPLOAD_ELIGIBLE;
                                    zzql.zza();

                                    boolean triggersEnabled = appMetadata.isFlagEnabled(null, FlagDefinitions.triggerUrisEnabled);
                                    boolean uploadEligible = status == eligible;
                                    // the receiver is needed for trigger URIs or for client-side upload
                                    boolean register = uploadEligible;
                                    // With trigger URIs enabled, trigger mode 1 also forces
                                    // registration. For example, an app that is not
                                    // upload-eligible but is in mode 1 registers the receiver
                                    // without scheduling an upload.
                                    if (triggersEnabled) {
                                        helper2.checkOnWorker();
                                        if (helper2.getTriggerMode() == 1L) {
                                            register = true;
                                        }
                                    }
                                    if (register) {
                                        helper2.checkOnWorker();
                                        IntentFilter filter = new IntentFilter();
                                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                                        filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                                        zzw w = new zzw(helperHub);
                                        // The receiver is registered for both TRIGGERS_AVAILABLE
                                        // and BATCHES_AVAILABLE, with flag value 2.
                                        ReceiverCompat.registerReceiver(helperHub.context, w, filter, 2);
                                        MeasurementLogger receiverLogger = helperHub.logger;
                                        MeasurementHub.checkStarted(receiverLogger);
                                        receiverLogger.verbose.log("Registered app receiver");
                                        if (uploadEligible) {
                                            MeasurementHub.checkPresent(c2.jobHelper);
                                            // The upload job uses the uploadDelay flag and is
                                            // scheduled only when upload-eligible, so a
                                            // registration made only for triggers schedules
                                            // nothing.
                                            c2.jobHelper.scheduleUpload((Long) FlagDefinitions.uploadDelay.get(null));
                                        }
                                    }

                                    RemoteConfigStore remote = prefs.instanceIdPref;
                                    ConsentState2 currentConsent = prefs.getConsentState();
                                    int lastRequestedConsent = currentConsent.source;

                                    ConsentStatus adStorage = appMetadata.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                                    ConsentStatus analyticsStorage = appMetadata.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                                    ConsentState2 consent;
                                    // Manifest defaults for ad and analytics storage replace
                                    // stored consent only when at least one of them is set and
                                    // source -10 has precedence over the stored consent_source,
                                    // which reads as 100 when absent.
                                    if ((adStorage != initialConsentStatus2 || analyticsStorage != initialConsentStatus2) && ConsentState2.hasPrecedence(-10, prefs.getPrefs().getInt("consent_source", 100))) {
                                        EnumMap sw = new EnumMap<>(ConsentType.class);
                                        sw.put(ConsentType.AD_STORAGE, adStorage);
                                        sw.put(analytics, analyticsStorage);
                                        consent = new ConsentState2(sw, -10);
                                    } else {
                                        // Otherwise, a GMP app id with a last consent source of 0,
                                        // 10, 30 or 40 gets a bare source -10 state, applied with
                                        // false. `consent` stays null, so the stored state is used
                                        // below.
                                        if (!TextUtils.isEmpty(c2.getIdentity().getGmpAppId()) && (lastRequestedConsent == 0 || lastRequestedConsent == 30 || lastRequestedConsent == 10 || lastRequestedConsent == 40)) {
                                            MeasurementHub.checkComponent(instance);
                                            instance.applyConsent(new ConsentState2(-10), false);
                                        }
                                        consent = null;
                                    }

                                    // A manifest-derived consent is applied with true. On every
                                    // path updateConsent then receives either that consent or the
                                    // current stored state.
                                    if (consent != null) {
                                        MeasurementHub.checkComponent(instance);
                                        instance.applyConsent(consent, true);
                                    } else {
                                        consent = currentConsent;
                                    }
                                    MeasurementHub.checkComponent(instance);
                                    MeasurementHub sideEff2 = (MeasurementHub) (instance.hub);
                                    instance.updateConsent(consent);

                                    prefs.checkOnWorker();
                                    // The stored DMA consent source decides whether manifest or
                                    // init-param settings may override it.
                                    int dmaConsentSettings = ConsentSettings.parse(prefs.getPrefs().getString("dma_consent_settings", null)).source;
                                    ConsentStatus adPersonalization = appMetadata.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                                    if (adPersonalization != initialConsentStatus2) {
                                        MeasurementHub.checkStarted(logger);
                                        debug.logValue(adPersonalization, "Default ad personalization consent from Manifest");
                                    }

                                    ConsentStatus userData = appMetadata.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                                    // DMA settings take one of three paths. A set ad-user-data
                                    // default with precedence is applied first. Otherwise, a GMP
                                    // app id with stored source 0 or 30 gets empty settings at
                                    // -10. Otherwise, with no GMP app id, the init-param bundle is
                                    // applied at source 30, but only when it exists, has
                                    // precedence and contains a status that is set.
                                    if (userData != initialConsentStatus2 && ConsentState2.hasPrecedence(-10, dmaConsentSettings)) {
                                        MeasurementHub.checkComponent(instance);
                                        EnumMap userDataMap = new EnumMap<>(ConsentType.class);
                                        userDataMap.put(ConsentType.AD_USER_DATA, userData);
                                        instance.applyDmaSettings(new ConsentSettings(userDataMap, -10, null, null), true);
                                    } else if (!TextUtils.isEmpty(c2.getIdentity().getGmpAppId()) && (dmaConsentSettings == 0 || dmaConsentSettings == 30)) {
                                        MeasurementHub.checkComponent(instance);
                                        instance.applyDmaSettings(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
                                    } else if (TextUtils.isEmpty(c2.getIdentity().getGmpAppId()) && initParams != null) {
                                        Bundle initBundle = initParams.zzd;
                                        if (initBundle != null && ConsentState2.hasPrecedence(30, dmaConsentSettings)) {
                                            ConsentSettings service = ConsentSettings.fromBundle(30, initBundle);
                                            Iterator iterator = service.statuses.values().iterator();
                                            while (iterator.hasNext()) {
                                                if ((ConsentStatus) iterator.next() != initialConsentStatus2) {
                                                    MeasurementHub.checkComponent(instance);
                                                    instance.applyDmaSettings(service, true);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    Boolean tcfDataEnabled = appMetadata.getBooleanMeta("google_analytics_tcf_data_enabled");
                                    // TCF handling is on unless the manifest sets
                                    // google_analytics_tcf_data_enabled to false; a missing entry
                                    // counts as enabled.
                                    if (tcfDataEnabled == null || tcfDataEnabled) {
                                        MeasurementHub.checkStarted(logger);
                                        verbose.log("TCF client enabled.");
                                        MeasurementHub.checkComponent(instance);
                                        instance.checkOnWorker();
                                        MeasurementLogger measurementLogger = sideEff2.logger;
                                        MeasurementHub.checkStarted(measurementLogger);
                                        measurementLogger.verbose.log("Register tcfPrefChangeListener.");
                                        // The TCF task and listener are created once and reused.
                                        // The listener is then registered on the default
                                        // preferences, and updateTcf runs at once.
                                        if (instance.tcfListener == null) {
                                            instance.tcfTask = new ConsentListener(instance, sideEff2, 2);
                                            instance.tcfListener = new PrefListener(instance);
                                        }
                                        MeasurementPrefs listenerPrefs = sideEff2.prefs;
                                        MeasurementHub.checkNotNull(listenerPrefs);
                                        listenerPrefs.getDefaultPrefs().registerOnSharedPreferenceChangeListener(instance.tcfListener);
                                        MeasurementHub.checkComponent(instance);
                                        instance.updateTcf();
                                    }

                                    io.sentry.android.core.s firstOpen = prefs.firstOpenTime;
                                    // When `firstOpen.a()` returns 0, `firstOpen.b` is called with
                                    // the hub's start time and a debug line records it.
                                    if (firstOpen.a() == 0L) {
                                        MeasurementHub.checkStarted(logger);
                                        debug.logValue(initTimestamp, "Persisting first open");
                                        firstOpen.b(initTimestamp);
                                    }

                                    MeasurementHub.checkComponent(instance);
                                    ConsentGate consentGate = instance.consentGate;
                                    // If the consent gate is both pending and active, its pending
                                    // preference is cleared.
                                    if (consentGate.isPending() && consentGate.isActive()) {
                                        MeasurementPrefs gatePrefs = consentGate.hub.prefs;
                                        MeasurementHub.checkNotNull(gatePrefs);
                                        gatePrefs.pendingPref.set(null);
                                    }

                                    // If the hub is not ready but is enabled, each missing
                                    // permission or component is logged, and then uploading is
                                    // reported as impossible. A disabled hub logs nothing here.
                                    if (!c2.isReady()) {
                                        if (c2.isEnabled()) {
                                            if (!helper2.hasPermission("android.permission.INTERNET")) {
                                                MeasurementHub.checkStarted(logger);
                                                error.log("App is missing INTERNET permission");
                                            }
                                            if (!helper2.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                                MeasurementHub.checkStarted(logger);
                                                error.log("App is missing ACCESS_NETWORK_STATE permission");
                                            }
                                            Context hubContext = c2.context;
                                            // Receiver and service registration are checked only
                                            // for apps that are not instant apps and whose
                                            // metadata does not skip the check.
                                            if (!PackageWrappers.forContext(hubContext).isInstantApp() && !appMetadata.skipComponentCheck()) {
                                                if (!EventHelper.isReceiverRegistered(hubContext)) {
                                                    MeasurementHub.checkStarted(logger);
                                                    error.log("AppMeasurementReceiver not registered/enabled");
                                                }
                                                if (!EventHelper.isServiceRegistered(hubContext)) {
                                                    MeasurementHub.checkStarted(logger);
                                                    error.log("AppMeasurementService not registered/enabled");
                                                }
                                            }
                                            MeasurementHub.checkStarted(logger);
                                            error.log("Uploading is not possible. App measurement disabled");
                                        }
                                    } else {
                                        // If the GMP app id differs from the stored one, the
                                        // preferences are wiped except measurement_enabled, which
                                        // is read first and written back. Local events and upload
                                        // data are cleared, the upload scheduler reconnects,
                                        // first-open is reset to the start time, and the stored
                                        // instance id is dropped.
                                        if (!TextUtils.isEmpty(c2.getIdentity().getGmpAppId())) {
                                            String gmpAppId = c2.getIdentity().getGmpAppId();
                                            prefs.checkOnWorker();
                                            String sharedGmpAppId = prefs.getPrefs().getString("gmp_app_id", null);
                                            boolean empty = TextUtils.isEmpty(gmpAppId);
                                            boolean empty1 = TextUtils.isEmpty(sharedGmpAppId);
                                            if (!empty && !empty1) {
                                                CacheMetadata.requireNonNull(gmpAppId);
                                                if (!gmpAppId.equals(sharedGmpAppId)) {
                                                    MeasurementHub.checkStarted(logger);
                                                    info.log("Rechecking which service to use due to a GMP App Id change");
                                                    prefs.checkOnWorker();
                                                    prefs.checkOnWorker();
                                                    Boolean measurementEnabled;
                                                    if (prefs.getPrefs().contains("measurement_enabled")) {
                                                        measurementEnabled = prefs.getPrefs().getBoolean("measurement_enabled", true);
                                                    } else {
                                                        measurementEnabled = null;
                                                    }
                                                    SharedPreferences.Editor editor = prefs.getPrefs().edit();
                                                    editor.clear();
                                                    editor.apply();
                                                    if (measurementEnabled != null) {
                                                        prefs.checkOnWorker();
                                                        SharedPreferences.Editor editor2 = prefs.getPrefs().edit();
                                                        editor2.putBoolean("measurement_enabled", measurementEnabled);
                                                        editor2.apply();
                                                    }
                                                    c2.getEventStore().clear();
                                                    c2.uploadScheduler.clearData();
                                                    c2.uploadScheduler.reconnect();
                                                    firstOpen.b(initTimestamp);
                                                    remote.set(null);
                                                }
                                            }
                                            // The current GMP app id is stored whenever one
                                            // exists, whether or not it changed.
                                            String gmpAppId2 = c2.getIdentity().getGmpAppId();
                                            prefs.checkOnWorker();
                                            SharedPreferences.Editor editor = prefs.getPrefs().edit();
                                            editor.putString("gmp_app_id", gmpAppId2);
                                            editor.apply();
                                        }

                                        // Without analytics storage consent, the stored instance
                                        // id is cleared before it is copied into the controller.
                                        if (!prefs.getConsentState().isGranted(analytics)) {
                                            remote.set(null);
                                        }

                                        MeasurementHub.checkComponent(instance);
                                        String appInstanceId = remote.get();
                                        instance.appInstanceId.set(appInstanceId);
                                        try {
                                            // Tries to load the remote config class named in the
                                            // string. If it cannot be found, any stored rollouts
                                            // are cleared with a warning.
                                            helperHub.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                        } catch (ClassNotFoundException e3) {
                                            RemoteConfigStore rollouts = prefs.rolloutsPref;
                                            if (!TextUtils.isEmpty(rollouts.get())) {
                                                MeasurementHub.checkStarted(logger);
                                                logger.warn.log("Remote config removed with active feature rollouts");
                                                rollouts.set(null);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(c2.getIdentity().getGmpAppId())) {
                                            boolean enabled = c2.isEnabled();
                                            SharedPreferences storedPrefs = prefs.preferences;
                                            // Deferred collection is recorded as the inverse of
                                            // `enabled` only when neither the preferences nor the
                                            // metadata already set it; null preferences count as
                                            // unset.
                                            if ((storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection")) && !appMetadata.hasDeferredCollection()) {
                                                prefs.setDeferredCollection(!enabled);
                                            }
                                            // Collection starts only when enabled. The session
                                            // timer reset, the upload fetch and setEnabled run
                                            // either way once a GMP app id exists.
                                            if (enabled) {
                                                MeasurementHub.checkComponent(instance);
                                                instance.startCollection();
                                            }
                                            ConsentManager consentManager = c2.consentManager;
                                            MeasurementHub.checkComponent(consentManager);
                                            consentManager.sessionTimer.reset();
                                            c2.getUploadScheduler().fetch(new AtomicReference<>());
                                            c2.getUploadScheduler().setEnabled(prefs.measurementFlag.read());
                                        }
                                    }

                                    zzql.zza();
                                    if (appMetadata.isFlagEnabled(null, FlagDefinitions.triggerUrisEnabled)) {
                                        helper2.checkOnWorker();
                                        if (helper2.getTriggerMode() == 1L) {
                                            // Trigger fetch delay = max(500, bootDelaySeconds*1000
                                            // + random 0..4999 - elapsedRealtime). Example: 90 s,
                                            // random 1200 and 60000 ms since boot give 31200 ms
                                            // plus a debug log. At 200000 ms since boot the sum is
                                            // negative, so the delay is 500 ms.
                                            long bootDelaySeconds = ((Integer) FlagDefinitions.bootDelaySeconds.get(null)).intValue();
                                            int nextInt = new Random().nextInt(5000);
                                            c2.clock.getClass();
                                            long delay = Math.max(500L, bootDelaySeconds * 1000L + nextInt - SystemClock.elapsedRealtime());
                                            if (delay > 500L) {
                                                MeasurementHub.checkStarted(logger);
                                                debug.logValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                                            }
                                            MeasurementHub.checkComponent(instance);
                                            instance.checkOnWorker();
                                            // The trigger task is created once, then rescheduled
                                            // with the newly computed delay.
                                            if (instance.triggerTask == null) {
                                                instance.triggerTask = new ConsentListener(instance, sideEff2, 0);
                                            }
                                            instance.triggerTask.schedule(delay);
                                        }
                                    }
                                    // startedFlag is written only after the whole startup sequence
                                    // above has run.
                                    prefs.startedFlag.write(true);
                                } else {
                                    // Reached when the job helper was already initialised. Like
                                    // the three outer else branches, it reports the repeated start
                                    // and skips everything after that component.
                                    ErrorLogger.reportState("Can't initialize twice");
                                }
                            } else {
                                ErrorLogger.reportState("Can't initialize twice");
                            }
                        } else {
                            ErrorLogger.reportState("Can't initialize twice");
                        }
                    } else {
                        ErrorLogger.reportState("Can't initialize twice");
                    }

                    return;
                }
                case 23:
                    // Cases 23 to 26 and case 28 hand off to private methods that read the same
                    // `target` and `payload` fields.
                    onServiceConnected();
                    return;
                case 24:
                    setConditionalProperty();
                    return;
                case 25:
                    respondSessionId();
                    return;
                case 26:
                    applyDmaConsent();
                    return;
                case 27: {
                    TranslateJni translateJni = (TranslateJni) this.payload;
                    TaskCompletionSource<Void> tcs = (TaskCompletionSource<Void>) this.target;
                    // Decrements counter `b` and checks it did not go negative. For example, from
                    // 1 it reaches 0, which calls `b()` and sets `c` to false; from 2 it reaches 1
                    // and leaves both alone.
                    int i8 = translateJni.b.decrementAndGet();
                    if (i8 < 0) {
                        z = false;
                    }
                    CacheMetadata.requireState(z);
                    if (i8 == 0) {
                        translateJni.b();
                        translateJni.c.set(false);
                    }
                    zzrr.zza();
                    // The task completes with null whether or not the counter reached zero.
                    tcs.setResult(null);
                    return;
                }
                case 28:
                    processEventList();
                    return;
                default: {
                    // Any kind not listed, including values above 28 and negative ones, lands
                    // here. It replaces the identity's appInstanceId with the target string. The
                    // identity is reset only when a previous non-null id differs from the new one:
                    // null to x or x to x skips the reset, while x to y resets.
                    MeasurementController controller2 = (MeasurementController) this.payload;
                    MeasurementHub sideEff = (MeasurementHub) (controller2.hub);
                    AppIdentity identity = sideEff.getIdentity();
                    String name = (String)this.target;
                    String originalAppInstanceId = identity.appInstanceId;
                    if (originalAppInstanceId == null || originalAppInstanceId.equals(name)) {
                        z = false;
                    }
                    identity.appInstanceId = name;
                    if (z) {
                        sideEff.getIdentity().reset();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Selects the case in run() and never changes after construction.
     */
    public final int kind;

    /**
     * Operand whose type depends on `kind`. It may be null for cases that allow it, such as 23,
     * which fails the connection when the binder is null.
     */
    public final Object target;

    /**
     * Not final because case 12 overwrites it with each task it takes from the queue.
     */
    public Object payload;

    /**
     * Fixes kind 25, the session id reply, and checks the controller with Objects.requireNonNull.
     * The other constructors store a null target as given.
     */
    public DispatchTask2(MeasurementController target, zzcu payload) {
        this.kind = 25;
        this.payload = payload;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * Arguments here run target first, then payload, the reverse of the three-argument form. The
     * boolean only selects this overload and is not stored.
     */
    public DispatchTask2(int i, Object obj, Object obj2, boolean dummy) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Payload comes before target here. Mixing this order up with the four-argument form makes
     * run() cast the wrong operand.
     */
    public DispatchTask2(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * For kind 0 the string names the wrapped callback; every other kind uses Object's default
     * string.
     */
    @Override public String toString() {
        switch (kind) {
            case 0:
                return (DispatchTask2.class.getSimpleName() + "," + (CallbackWrapper)target);
            default:
                return super.toString();
        }
    }

    private void onServiceConnected() {
        // The checks and updates below all happen while holding the connection state's lock. A
        // null binder fails the connection and queues nothing.
        synchronized ((ServiceConnectionState)payload) {
            IBinder binder = (IBinder)target;
            if (binder == null) {
                ((ServiceConnectionState)payload).fail("Null service connection");
                return;
            }
            // Building the proxy may throw RemoteException, which fails the connection with its
            // message. On success, state is set to 2 and a ServiceTask of kind 0 is queued on the
            // owner's executor, still inside the lock.
            try {
                ((ServiceConnectionState)payload).service = new RemoteServiceProxy(binder);
            } catch (RemoteException e) {
                ((ServiceConnectionState)payload).fail(e.getMessage());
                return;
            }
            ((ServiceConnectionState)payload).state = 2;
            ((ScheduledExecutorService) ((ServiceConnectionState)payload).owner.executor).execute(new ServiceTask((ServiceConnectionState)payload, 0));
        }
    }
    
    private void setConditionalProperty() {
        MeasurementController measurementController = (MeasurementController)target;
        // Must run on the worker thread with the controller active. The name and origin are passed
        // to CacheMetadata.requireNonEmpty and the value to requireNonNull before any other work.
        measurementController.checkOnWorker();
        measurementController.checkActive();
        Bundle bundle = (Bundle)payload;
        String string1 = bundle.getString("name");
        String string2 = bundle.getString("origin");
        CacheMetadata.requireNonEmpty(string1);
        CacheMetadata.requireNonEmpty(string2);
        CacheMetadata.requireNonNull(bundle.get("value"));
        MeasurementHub measurementHub = (MeasurementHub)measurementController.hub;
        // When the hub is disabled, the property is dropped with a debug message and nothing is
        // stored.
        if (!measurementHub.isEnabled()) {
            MeasurementLogger logger = measurementHub.logger;
            MeasurementHub.checkStarted(logger);
            logger.debug.log("Conditional property not set since app measurement is disabled");
            return;
        }
        // The property holds the triggered timestamp, the value, the name and the origin taken
        // from the bundle.
        zzpk event = new zzpk(bundle.getLong("triggered_timestamp"), bundle.get("value"), string1, string2);
        zzbg triggeredEvent;
        zzbg timedOutEvent;
        zzbg expiredEvent;
        try {
            EventHelper eventHelper = measurementHub.eventHelper;
            MeasurementHub.checkNotNull(eventHelper);
            bundle.getString("app_id");
            // Three events are built from their name and params entries, each with the origin. If
            // any createEvent throws IllegalArgumentException, the whole property is dropped
            // without logging.
            triggeredEvent = eventHelper.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true);
            MeasurementHub.checkNotNull(eventHelper);
            bundle.getString("app_id");
            timedOutEvent = eventHelper.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true);
            bundle.getString("app_id");
            expiredEvent = eventHelper.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true);
        } catch (IllegalArgumentException unused) {
            return;
        }

        // Bundle.getLong returns 0 for absent timestamps and timeouts. The entry is built with
        // false as its active flag and then handed to the upload scheduler.
        zzah conditionalUserPropertyEntry = new zzah(bundle.getString("app_id"), string2, event, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
        measurementHub.getUploadScheduler().setConditional(conditionalUserPropertyEntry);
    }

    private void respondSessionId() {
        zzcu callback = (zzcu) this.payload;
        MeasurementBase measurementBase = (MeasurementController) this.target;
        MeasurementHub hub = (MeasurementHub) measurementBase.hub;
        ConsentManager consentManager = hub.consentManager;
        MeasurementHub.checkComponent(consentManager);
        MeasurementHub consentHub = (MeasurementHub) consentManager.hub;
        MeasurementPrefs prefs = consentHub.prefs;
        MeasurementHub.checkNotNull(prefs);
        Long sessionId;
        // A session id is returned only when analytics storage consent is granted, the session has
        // not expired and `sessionId.a()` is non-zero; if any of these fails, the reply is null.
        if (!prefs.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            MeasurementLogger logger = consentHub.logger;
            MeasurementHub.checkStarted(logger);
            logger.notice.log("Analytics storage consent denied; will not get session id");
            sessionId = null;
        } else {
            MeasurementHub.checkNotNull(prefs);
            io.sentry.android.core.s sessionIdPref = prefs.sessionId;
            consentHub.clock.getClass();
            // Expiry is judged against the wall clock from System.currentTimeMillis.
            if (!prefs.isSessionExpired(System.currentTimeMillis()) && sessionIdPref.a() != 0L) {
                sessionId = sessionIdPref.a();
            } else {
                sessionId = null;
            }
        }
        if (sessionId != null) {
            EventHelper eventHelper = hub.eventHelper;
            MeasurementHub.checkNotNull(eventHelper);
            // A non-null id is sent through EventHelper.sendLong.
            eventHelper.sendLong(callback, sessionId);
            return;
        }
        try {
            // A null reply goes straight to the callback, and a RemoteException from it is logged
            // rather than thrown.
            callback.zzb(null);
        } catch (RemoteException e) {
            MeasurementLogger mlh = hub.logger;
            MeasurementHub.checkStarted(mlh);
            mlh.error.logValue(e, "getSessionId failed with exception");
        }
    }

    private void applyDmaConsent() {
        MeasurementBase measurementBase = (MeasurementController) this.target;
        MeasurementPrefs prefs = ((MeasurementHub) measurementBase.hub).prefs;
        MeasurementLogger logger = ((MeasurementHub) measurementBase.hub).logger;
        MeasurementHub.checkNotNull(prefs);
        prefs.checkOnWorker();
        prefs.checkOnWorker();
        // The stored DMA settings are parsed, with a null string when absent, so their source can
        // be compared with the proposed settings in `payload`.
        ConsentSettings dmaConsent = ConsentSettings.parse(prefs.getPrefs().getString("dma_consent_settings", null));
        ConsentSettings dmaConsent2 = (ConsentSettings) payload;
        int precedence = dmaConsent2.source;
        // Proposed settings whose source lacks precedence over the stored one are logged and
        // ignored, leaving the stored settings unchanged.
        if (!ConsentState2.hasPrecedence(precedence, dmaConsent.source)) {
            MeasurementHub.checkStarted(logger);
            logger.info.logValue(precedence, "Lower precedence consent source ignored, proposed source");
            return;
        }
        SharedPreferences.Editor editor = prefs.getPrefs().edit();
        // The serialized settings are persisted before any upload work is posted.
        editor.putString("dma_consent_settings", dmaConsent2.serialized);
        editor.apply();
        MeasurementHub.checkStarted(logger);
        logger.debug.logValue(dmaConsent2, "Setting DMA consent(FE)");
        MeasurementHub measurementHub = (MeasurementHub) measurementBase.hub;
        // A connected scheduler gets an UploadTask of kind 1. Otherwise a SchedulerTask of kind 1
        // with freshly built app info is posted, but only if canConnect returns true.
        if (measurementHub.getUploadScheduler().isConnected()) {
            UploadScheduler uploadScheduler = measurementHub.getUploadScheduler();
            uploadScheduler.checkOnWorker();
            uploadScheduler.checkActive();
            uploadScheduler.post(new UploadTask(uploadScheduler, 1));
            return;
        }
        UploadScheduler uploadScheduler = measurementHub.getUploadScheduler();
        uploadScheduler.checkOnWorker();
        uploadScheduler.checkActive();
        if (uploadScheduler.canConnect()) {
            zzr appInfo = uploadScheduler.buildAppInfo(false);
            uploadScheduler.post(new SchedulerTask(uploadScheduler, appInfo, 1));
        }
    }

    private void processEventList() {
        MeasurementController measurementController = (MeasurementController)payload;
        measurementController.checkOnWorker();
        // Below API level 30 the method returns right after the worker check, leaving pending
        // triggers and processPending untouched.
        if (Build.VERSION.SDK_INT < 30)
            return;
        List<zzog> events = (List<zzog>)target;
        MeasurementPrefs prefs = ((MeasurementHub) measurementController.hub).prefs;
        MeasurementHub.checkNotNull(prefs);
        SparseArray timestamps = prefs.getTimestamps();
        // Example: with a stored timestamp of 100 for key `c`, a trigger whose `b` is 150 is
        // queued, while one with 100 or 90 is not. A key with no stored timestamp is always
        // queued.
        for (zzog trigger : events) {
            int n = trigger.c;
            // skip triggers that are not newer than the stored timestamp
            if (!timestamps.contains(n) || (Long) timestamps.get(n) < trigger.b)
                measurementController.getPendingTriggers().add(trigger);
        }
        // processPending runs once after every trigger has been examined, even if none were added.
        measurementController.processPending();
    }

    /**
     * The cast to T is unchecked, so the original Throwable, checked or not, is thrown unchanged.
     * The RuntimeException return type only lets callers write `throw sneakyThrow(t)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
