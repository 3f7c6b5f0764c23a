/*
 * Runs one of about thirty unrelated jobs, chosen by an integer task type, as a single Runnable.
 * The chosen job reads its payload from data and a second object from hsContext, and casts each to
 * the exact class its branch expects. The jobs cover Helpshift notifications, analytics and FAQ
 * work, Guava-style future callbacks, Play Billing failure replies, measurement start-up and
 * consent handling, small widget helpers, and a coroutine LimitedDispatcher worker loop. A caller
 * must pair each task number with objects of matching runtime classes, or the first cast throws
 * ClassCastException. hsContext is mutable only because the dispatcher loop swaps in each next
 * queued task.
 */
package com.helpshift

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.`Toolbar$3`
import androidx.camera.camera2.internal.`Camera2CapturePipeline$$ExternalSyntheticLambda0`
import androidx.camera.camera2.interop.`CaptureRequestOptions$Builder$$ExternalSyntheticLambda0`
import androidx.camera.core.impl.utils.futures.ChainingListenableFuture
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import androidx.core.app.`ActivityRecreator$LifecycleCheckCallbacks`
import androidx.core.content.ContextCompat
import androidx.core.content.res.CamUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.`LiveData$1`
import androidx.tracing.Trace
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.zzcj
import com.android.billingclient.api.zzcm
import com.android.billingclient.api.zzcu
import com.google.android.gms.cloudmessaging.zzp
import com.google.android.gms.cloudmessaging.zzr
import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.internal.measurement.zzin
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzay
import com.google.android.gms.measurement.internal.zzaz
import com.google.android.gms.measurement.internal.zzba
import com.google.android.gms.measurement.internal.zzbg
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzg
import com.google.android.gms.measurement.internal.zzgh
import com.google.android.gms.measurement.internal.zzgk
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzhe
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjc
import com.google.android.gms.measurement.internal.zzje
import com.google.android.gms.measurement.internal.zzjf
import com.google.android.gms.measurement.internal.zzjh
import com.google.android.gms.measurement.internal.zzjj
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzjl
import com.google.android.gms.measurement.internal.zzjr
import com.google.android.gms.measurement.internal.zzjt
import com.google.android.gms.measurement.internal.zzld
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzlp
import com.google.android.gms.measurement.internal.zzne
import com.google.android.gms.measurement.internal.zznk
import com.google.android.gms.measurement.internal.zzno
import com.google.android.gms.measurement.internal.zzog
import com.google.android.gms.measurement.internal.zzpk
import com.google.android.gms.measurement.internal.zzpo
import com.google.android.gms.measurement.internal.zzw
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.`DropdownMenuEndIconDelegate$1`
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.google.android.material.textfield.`PasswordToggleEndIconDelegate$3`
import com.google.common.util.concurrent.ListenableFuture
import com.helpshift.activities.HSMainActivity
import com.helpshift.analytics.HSAnalyticsEventDM
import com.helpshift.core.HSContext
import com.helpshift.faq.HSHelpcenterFragment
import com.helpshift.network.exception.HSRootApiException
import com.sellerex.titan.FontCache
import com.sellerex.titan.GameApp
import com.sellerex.titan.HelpshiftTitan
import com.sellerex.titan.KeyboardDialog
import com.sellerex.titan.LocationService
import com.sellerex.titan.`PurchaseManagerGoogle$TitanProductDetailsResponseListener`
import com.sellerex.titan.VirtualKeyboardHandler
import io.sentry.RequestDetails
import io.sentry.SentryExecutorService
import io.sentry.SentryValues
import io.sentry.TracesSamplingDecision
import io.sentry.android.core.ContextUtils
import io.sentry.util.TracingUtils
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.Arrays
import java.util.EnumMap
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.internal.LimitedDispatcher
import okio.`Path$$ExternalSyntheticBUOutline1`
import org.json.JSONArray

/**
 * Any taskType outside 0 to 28 reaches the default branch, which expects data to be a
 * LimitedDispatcher and hsContext a Runnable.
 */
class TaskRunnable : Runnable {
    /** Selects which task [run] performs. */
    @JvmField
    val taskType: Int

    /**
     * Primary payload for the chosen task, for example a FutureCallback for type 1 or a
     * LimitedDispatcher for the default branch. hsContext, declared below, holds the second
     * object, and it is a var because the default branch overwrites it with each next task.
     */
    @JvmField
    val data: Any?

    @JvmField
    var hsContext: Any?

    constructor(measurementService: zzjc, conditionalProperty: zzah?) {
        // Fixed to 11, whose branch reads data as the zzjc service and hsContext as the zzah
        // property, matching how these two arguments are stored here.
        this.taskType = 11
        this.hsContext = conditionalProperty
        this.data = measurementService
    }

    /**
     * General form: the caller picks the task number and passes the second object before the
     * payload.
     */
    constructor(taskType: Int, hsContext: Any?, data: Any?) {
        this.taskType = taskType
        this.hsContext = hsContext
        this.data = data
    }

    /** Same as the three-argument form, with the arguments in data-first order. */
    constructor(taskType: Int, data: Any?, hsContext: Any?, dataFirst: Boolean) {
        // The dataFirst flag is never read. It only gives this overload a distinct signature, so
        // the same three values can be passed with the payload first.
        this.taskType = taskType
        this.data = data
        this.hsContext = hsContext
    }

    /**
     * Sends the failed events in hsContext through HSAnalyticsEventDM._access$000 and clears the
     * stored copy only on a 2xx status. For example, 204 clears the list, while 500 leaves it
     * stored.
     */
    private fun runAnalyticsEventDM() {
        val analyticsEventDM = data as HSAnalyticsEventDM
        try {
            val status = HSAnalyticsEventDM.`_access$000`(analyticsEventDM, hsContext as JSONArray, true)
            // The lower bound is inclusive and the upper bound exclusive, so 299 counts as success
            // and 300 does not. The stored list is replaced with an empty JSONArray rather than
            // removed.
            if (status >= 200 && status < 300) {
                (analyticsEventDM.persistentStorage as SentryValues).setFailedAnalyticsEvents(JSONArray())
            }
        } catch (e: HSRootApiException) {
            // The exception is only logged. The failed events stay stored and nothing propagates
            // out of run.
            Trace.e("analyticsMngr", "Error trying to sync failed events", e)
        }
    }

    /**
     * Maps the auth failure text in hsContext to a reason constant and logs it. A request whose
     * url in data is null is dropped before anything is logged.
     */
    private fun runEventProxy() {
        val reason = hsContext as String?
        val details = data as RequestDetails
        if (details.url == null) {
            return
        }
        val reasonCode: Int
        // Matching is exact and case-sensitive. For example, "invalid user auth token" yields 2
        // and REASON_INVALID_AUTH_TOKEN, while null or any other text yields 3 and UNKNOWN.
        if ("missing user auth token" == reason) {
            reasonCode = 1
        } else if ("invalid user auth token" == reason) {
            reasonCode = 2
        } else {
            reasonCode = 3
        }
        ContextUtils.w("HelpshiftTitan", "authenticationFailed")
        val reasonName = when (reasonCode) {
            1 -> "REASON_AUTH_TOKEN_NOT_PROVIDED"
            2 -> "REASON_INVALID_AUTH_TOKEN"
            3 -> "UNKNOWN"
            else -> throw NullPointerException()
        }
        // Only the constant name is logged, never the original reason text.
        ContextUtils.w("HelpshiftTitan", reasonName)
    }

    /**
     * Copies the String in data to the system clipboard as plain text, using the GameApp in
     * hsContext as the Context that supplies the clipboard service.
     */
    private fun runApplicationUtil() {
        try {
            ((hsContext as GameApp).getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", data as String?))
        } catch (e: Exception) {
            // Any exception, including a failed cast, goes to GameApp.debuggerException instead of
            // escaping run.
            GameApp.debuggerException(e)
        }
    }

    private fun runShowFaq() {
        try {
            // The opened flag is set before the call, so it stays true even when showFAQSection
            // throws and the exception is only logged.
            HelpshiftTitan.opened = true
            // hsContext carries the section id and data the optional config map. Both are passed
            // on with the GameApp instance.
            Helpshift.showFAQSection(GameApp.getInstance(), hsContext as String?, data as HashMap<String, Any?>?)
        } catch (e: Exception) {
            ContextUtils.e("HelpshiftTitan", "HelpshiftTitan.showFAQSection", e)
        }
    }

    /**
     * Resolves the font name in hsContext to an asset path, loads the Typeface at most once per
     * path through FontCache.fontMap, and hands it to the dialog on the UI thread.
     */
    private fun runKeyboardDialog() {
        val keyboardDialog = data as KeyboardDialog
        val fontPath = VirtualKeyboardHandler.getFontPath(hsContext as String?)
        // Null, empty and whitespace-only paths are rejected. The trim predicate it <= ' ' also
        // strips control characters, so a path of only tabs counts as blank.
        if (fontPath == null || fontPath.trim { it <= ' ' }.length <= 0) {
            ContextUtils.w("KeyboardDialog", "Failed to find path for font")
            return
        }
        val gameApp: Context = keyboardDialog.gameApp
        val fontMap = FontCache.fontMap
        val typeface: Typeface?
        if (fontMap.containsKey(fontPath)) {
            typeface = fontMap.get(fontPath) as Typeface?
        } else {
            typeface = Typeface.createFromAsset(gameApp.assets, fontPath)
            fontMap.put(fontPath, typeface)
        }
        if (typeface != null) {
            // The view update is posted through runOnUiThread as a UiTaskRunnable of type 29,
            // which receives this task and the loaded face.
            keyboardDialog.gameApp.runOnUiThread(UiTaskRunnable(29, this, typeface, false))
        } else {
            ContextUtils.w("KeyboardDialog", "Failed to load font from")
        }
    }

    /**
     * Forwards the latitude and longitude of the Location in hsContext, together with the
     * LocationService's mCsideInstancePointer, to the static LocationService.locationChanged.
     */
    private fun runLocationService() {
        val locationService = data as LocationService
        val instancePointer = locationService.mCsideInstancePointer
        val location = hsContext as Location
        LocationService.locationChanged(instancePointer, location.latitude, location.longitude)
    }

    /**
     * Resumes the continuation in data with Unit through the kotlinx extension resumeUndispatched
     * on the dispatcher in hsContext. That resumes in the calling thread without going through the
     * dispatcher's dispatch.
     */
    private fun runResumeUndispatched() {
        (data as CancellableContinuationImpl<Unit>).resumeUndispatched(hsContext as ExecutorCoroutineDispatcherImpl, Unit)
    }

    /**
     * Each branch casts data and hsContext to the types it needs and returns, so a mismatched
     * pairing fails at the first cast.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val context = hsContext as HSContext
                // The unread push counter grows by one only while the webchat is closed, for
                // example from a stored 3 to 4. The notification below is shown either way.
                if (!context.isWebchatOpen) {
                    val userManager = context.userManager
                    userManager.setUserDataValues((userManager.getUserDataValue(0, "push_unread_count") as Int) + 1, "push_unread_count")
                }
                // The alert text comes from the "alert" key of the push payload map in data. A
                // missing key passes null.
                context.notificationManager.showNotification((data as Map<*, *>)["alert"] as String?, true)
                return
            }
            1 -> {
                // Reports the finished Future in hsContext to the FutureCallback in data.
                // Futures.getDone requires the future to be already done when this runs.
                val futureCallback = data as FutureCallback<Any?>
                val done: Any?
                try {
                    done = Futures.getDone(hsContext as Future<Any?>)
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    if (cause == null) {
                        futureCallback.onFailure(e)
                        return
                    } else {
                        futureCallback.onFailure(cause)
                        return
                    }
                } catch (e: RuntimeException) {
                    // Runtime exceptions, including CancellationException from a cancelled future,
                    // and Errors reach onFailure without unwrapping.
                    futureCallback.onFailure(e)
                    return
                } catch (e: Error) {
                    futureCallback.onFailure(e)
                    return
                }
                // onSuccess is called outside the try, so an exception it throws is not reported
                // back through onFailure.
                futureCallback.onSuccess(done)
                return
            }
            2 -> {
                // The finally block clears mOutputFuture on every path, including unchecked
                // exceptions that none of the catches here handle.
                try {
                    try {
                        val chain: FutureChain<Any?> = data as ChainingListenableFuture<Any?, Any?>
                        // getUninterruptibly blocks until the input future is done and ignores
                        // interrupts while waiting. A cancelled input makes the chain cancel
                        // itself with false, so it does not interrupt.
                        val value = Futures.getUninterruptibly(hsContext as ListenableFuture<Any?>)
                        val completer = chain.mCompleter
                        // With no completer, the value is dropped without error.
                        if (completer != null) {
                            completer.set(value)
                        }
                    } catch (e: CancellationException) {
                        (data as ChainingListenableFuture<*, *>).cancel(false)
                    } catch (e: ExecutionException) {
                        val chain: FutureChain<Any?> = data as ChainingListenableFuture<Any?, Any?>
                        val cause = e.cause
                        val completer = chain.mCompleter
                        if (completer != null) {
                            // A failed input passes its cause, not the ExecutionException wrapper,
                            // to the output completer.
                            completer.setException(cause)
                        }
                    }
                } finally {
                    (data as ChainingListenableFuture<*, *>).mOutputFuture = null
                }
                return
            }
            // Unregisters the lifecycle callbacks in data from the Application in hsContext. The
            // object must be the same instance that was registered.
            3 -> {
                (hsContext as Application).unregisterActivityLifecycleCallbacks(data as `ActivityRecreator$LifecycleCheckCallbacks`)
                return
            }
            4 -> {
                val toolbarCallback = hsContext as `Toolbar$3`
                val typeface = data as Typeface
                // The CamUtils comes from the Toolbar$3 callback's this$0. When it is null, the
                // Typeface in data is dropped silently.
                val camUtils = toolbarCallback.`this$0` as CamUtils?
                if (camUtils != null) {
                    camUtils.onFontRetrieved(typeface)
                }
                return
            }
            5 -> {
                // Types 5, 6 and 7 share one shape. Each reports zzcj.zzn through
                // BillingClientImpl.zzbe with 24 and its own code (9, 7 or 13), then answers the
                // listener in data with that same result.
                val billingResult: BillingResult = zzcj.zzn
                (hsContext as BillingClientImpl).zzbe(24, 9, billingResult)
                (data as `Camera2CapturePipeline$$ExternalSyntheticLambda0`).onQueryPurchasesResponse(billingResult, zzco.zzl())
                // The query-purchases listener receives zzco.zzl() as its purchase list.
                return
            }
            6 -> {
                val billingResult: BillingResult = zzcj.zzn
                (hsContext as BillingClientImpl).zzbe(24, 7, billingResult)
                (data as `PurchaseManagerGoogle$TitanProductDetailsResponseListener`).onProductDetailsResponse(billingResult, ArrayList())
                return
            }
            7 -> {
                val billingResult: BillingResult = zzcj.zzn
                (hsContext as BillingClientImpl).zzbe(24, 13, billingResult)
                (data as `CaptureRequestOptions$Builder$$ExternalSyntheticLambda0`).onBillingConfigResponse(billingResult, null)
                return
            }
            8 -> {
                // Fails a pending request by the id taken from the zzr in data. Lookup, removal
                // and failure all happen inside synchronized(ipcClient).
                val ipcClient = hsContext as zzp
                val requestId = (data as zzr).zza
                synchronized(ipcClient) {
                    // If the id is no longer in zze, nothing is logged or failed.
                    val request = ipcClient.zze.get(requestId) as zzr?
                    if (request != null) {
                        ContextUtils.w("MessengerIpcClient", "Timing out request: " + requestId)
                        // The request is removed from zze before zzc receives the timeout zzt, and
                        // zzf is called on the client afterwards.
                        ipcClient.zze.remove(requestId)
                        request.zzc(zzt("Timed out waiting for response", 0, null))
                        ipcClient.zzf()
                    }
                }
                return
            }
            9 -> {
                val scope = hsContext as zzjf
                // zzaU runs first. When zzcm.zza_3() is true, the task passes itself to
                // scope.zzaW().zzj and returns without touching data.
                scope.zzaU()
                if (zzcm.zza_3()) {
                    scope.zzaW().zzj(this)
                    return
                }
                val delayedTask = data as zzay
                // zzd is read and reset to 0 before zza runs, so zza is called only when zzd was
                // non-zero. For example, zzd 5000 is reset to 0 and zza runs, while zzd 0 does
                // nothing.
                val pending = delayedTask.zzd != 0L
                delayedTask.zzd = 0L
                if (pending) {
                    delayedTask.zza()
                }
                return
            }
            10 -> {
                val uninitialized = zzjh.UNINITIALIZED
                // Builds and initializes the zzib service in data from the zzjr config in
                // hsContext. Components are created in a fixed order, and each one increments zzE
                // when it finishes, so the count can be checked against zzC further down.
                val service = data as zzib
                val initConfig = hsContext as zzjr
                val worker = service.zzi
                val log = service.zzh
                val prefs = service.zzg
                val utils = service.zzk
                zzib.zzP(worker)
                worker.zzg()
                val settings = service.zzf
                // Each component below is constructed with service, has zzx or zzc called, and
                // only then is stored on service.
                val eventStore = zzba(service)
                eventStore.zzx()
                service.zzu = eventStore
                val initParams = initConfig.zzd
                // A config without zzd passes 0 to zzgh.
                val dynamiteVersion = if (initParams == null) 0L else initParams.zza
                val appIdentity = zzgh(service, initConfig.zzc, dynamiteVersion)
                appIdentity.zzc()
                service.zzv = appIdentity
                val localStore = zzgk(service)
                localStore.zzc()
                service.zzs = localStore
                val remoteService = zznk(service)
                remoteService.zzc()
                service.zzt = remoteService
                val utilsInitialized = utils.zza
                val utilsProvider = utils.serviceProvider as zzib
                // Each nested step first checks its object's zza flag. A set flag leads to a
                // matching "Can't initialize twice" else further down, and every later step is
                // skipped.
                if (!utilsInitialized) {
                    utils.zzg()
                    // SecureRandom draws the id. A zero draw is treated as unusable and one more
                    // draw is made.
                    val random: Random = SecureRandom()
                    var nextLong = random.nextLong()
                    if (nextLong == 0L) {
                        nextLong = random.nextLong()
                        // When the second draw is also zero, a warning is logged and that value is
                        // still stored below.
                        if (nextLong == 0L) {
                            val utilsLog = (utils.serviceProvider as zzib).zzh
                            zzib.zzP(utilsLog)
                            utilsLog.zzg.zza("Utils falling back to Random for random id")
                        }
                    }
                    // Storing the result, incrementing zzE and setting zza true are the closing
                    // steps each component goes through in this method.
                    utils.zze.set(nextLong)
                    utilsProvider.zzE.incrementAndGet()
                    utils.zza = true
                    if (!(prefs as zzje).zza) {
                        // Opens the preferences file named here with mode 0, which is
                        // Context.MODE_PRIVATE, and keeps the handle in prefs.zzv.
                        val sharedPreferences = (prefs.serviceProvider as zzib).zzc.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
                        prefs.zzv = sharedPreferences
                        // has_been_opened is read once into zzm, so zzm is false only on the first
                        // run. The flag is then written true with apply, which persists
                        // asynchronously.
                        val hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false)
                        prefs.zzm = hasBeenOpened
                        if (!hasBeenOpened) {
                            val edit = prefs.zzv.edit()
                            edit.putBoolean("has_been_opened", true)
                            edit.apply()
                        }
                        // The value from zzfx.zzc is clamped to at least 0 before zzhe receives
                        // it, so -5 becomes 0.
                        prefs.zzb = zzhe(prefs, Math.max(0L, zzfx.zzc.zzb(null) as Long))
                        (prefs.serviceProvider as zzib).zzE.incrementAndGet()
                        (prefs as zzje).zza = true
                        val identity = service.zzv
                        // Identity setup collects package facts with fallbacks, so a failed lookup
                        // still leaves defaults: "Unknown" for the names and Int.MIN_VALUE for the
                        // version code.
                        if (!(identity as zzg).zza) {
                            val identityProvider = identity.serviceProvider as zzib
                            val identityLog = identityProvider.zzh
                            zzib.zzP(identityLog)
                            identityLog.zzl.zzc(identity.zzh, "sdkVersion bundled with app, dynamiteVersion", identity.zzg)
                            val context = identityProvider.zzc
                            val packageName = context.packageName
                            val packageManager = context.packageManager
                            var versionName: String? = "Unknown"
                            var installerPackageName: String?
                            var appName = "Unknown"
                            var versionCode = Int.MIN_VALUE
                            if (packageManager != null) {
                                // An IllegalArgumentException from getInstallerPackageName is
                                // logged and replaced by "unknown".
                                installerPackageName = try {
                                    packageManager.getInstallerPackageName(packageName)
                                } catch (e: IllegalArgumentException) {
                                    zzib.zzP(identityLog)
                                    identityLog.zzd.zzb(zzgt.zzl(packageName), "Error retrieving app installer package name. appId")
                                    "unknown"
                                }
                                // A null installer becomes "manual_install" and
                                // com.android.vending becomes an empty string. Any other installer
                                // name is kept as returned.
                                if (installerPackageName == null) {
                                    installerPackageName = "manual_install"
                                } else if ("com.android.vending" == installerPackageName) {
                                    installerPackageName = ""
                                }
                                try {
                                    val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                                    if (packageInfo != null) {
                                        val applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                                        // The label replaces "Unknown" only when it is non-empty.
                                        // A NameNotFoundException keeps every default and is
                                        // logged with the current appName.
                                        if (!TextUtils.isEmpty(applicationLabel)) {
                                            appName = applicationLabel.toString()
                                        }
                                        versionName = packageInfo.versionName
                                        versionCode = packageInfo.versionCode
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    zzib.zzP(identityLog)
                                    identityLog.zzd.zzc(zzgt.zzl(packageName), "Error retrieving package info. appId, appName", appName)
                                }
                            } else {
                                // Without a PackageManager, the installer is "unknown" and the
                                // other fields keep their defaults.
                                zzib.zzP(identityLog)
                                installerPackageName = "unknown"
                                identityLog.zzd.zzb(zzgt.zzl(packageName), "PackageManager is null, app identity information might be inaccurate. appId")
                            }
                            // Results go into identity only after every lookup has finished, and
                            // zzf is reset to 0 each time.
                            identity.zza = packageName
                            identity.zzd = installerPackageName
                            identity.zzb = versionName
                            identity.zzc = versionCode
                            identity.zze = appName
                            identity.zzf = 0L
                            val scionState = identityProvider.zzC()
                            // Each scion state gets its own log line: 0 logs on zzl, 6 on zzi, and
                            // the others on zzj. A state of 2 or 5 is not listed, so it logs both
                            // the generic disabled line and "Invalid scion state in identity".
                            if (scionState == 0) {
                                zzib.zzP(identityLog)
                                identityLog.zzl.zza("App measurement collection enabled")
                            } else if (scionState == 1) {
                                zzib.zzP(identityLog)
                                identityLog.zzj.zza("App measurement deactivated via the manifest")
                            } else if (scionState == 3) {
                                zzib.zzP(identityLog)
                                identityLog.zzj.zza("App measurement disabled by setAnalyticsCollectionEnabled(false)")
                            } else if (scionState == 4) {
                                zzib.zzP(identityLog)
                                identityLog.zzj.zza("App measurement disabled via the manifest")
                            } else if (scionState == 6) {
                                zzib.zzP(identityLog)
                                identityLog.zzi.zza("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
                            } else if (scionState == 7) {
                                zzib.zzP(identityLog)
                                identityLog.zzj.zza("App measurement disabled via the global data collection setting")
                            } else if (scionState != 8) {
                                zzib.zzP(identityLog)
                                identityLog.zzj.zza("App measurement disabled")
                                zzib.zzP(identityLog)
                                identityLog.zze.zza("Invalid scion state in identity")
                            } else {
                                zzib.zzP(identityLog)
                                identityLog.zzj.zza("App measurement disabled due to denied storage consent")
                            }
                            // zzl starts empty and takes the value from zzjl.zza only when that
                            // value is non-empty. An IllegalStateException leaves it as set here
                            // and is logged.
                            identity.zzl = ""
                            try {
                                val googleAppId = zzjl.zza(context, identityProvider.zzr)
                                identity.zzl = if (!TextUtils.isEmpty(googleAppId)) googleAppId else ""
                                if (scionState == 0) {
                                    zzib.zzP(identityLog)
                                    identityLog.zzl.zzc(identity.zza, "App measurement enabled for app package, google app id", identity.zzl)
                                }
                            } catch (e: IllegalStateException) {
                                zzib.zzP(identityLog)
                                identityLog.zzd.zzc(zzgt.zzl(packageName), "Fetching Google App Id failed with exception. appId", e)
                            }
                            // zzi is reset to null so that only a list that passes validation
                            // below is kept.
                            identity.zzi = null
                            val metadataSettings = identityProvider.zzf
                            val metadataProvider = metadataSettings.serviceProvider as zzib
                            zzae.checkNotEmpty("analytics.safelisted_events")
                            val metadata: BaseBundle? = metadataSettings.zzq()
                            val safelistResourceId: Int?
                            if (metadata == null) {
                                val metadataLog = metadataProvider.zzh
                                zzib.zzP(metadataLog)
                                metadataLog.zzd.zza("Failed to load metadata: Metadata bundle is null")
                                safelistResourceId = null
                            } else if (metadata.containsKey("analytics.safelisted_events")) {
                                safelistResourceId = metadata.getInt("analytics.safelisted_events")
                            } else {
                                safelistResourceId = null
                            }
                            val safelistedEvents: List<String>?
                            if (safelistResourceId != null) {
                                // getStringArray's result is wrapped with Arrays.asList. A
                                // Resources.NotFoundException is logged and treated as no list.
                                safelistedEvents = try {
                                    val stringArray = metadataProvider.zzc.resources.getStringArray(safelistResourceId)
                                    if (stringArray != null) Arrays.asList(*stringArray) else null
                                } catch (e: Resources.NotFoundException) {
                                    val metadataLog = metadataProvider.zzh
                                    zzib.zzP(metadataLog)
                                    metadataLog.zzd.zzb(e, "Failed to load string array from metadata: resource not found")
                                    null
                                }
                            } else {
                                safelistedEvents = null
                            }
                            // The list is kept only when it is absent or every entry is a valid event name.
                            run safelist@{
                                // Worked cases: a null list sets zzi to null with no log; an empty
                                // list is logged and zzi stays null; [a, b] with b rejected by
                                // validator.zzk leaves zzi null; a list whose every name is
                                // accepted is stored.
                                if (safelistedEvents != null) {
                                    if (safelistedEvents.isEmpty()) {
                                        zzib.zzP(identityLog)
                                        identityLog.zzi.zza("Safelisted event list is empty. Ignoring")
                                        return@safelist
                                    }
                                    for (eventName in safelistedEvents) {
                                        val validator = identityProvider.zzk
                                        zzib.zzN(validator)
                                        if (!validator.zzk("safelisted event", eventName)) {
                                            return@safelist
                                        }
                                    }
                                }
                                identity.zzi = safelistedEvents
                            }
                            // zzk is 1 only when a PackageManager exists and
                            // TracingUtils.isInstantApp reports true; otherwise it is 0.
                            identity.zzk = if (packageManager != null) (if (TracingUtils.isInstantApp(context)) 1 else 0) else 0
                            (identity.serviceProvider as zzib).zzE.incrementAndGet()
                            (identity as zzg).zza = true
                            val jobScheduling = zzlp(service)
                            jobScheduling.zzc()
                            service.zzw = jobScheduling
                            if (!(jobScheduling as zzg).zza) {
                                // The JobScheduler system service is kept in zzlp.zza.
                                // getSystemService may return null here.
                                jobScheduling.zza = (jobScheduling.serviceProvider as zzib).zzc.getSystemService("jobscheduler") as JobScheduler?
                                (jobScheduling.serviceProvider as zzib).zzE.incrementAndGet()
                                (jobScheduling as zzg).zza = true
                                // The start-up log lines are written only after every component
                                // above has finished, and settings.zzi() runs before the first of
                                // them.
                                zzib.zzP(log)
                                val debugLog = log.zzk
                                val infoLog = log.zzj
                                val verboseLog = log.zzl
                                val errorLog = log.zzd
                                settings.zzi()
                                infoLog.zzb(130000L, "App measurement initialized, version")
                                zzib.zzP(log)
                                infoLog.zza("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
                                val debugAppId = appIdentity.zzj()
                                // utils.zzaa compares the debug app id with settings.zzb to pick
                                // which hint to log. The id is appended through toString().
                                if (utils.zzaa(debugAppId, settings.zzb)) {
                                    zzib.zzP(log)
                                    infoLog.zza("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
                                } else {
                                    zzib.zzP(log)
                                    infoLog.zza("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(debugAppId.toString()))
                                }
                                zzib.zzP(log)
                                debugLog.zza("Debug-level message logging enabled")
                                val expectedComponents = service.zzC
                                val initializedComponents = service.zzE
                                // When every component has initialized, zzE equals zzC. A mismatch
                                // is only logged and start-up continues.
                                if (expectedComponents != initializedComponents.get()) {
                                    zzib.zzP(log)
                                    errorLog.zzc(service.zzC, "Not all components initialized", initializedComponents.get())
                                }
                                // zzx is set true right after the component count check, before
                                // consent and upload setup.
                                service.zzx = true
                                val firstOpenTime = service.zza
                                val analyticsStorage = zzjj.ANALYTICS_STORAGE
                                val consentScope = service.zzo
                                val serviceWorker = service.zzi
                                zzib.zzP(serviceWorker)
                                serviceWorker.zzg()
                                zzib.zzM(service.zzw)
                                val uploadState = service.zzw.zzj()
                                val uploadEligible = zzin.CLIENT_UPLOAD_ELIGIBLE
                                zzql.zza()
                                val triggersEnabled = settings.zzp(null, zzfx.zzaQ)
                                val eligible = uploadState == uploadEligible
                                // The receiver is registered when the triggers flag is on and
                                // utils.zzV() returns 1, or when the upload state equals
                                // CLIENT_UPLOAD_ELIGIBLE. Only the eligible case also calls
                                // service.zzw.zzh with zzfx.zzB's value.
                                var registerReceiver = false
                                if (triggersEnabled) {
                                    utils.zzg()
                                    if (utils.zzV() == 1L) {
                                        registerReceiver = true
                                    }
                                }
                                if (registerReceiver || eligible) {
                                    utils.zzg()
                                    val intentFilter = IntentFilter()
                                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
                                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE")
                                    val receiver = zzw(utilsProvider)
                                    // The receiver is attached to utilsProvider.zzc and listens
                                    // for both actions added above.
                                    ContextCompat.registerReceiver(utilsProvider.zzc, receiver, intentFilter, 2)
                                    val receiverLog = utilsProvider.zzh
                                    zzib.zzP(receiverLog)
                                    receiverLog.zzk.zza("Registered app receiver")
                                    if (eligible) {
                                        zzib.zzM(service.zzw)
                                        service.zzw.zzh(zzfx.zzB.zzb(null) as Long)
                                    }
                                }
                                val appInstanceIdStore = prefs.zze
                                val storedConsent = prefs.zzl()
                                val consentSource = storedConsent.zzc
                                val adStorageDefault = settings.zzw("google_analytics_default_allow_ad_storage", false)
                                val analyticsStorageDefault = settings.zzw("google_analytics_default_allow_analytics_storage", false)
                                var consent: zzjk?
                                if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && zzjk.zzu(-10, prefs.zzd().getInt("consent_source", 100))) {
                                    val enumMap = EnumMap<zzjj, zzjh>(zzjj::class.java)
                                    enumMap.put(zzjj.AD_STORAGE, adStorageDefault)
                                    enumMap.put(analyticsStorage, analyticsStorageDefault)
                                    consent = zzjk(enumMap, -10)
                                } else {
                                    // Otherwise, with a non-empty app id and a stored source of 0,
                                    // 10, 30 or 40, zzs receives a fresh zzjk(-10) with false. The
                                    // stored consent then stands in for consent.
                                    if (!TextUtils.isEmpty(service.zzv().zzk()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                                        zzib.zzO(consentScope)
                                        consentScope.zzs(zzjk(-10), false)
                                    }
                                    consent = null
                                }
                                // A consent built from the manifest is applied with zzs(...,
                                // true). Either way zzA receives whichever consent is in effect.
                                if (consent != null) {
                                    zzib.zzO(consentScope)
                                    consentScope.zzs(consent, true)
                                } else {
                                    consent = storedConsent
                                }
                                zzib.zzO(consentScope)
                                val consentProvider = consentScope.serviceProvider as zzib
                                consentScope.zzA(consent)
                                prefs.zzg()
                                // The source value is taken from zzb of the zzaz built from the
                                // stored dma_consent_settings string, which may be null.
                                val dmaConsentSource = zzaz.zzg(prefs.zzd().getString("dma_consent_settings", null)).zzb
                                val adPersonalizationDefault = settings.zzw("google_analytics_default_allow_ad_personalization_signals", true)
                                if (adPersonalizationDefault != uninitialized) {
                                    zzib.zzP(log)
                                    verboseLog.zzb(adPersonalizationDefault, "Default ad personalization consent from Manifest")
                                }
                                val adUserDataDefault = settings.zzw("google_analytics_default_allow_ad_user_data", true)
                                // The three ad user data paths are exclusive. The first uses the
                                // manifest default when zzjk.zzu allows it. The second applies an
                                // all-null zzaz with -10 for a non-empty app id and source 0 or
                                // 30. The third uses the init bundle's values when there is no app
                                // id.
                                if (adUserDataDefault != uninitialized && zzjk.zzu(-10, dmaConsentSource)) {
                                    zzib.zzO(consentScope)
                                    val enumMap = EnumMap<zzjj, zzjh>(zzjj::class.java)
                                    enumMap.put(zzjj.AD_USER_DATA, adUserDataDefault)
                                    consentScope.zzq(zzaz(enumMap, -10, null, null), true)
                                } else if (!TextUtils.isEmpty(service.zzv().zzk()) && (dmaConsentSource == 0 || dmaConsentSource == 30)) {
                                    zzib.zzO(consentScope)
                                    consentScope.zzq(zzaz(null as Boolean?, -10, null as Boolean?, null as String?), true)
                                } else if (TextUtils.isEmpty(service.zzv().zzk()) && initParams != null) {
                                    val initBundle = initParams.zzd
                                    if (initBundle != null && zzjk.zzu(30, dmaConsentSource)) {
                                        val dmaConsent = zzaz.zzh(30, initBundle)
                                        // Applied only when at least one value is set.
                                        for (value in dmaConsent.zzf.values) {
                                            // The break ends the scan at the first set value, so
                                            // zzq runs at most once.
                                            if (value != uninitialized) {
                                                zzib.zzO(consentScope)
                                                consentScope.zzq(dmaConsent, true)
                                                break
                                            }
                                        }
                                    }
                                }
                                val tcfEnabled = settings.zzr("google_analytics_tcf_data_enabled")
                                // A missing google_analytics_tcf_data_enabled setting counts as
                                // enabled. Only an explicit false skips this setup.
                                if (tcfEnabled == null || tcfEnabled) {
                                    zzib.zzP(log)
                                    debugLog.zza("TCF client enabled.")
                                    zzib.zzO(consentScope)
                                    consentScope.zzg()
                                    val consentLog = consentProvider.zzh
                                    zzib.zzP(consentLog)
                                    consentLog.zzk.zza("Register tcfPrefChangeListener.")
                                    // The zzjt and zzld pair is built once and reused. A later
                                    // pass finds zzs set and only registers the existing listener
                                    // again.
                                    if (consentScope.zzs == null) {
                                        consentScope.zzt = zzjt(consentScope, consentProvider, 2)
                                        consentScope.zzs = zzld(consentScope)
                                    }
                                    val consentPrefs = consentProvider.zzg
                                    zzib.zzN(consentPrefs)
                                    consentPrefs.zze().registerOnSharedPreferenceChangeListener(consentScope.zzs)
                                    zzib.zzO(consentScope)
                                    consentScope.`zzD$1`()
                                }
                                val firstOpen = prefs.zzc
                                // First open time is persisted only when zza() returns 0, so later
                                // starts keep the original. The value written is service.zza.
                                if (firstOpen.zza() == 0L) {
                                    zzib.zzP(log)
                                    verboseLog.zzb(firstOpenTime, "Persisting first open")
                                    firstOpen.zzb(firstOpenTime)
                                }
                                zzib.zzO(consentScope)
                                val sessionTracker = consentScope.zzb
                                // zzr on the tracker prefs is cleared only when both zze() and
                                // zzd() are true.
                                if (sessionTracker.zze() && sessionTracker.zzd()) {
                                    val trackerPrefs = sessionTracker.zza.zzg
                                    zzib.zzN(trackerPrefs)
                                    trackerPrefs.zzr.zzb(null)
                                }
                                // When zzH() is false, this side does no storage work. It only
                                // logs, and only when zzB() is true, which permissions or
                                // components are missing.
                                if (!service.zzH()) {
                                    if (service.zzB()) {
                                        if (!utils.zzY("android.permission.INTERNET")) {
                                            zzib.zzP(log)
                                            errorLog.zza("App is missing INTERNET permission")
                                        }
                                        if (!utils.zzY("android.permission.ACCESS_NETWORK_STATE")) {
                                            zzib.zzP(log)
                                            errorLog.zza("App is missing ACCESS_NETWORK_STATE permission")
                                        }
                                        val serviceContext = service.zzc
                                        // Receiver and service registration is checked only for
                                        // callers that are not instant apps and when
                                        // settings.zzE() is false.
                                        if (!Wrappers.packageManager(serviceContext).isCallerInstantApp() && !settings.zzE()) {
                                            if (!zzpo.zzau(serviceContext)) {
                                                zzib.zzP(log)
                                                errorLog.zza("AppMeasurementReceiver not registered/enabled")
                                            }
                                            if (!zzpo.zzR(serviceContext)) {
                                                zzib.zzP(log)
                                                errorLog.zza("AppMeasurementService not registered/enabled")
                                            }
                                        }
                                        zzib.zzP(log)
                                        errorLog.zza("Uploading is not possible. App measurement disabled")
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(service.zzv().zzk())) {
                                        val appId = service.zzv().zzk()
                                        prefs.zzg()
                                        val storedAppId = prefs.zzd().getString("gmp_app_id", null)
                                        val appIdEmpty = TextUtils.isEmpty(appId)
                                        val storedAppIdEmpty = TextUtils.isEmpty(storedAppId)
                                        // Both ids must be non-empty before they are compared. A
                                        // first install with no stored id skips the reset and only
                                        // stores the id below.
                                        if (!appIdEmpty && !storedAppIdEmpty) {
                                            zzae.checkNotNull(appId)
                                            // A changed id wipes the measurement prefs but keeps
                                            // measurement_enabled. For stored A and current B: the
                                            // flag is read, everything is cleared, the flag is
                                            // rewritten, zzm and zzt are reset, first open is
                                            // persisted again and the app instance id is dropped.
                                            if (appId != storedAppId) {
                                                zzib.zzP(log)
                                                infoLog.zza("Rechecking which service to use due to a GMP App Id change")
                                                prefs.zzg()
                                                prefs.zzg()
                                                val measurementEnabled: Boolean?
                                                if (prefs.zzd().contains("measurement_enabled")) {
                                                    measurementEnabled = prefs.zzd().getBoolean("measurement_enabled", true)
                                                } else {
                                                    measurementEnabled = null
                                                }
                                                val edit2 = prefs.zzd().edit()
                                                edit2.clear()
                                                edit2.apply()
                                                // An absent flag stays absent after the clear, while
                                                // a stored true or false is written back.
                                                if (measurementEnabled != null) {
                                                    prefs.zzg()
                                                    val edit3 = prefs.zzd().edit()
                                                    edit3.putBoolean("measurement_enabled", measurementEnabled)
                                                    edit3.apply()
                                                }
                                                service.zzm().zzh()
                                                service.zzt.zzM()
                                                service.zzt.zzI()
                                                firstOpen.zzb(firstOpenTime)
                                                appInstanceIdStore.zzb(null)
                                            }
                                        }
                                        val currentAppId = service.zzv().zzk()
                                        prefs.zzg()
                                        val edit4 = prefs.zzd().edit()
                                        edit4.putString("gmp_app_id", currentAppId)
                                        edit4.apply()
                                    }
                                    // Without analytics storage in the stored consent, the app
                                    // instance id is dropped before being published to
                                    // consentScope.zzg.
                                    if (!prefs.zzl().zzo(analyticsStorage)) {
                                        appInstanceIdStore.zzb(null)
                                    }
                                    zzib.zzO(consentScope)
                                    val appInstanceId = appInstanceIdStore.zza()
                                    consentScope.zzg.set(appInstanceId)
                                    try {
                                        // The class is loaded by name only to see whether it is
                                        // present. If it is missing, any stored rollouts are
                                        // logged and cleared.
                                        utilsProvider.zzc.classLoader.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                                    } catch (e: ClassNotFoundException) {
                                        val rollouts = prefs.zzq
                                        if (!TextUtils.isEmpty(rollouts.zza())) {
                                            zzib.zzP(log)
                                            log.zzg.zza("Remote config removed with active feature rollouts")
                                            rollouts.zzb(null)
                                        }
                                    }
                                    if (!TextUtils.isEmpty(service.zzv().zzk())) {
                                        val measurementEnabled = service.zzB()
                                        val deferredPrefs = prefs.zzv
                                        // prefs.zzn receives the negated enabled state only when
                                        // there is no deferred_analytics_collection entry (or zzv
                                        // is null) and settings.zzt() is false.
                                        if ((if (deferredPrefs == null) true else !deferredPrefs.contains("deferred_analytics_collection")) && !settings.zzt()) {
                                            prefs.zzn(!measurementEnabled)
                                        }
                                        if (measurementEnabled) {
                                            zzib.zzO(consentScope)
                                            consentScope.zzU()
                                        }
                                        val sessionScope = service.zzj
                                        zzib.zzO(sessionScope)
                                        sessionScope.zza.zza_3()
                                        service.zzt().zzC(AtomicReference())
                                        service.zzt().zzH(prefs.zzt.zza())
                                    }
                                }
                                zzql.zza()
                                if (settings.zzp(null, zzfx.zzaQ)) {
                                    utils.zzg()
                                    if (utils.zzV() == 1L) {
                                        val bootDelaySeconds = (zzfx.zzax.zzb(null) as Int).toLong()
                                        val jitter = Random().nextInt(5000)
                                        // Delay is the zzax seconds times 1000, plus a jitter of 0
                                        // to 4999, minus the time since boot, with a floor of 500
                                        // ms. With 90, jitter 2000 and an uptime of 60000, the
                                        // delay is 32000 ms; with an uptime of 200000 it is 500
                                        // ms.
                                        val delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime())
                                        // Only delays above the 500 ms floor are logged.
                                        if (delay > 500L) {
                                            zzib.zzP(log)
                                            verboseLog.zzb(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis")
                                        }
                                        zzib.zzO(consentScope)
                                        consentScope.zzg()
                                        // The zzjt built with 0 is created on first use and reused
                                        // on later runs.
                                        if (consentScope.zzl == null) {
                                            consentScope.zzl = zzjt(consentScope, consentProvider, 0)
                                        }
                                        consentScope.zzl.zzb(delay)
                                    }
                                }
                                // prefs.zzj is set true as the last step of a full start-up.
                                prefs.zzj.zzb(true)
                            } else {
                                // Reached when jobScheduling was already initialized.
                                `Path$$ExternalSyntheticBUOutline1`.`m$2`("Can't initialize twice")
                            }
                        } else {
                            // Reached when identity was already initialized.
                            `Path$$ExternalSyntheticBUOutline1`.`m$2`("Can't initialize twice")
                        }
                    } else {
                        // Reached when prefs was already initialized.
                        `Path$$ExternalSyntheticBUOutline1`.`m$2`("Can't initialize twice")
                    }
                } else {
                    // Reached when utils was already initialized.
                    `Path$$ExternalSyntheticBUOutline1`.`m$2`("Can't initialize twice")
                }
                return
            }
            11 -> {
                // Applies the zzah in hsContext after engine.zzY runs. A null value goes to zzal
                // and a non-null one to zzaj, and neither runs when zzaN finds nothing for the app
                // id.
                val measurementService = data as zzjc
                measurementService.zza.zzY()
                val conditionalProperty = hsContext as zzah
                val value = conditionalProperty.zzc.zza()
                val engine = measurementService.zza
                val appId = conditionalProperty.zza
                // A null app id fails checkNotNull before any lookup.
                zzae.checkNotNull(appId)
                val appInfo = engine.zzaN(appId)
                if (value == null) {
                    if (appInfo != null) {
                        engine.zzal(conditionalProperty, appInfo)
                    }
                } else if (appInfo != null) {
                    engine.zzaj(conditionalProperty, appInfo)
                }
                return
            }
            12 -> {
                val consentScope = data as zzli
                consentScope.zzg()
                consentScope.`zzb$1`()
                val bundle = hsContext as Bundle
                val name = bundle.getString("name")
                // The bundle must hold a non-empty name. checkNotEmpty rejects it before the
                // enabled check.
                zzae.checkNotEmpty(name)
                val provider = consentScope.serviceProvider as zzib
                // When zzB() is false, the request is only logged and nothing is cleared.
                if (!provider.zzB()) {
                    val providerLog = provider.zzh
                    zzib.zzP(providerLog)
                    providerLog.zzl.zza("Conditional property not cleared since app measurement is disabled")
                } else {
                    // The property is rebuilt with timestamp 0, a null value and an empty string.
                    // It is then wrapped with the bundle's timing and trigger fields.
                    val userProperty = zzpk(0L, null, name, "")
                    val expiredEvent: zzbg
                    try {
                        val providerUtils = provider.zzk
                        zzib.zzN(providerUtils)
                        bundle.getString("app_id")
                        expiredEvent = providerUtils.zzac(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true)
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                    val conditionalProperty = zzah(bundle.getString("app_id"), "", userProperty, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent)
                    // The assembled zzah goes to zzt().zzp.
                    provider.zzt().zzp(conditionalProperty)
                }
                return
            }
            13 -> {
                (data as zzli).zzar(hsContext as Boolean, true)
                return
            }
            14 -> {
                val consentScope = hsContext as zzli
                consentScope.zzg()
                // Requires API 30 or higher. On older releases the triggers in data are ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    val triggers = data as List<zzog>
                    val scopePrefs = (consentScope.serviceProvider as zzib).zzg
                    zzib.zzN(scopePrefs)
                    val lastTimestamps = scopePrefs.zzf()
                    for (trigger in triggers) {
                        val source = trigger.zzc
                        // A trigger is skipped when its source already has a stored timestamp at
                        // or past its zzb. A stored 100 skips zzb 100 and queues zzb 101, and a
                        // source with no stored entry is always queued.
                        if (lastTimestamps.contains(source) && (lastTimestamps.get(source) as Long) >= trigger.zzb) {
                            continue
                        }
                        consentScope.zzy().add(trigger)
                    }
                    // zzz$1 runs once after the loop, even when no trigger was queued.
                    consentScope.`zzz$1`()
                }
                return
            }
            15 -> {
                val provider = (hsContext as zzli).serviceProvider as zzib
                val identity = provider.zzv()
                val newValue = data as String?
                val currentValue = identity.zzo
                // changed is true only when an old value existed and differs. So null to x stores
                // x without calling zzi$1, x to y stores y and calls it, and x to x only stores.
                val changed = !(currentValue == null || currentValue.equals(newValue))
                identity.zzo = newValue
                if (changed) {
                    provider.zzv().`zzi$1`()
                }
                return
            }
            16 -> {
                val connection = (data as zzne).zza
                // zzb is cleared first. A code of 7777 schedules LiveData$1 with this task and 23,
                // after zzfx.zzZ milliseconds, on a one-thread pool made on first use; any other
                // code calls zzag$2 at once.
                connection.zzb = null
                if ((hsContext as ConnectionResult).zzb == 7777) {
                    if (connection.zze == null) {
                        connection.zze = Executors.newScheduledThreadPool(1)
                    }
                    connection.zze.schedule(`LiveData$1`(this, 23), zzfx.zzZ.zzb(null) as Long, TimeUnit.MILLISECONDS)
                    return
                }
                connection.`zzag$2`()
                return
            }
            17 -> {
                ((hsContext as zzcu).zza as zzno).zzb(data as JobParameters)
                return
            }
            18 -> {
                // The end icon's checked state and dropdownPopupDirty both copy whether the popup
                // is showing at the moment this runs.
                val isPopupShowing = (hsContext as AutoCompleteTextView).isPopupShowing
                val dropdownMenuEndIconDelegate = (data as `DropdownMenuEndIconDelegate$1`).`this$0` as DropdownMenuEndIconDelegate
                dropdownMenuEndIconDelegate.setEndIconChecked(isPopupShowing)
                dropdownMenuEndIconDelegate.dropdownPopupDirty = isPopupShowing
                return
            }
            19 -> {
                (hsContext as EditText).removeTextChangedListener(((data as `PasswordToggleEndIconDelegate$3`).`this$0` as PasswordToggleEndIconDelegate).textWatcher)
                return
            }
            20 -> {
                runAnalyticsEventDM()
                return
            }
            21 -> {
                runEventProxy()
                return
            }
            22 -> {
                // The fragment is held through a WeakReference in the executorService field. A
                // cleared reference skips the launch silently.
                val helpcenterFragment: Fragment? = ((data as SentryExecutorService).executorService as WeakReference<*>).get() as HSHelpcenterFragment?
                if (helpcenterFragment != null) {
                    val intent = hsContext as Intent
                    try {
                        // Any failure to start the activity is logged rather than thrown.
                        helpcenterFragment.startActivity(intent)
                    } catch (e: Exception) {
                        Trace.e("HelpCenter", "Unable to resolve the activity for this intent", e)
                    }
                }
                return
            }
            23 -> {
                // Passes the text in hsContext and HSMainActivity's class, with the
                // TracesSamplingDecision in data, to _access$100.
                TracesSamplingDecision.`_access$100`(data as TracesSamplingDecision, hsContext as String?, HSMainActivity::class.java)
                return
            }
            24 -> {
                runApplicationUtil()
                return
            }
            25 -> {
                runShowFaq()
                return
            }
            26 -> {
                runKeyboardDialog()
                return
            }
            27 -> {
                runLocationService()
                return
            }
            28 -> {
                runResumeUndispatched()
                return
            }
            else -> {
                // Runs queued tasks, handing back to the dispatcher after 16 in a row when it needs a dispatch.
                val limitedDispatcher = data as LimitedDispatcher
                val innerDispatcher = limitedDispatcher.dispatcher
                // Counts tasks in the current burst. If isDispatchNeeded() is true, tasks 1 to 16
                // run here and then this runnable is handed back; if it is false, the loop
                // continues until the queue is empty.
                var fairnessCounter = 0
                do {
                    try {
                        (hsContext as Runnable).run()
                    } catch (e: Throwable) {
                        // A task's exception is reported with an empty context, so the loop goes
                        // on to the next task.
                        JobKt.handleCoroutineException(e, EmptyCoroutineContext)
                    }
                    // A null result ends the worker here. Otherwise the next task replaces
                    // hsContext so the loop body runs it.
                    val nextTask = limitedDispatcher.obtainTaskOrDeallocateWorker() ?: return
                    hsContext = nextTask
                } while (++fairnessCounter < 16 || !innerDispatcher.isDispatchNeeded())
                // Dispatching this same instance lets the next run start from the task now held in
                // hsContext.
                innerDispatcher.dispatch(limitedDispatcher, this)
                return
            }
        }
    }

    override fun toString(): String {
        return when (taskType) {
            // Only type 1 includes its FutureCallback. Every other type falls back to the default
            // Object text.
            1 -> TaskRunnable::class.java.simpleName + "," + (data as FutureCallback<*>?)
            else -> super.toString()
        }
    }
}
