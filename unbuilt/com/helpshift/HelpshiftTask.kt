/*
 * Runs one of thirty unrelated jobs, chosen by taskId in run(), with hsContext and data cast to
 * whatever that job needs. Cases 0, 21 and 27 keep the Helpshift user's login and push token in
 * step with stored state. Other cases hand results to billing, measurement, RecyclerView, Material
 * text-field and WebView code. Cases 0 and 21 queue follow-up work on the user manager's executor,
 * and case 21 queues task 27 through the swapped-argument constructor. Case 20 drains a
 * SequentialExecutor through workOnQueue, which reuses the mutable hsContext to hold the runnable
 * in progress so that toString can report it.
 */
package com.helpshift

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView

import androidx.camera.core.processing.Edge
import androidx.core.app.ActivityRecreator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.`DefaultItemAnimator$7`
import androidx.tracing.Trace

import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.zzcj
import com.android.billingclient.api.zzn
import com.google.android.gms.cloudmessaging.zzj
import com.google.android.gms.cloudmessaging.zzp
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.games.internal.zzaq
import com.google.android.gms.games.internal.zzg
import com.google.android.gms.internal.measurement.zzbq
import com.google.android.gms.internal.measurement.zzcu
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzaz
import com.google.android.gms.measurement.internal.zzhi
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjj
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzlt
import com.google.android.gms.measurement.internal.zzmj
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.measurement.internal.zzne
import com.google.android.gms.measurement.internal.zznk
import com.google.android.gms.measurement.internal.zzog
import com.google.android.gms.measurement.internal.zzpf
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.`ClearTextEndIconDelegate$4`
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.`DropdownMenuEndIconDelegate$5`
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.concurrent.SequentialExecutor
import com.google.firebase.messaging.GmsRpc
import com.google.firebase.messaging.Store
import com.google.zxing.Result
import com.helpshift.analytics.HSAnalyticsEventDM
import com.helpshift.chat.HSChatFragment
import com.helpshift.config.HSConfigManager
import com.helpshift.core.HSContext
import com.helpshift.core.HSJSGenerator
import com.helpshift.faq.HSHelpcenterFragment
import com.helpshift.network.exception.HSRootApiException
import com.helpshift.user.UserManager
import com.helpshift.util.SafeWrappedRunnable
import com.snowplowanalytics.core.Controller
import com.sellerex.titan.AppUpdaterExecutor
import com.sellerex.titan.GameApp
import com.sellerex.titan.HelpshiftTitan
import com.sellerex.titan.KeyboardDialog
import com.sellerex.titan.PurchaseManagerGoogle

import io.sentry.DateUtils
import io.sentry.RequestDetails
import io.sentry.SentryExecutorService
import io.sentry.SentryValues
import io.sentry.TracesSamplingDecision
import io.sentry.android.core.ContextUtils
import io.sentry.util.LogUtils

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.logging.Level

import kotlin.ResultKt

import org.json.JSONArray
import org.json.JSONObject

/**
 * Runnable whose work is selected by [taskId]; [hsContext] and [data] carry the task's arguments.
 */
class HelpshiftTask(
    @JvmField val taskId: Int,
    @JvmField var hsContext: Any?,
    @JvmField val data: Any?
) : Runnable {

    /**
     * No check ties taskId to the argument types. Each branch casts hsContext and data directly,
     * so a mismatched pair fails with ClassCastException when the branch runs.
     */
    override fun run() {
        when (taskId) {
            // Task 0 logs in the user whose identity map is data. It first applies any pending
            // anonymous-user reset, then swaps out the previous user's stored state.
            0 -> {
                val userManager = (hsContext as HSContext).userManager
                val persistentStorage = userManager.persistentStorage as SentryValues
                // The reset runs before the empty-data check, so an empty login still clears the
                // anonymous map and data and may create a new anonymous id.
                if ((persistentStorage.values as Store).store.getBoolean("clear_anonymous_user", false)) {
                    (persistentStorage.values as Store).remove("anon_user_id_map")
                    persistentStorage.putString("anon_user_data", "{}")
                    userManager.generateAndSaveAnonymousUserIdIfNeeded()
                }
                val userData = data as HashMap<*, *>
                // With an empty map, nothing past the reset changes.
                if (ResultKt.isEmpty(userData)) {
                    Trace.e("UsrMngr", "Empty data for user login", null)
                } else {
                    var activeUser = ResultKt.jsonStringToStringMap((persistentStorage.values as Store).getString("active_user"))
                    // Nothing happens when the stored active user equals data, so logging in twice
                    // with the same map is a no-op.
                    if (ResultKt.isEmpty(activeUser) || activeUser != userData) {
                        if (ResultKt.isEmpty(activeUser)) {
                            // With no stored active user, the anonymous user's details stand in as
                            // the outgoing user, so the unregister call below targets that
                            // identity.
                            activeUser = userManager.getAnonymousUserDetails()
                        }
                        (userManager.conversationPoller as RequestDetails).stopPoller()
                        // The old user's push token is unregistered only if it had been synced.
                        if (userManager.isPushTokenSynced()) {
                            (userManager.pushTokenManager as GmsRpc).pushTokenRequest(
                                "unreg",
                                userManager.getUserDataForNetworkCall(activeUser),
                                true,
                                SentryValues(userManager)
                            )
                        }
                        (persistentStorage.values as Store).remove("active_user")
                        // The previous user's data and failed analytics events are cleared before
                        // the new user is stored, so nothing carries across users.
                        persistentStorage.putString("active_user_data", "{}")
                        persistentStorage.setFailedAnalyticsEvents(JSONArray())
                        val context = (userManager.notificationManager as TracesSamplingDecision).sampled as Context
                        Trace.d("AppUtil", "Cancelling notification", null)
                        // When no NotificationManager is returned, the notification cancel is
                        // skipped and the login carries on.
                        val notificationManager: NotificationManager? = LogUtils.getNotificationManager(context)
                        if (notificationManager != null) {
                            notificationManager.cancel("hsft_notification_tag", 121)
                        }
                        // The new map is saved as JSON only after the old state is gone.
                        persistentStorage.putString("active_user", JSONObject(userData).toString())
                        val listenerRef = userManager.userLifecycleListenerRef as WeakReference<*>
                        // The chat fragment is held weakly. A fragment that has been collected
                        // gets no config update, but HelpshiftRunnable code 6 is still submitted
                        // to the threading executor afterwards.
                        if (listenerRef.get() != null) {
                            val fragment = listenerRef.get() as HSChatFragment
                            // The current config from getHelpshiftConfig(false) is inlined as JSON
                            // into a script that replaces window.helpshiftConfig and then asks the
                            // webchat to re-read it.
                            fragment.callWebchatApi(
                                "window.helpshiftConfig = JSON.parse(JSON.stringify("
                                        + HSContext.instance.configManager.getHelpshiftConfig(false).toString()
                                        + "));Helpshift('updateHelpshiftConfig')",
                                null
                            )
                        }
                        ((userManager.hsThreadingService as SentryExecutorService).executorService as AppUpdaterExecutor)
                            .submit(HelpshiftRunnable(userManager, 6))
                    }
                }
            }
            // Task 1 handles completion of the future in hsContext on behalf of data.
            1 -> {
                val future = hsContext as ListenableFuture<*>
                val callback = data as Result
                try {
                    // Each failure calls onFailure and returns, so the success steps below run
                    // only when getDone completes normally. ExecutionException is unwrapped to its
                    // cause, while RuntimeException and Error are passed as they are.
                    DateUtils.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                // The success path resets zzi to false and zzj to 1, logs the trigger URI taken
                // from callback.text, then calls zzz$1.
                val resultMetadata = callback.resultMetadata as zzli
                resultMetadata.zzg()
                callback.zza_3()
                resultMetadata.zzi = false
                resultMetadata.zzj = 1
                val logger = (resultMetadata.serviceProvider as zzib).zzh
                zzib.zzP(logger)
                logger.zzk.zzb((callback.text as zzog).zza, "Successfully registered trigger URI")
                resultMetadata.`zzz$1`()
            }
            // Task 2 records data as the token of the activity now being recreated.
            2 -> {
                val listener = hsContext as ActivityRecreator.LifecycleCheckCallbacks
                listener.currentlyRecreatingToken = data
            }
            // Task 3 reflectively stops the activity in hsContext using the token in data.
            3 -> {
                val token = data
                val activity = hsContext
                try {
                    val compatRecreation = ActivityRecreator.performStopActivity3ParamsMethod
                    // The three-argument method is used when the lookup found it, and only that
                    // variant receives the reason string.
                    if (compatRecreation != null) {
                        compatRecreation.invoke(activity, token, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(activity, token, false)
                    }
                } catch (e: RuntimeException) {
                    // Only an exception whose class is exactly RuntimeException and whose message
                    // starts with "Unable to stop" is rethrown. For example,
                    // IllegalStateException("Unable to stop x") fails the class test and is only
                    // logged, like every other Throwable.
                    if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (t: Throwable) {
                    ContextUtils.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }
            // Task 4 passes data to the Edge consumer in hsContext.
            4 -> {
                val edge = hsContext as Edge<Any?>
                edge.accept(data)
            }
            // Task 5 starts the change animations for every ChangeInfo in the pending list, then
            // discards the list.
            5 -> {
                val itemAnimator = data as DefaultItemAnimator
                val pendingMoves = hsContext as ArrayList<DefaultItemAnimator.ChangeInfo>
                for (changeInfo in pendingMoves) {
                    val mChangeAnimations = itemAnimator.mChangeAnimations
                    val mChangeDuration = itemAnimator.mChangeDuration
                    // Either holder may be null, and that half of the change is then skipped.
                    val view1 = if (changeInfo.oldHolder == null) null else changeInfo.oldHolder!!.itemView
                    val view2 = if (changeInfo.newHolder != null) changeInfo.newHolder!!.itemView else null
                    if (view1 != null) {
                        // The old view slides by the change offset and fades out. For example,
                        // fromX 10 and toX 40 give translationX 30. The final listener argument is
                        // 0 for the old view and 1 for the new one.
                        val oldViewAnim = view1.animate().setDuration(mChangeDuration)
                        // Each holder is added to mChangeAnimations before its animation starts,
                        // so the listener can find it when the animation ends.
                        mChangeAnimations.add(changeInfo.oldHolder)
                        oldViewAnim.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                        oldViewAnim.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                        oldViewAnim.alpha(0f)
                            .setListener(`DefaultItemAnimator$7`(itemAnimator, changeInfo, oldViewAnim, view1, 0))
                            .start()
                    }
                    if (view2 != null) {
                        // The new view animates back to zero translation at full alpha with the
                        // same duration.
                        val newViewAnimation = view2.animate()
                        mChangeAnimations.add(changeInfo.newHolder)
                        newViewAnimation.translationX(0f).translationY(0f).setDuration(mChangeDuration).alpha(1f)
                            .setListener(`DefaultItemAnimator$7`(itemAnimator, changeInfo, newViewAnimation, view2, 1))
                            .start()
                    }
                }
                // The list is emptied before it is removed from mChangesList, so any other
                // reference to it also sees no pending changes.
                pendingMoves.clear()
                itemAnimator.mChangesList.remove(pendingMoves)
            }
            // Task 6 reports zzcj.zzn with null details to the listener, after recording it
            // through zzbe(24, 8, ...).
            6 -> {
                val billingClient = hsContext as BillingClientImpl
                val listener1 = data as PurchaseManagerGoogle.TitanSkuDetailsResponseListener
                val networkError = zzcj.zzn
                billingClient.zzbe(24, 8, networkError)
                listener1.onSkuDetailsResponse(networkError, null)
            }
            // Task 7 cancels the future only while it is neither done nor cancelled. Cancellation
            // interrupts the running task, and the optional runnable in data runs only on that
            // path.
            7 -> {
                val timerTask = hsContext as Future<*>
                if (!timerTask.isDone && !timerTask.isCancelled) {
                    val listener2 = data as Runnable?
                    timerTask.cancel(true)
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
                    listener2?.run()
                }
            }
            // Task 8 forwards billingResult with a null purchase list to the listener held by
            // zze_2. Without a listener, it only logs.
            8 -> {
                val billingClient = hsContext as BillingClientImpl
                val billingResult = data as BillingResult
                val listener1 = billingClient.zze_2.zzb as PurchasesUpdatedListener?
                val broadcastManager: zzn = billingClient.zze_2
                if (listener1 != null) {
                    (broadcastManager.zzb as PurchasesUpdatedListener).onPurchasesUpdated(billingResult, null)
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            // Task 9 installs the binder in data on the connection under the connection's lock, so
            // zzc and zza change together.
            9 -> {
                val connection = this.hsContext as zzp
                val iBinder = this.data as IBinder?
                synchronized(connection) {
                    if (iBinder == null) {
                        // A null binder is reported through zza and the state is left as it is.
                        connection.zza("Null service connection")
                    } else {
                        try {
                            connection.zzc = Result(iBinder)
                        } catch (e: RemoteException) {
                            // If wrapping the binder throws, the failure is reported and the
                            // branch returns before the state changes or any work is queued.
                            connection.zza(e.message)
                            return
                        }
                        // Only after zzc is set is zza moved to 2 and zzj(connection, 0) handed to
                        // the executor.
                        connection.zza = 2
                        (connection.zzf.body as ScheduledExecutorService).execute(zzj(connection, 0))
                    }
                }
            }
            10 -> {
                val activityProvider = this.hsContext as zzg
                val listener1 = this.data as zzaq
                val activity = activityProvider.zza()
                if (activity != null) {
                    listener1.zza(activity)
                }
            }
            // Task 11 sends the package name from data to the zzbq service in hsContext, and logs
            // a null reply or any Exception from the call.
            11 -> {
                val referrerConnection = this.data as zzhi
                val serviceProvider = referrerConnection.zza.zza
                val scheduler = serviceProvider.zzi
                zzib.zzP(scheduler)
                scheduler.zzg()
                val bundle = Bundle()
                bundle.putString("package_name", referrerConnection.zzb)
                val referrerService = this.hsContext as zzbq
                try {
                    if (referrerService.zze(bundle) == null) {
                        val log = serviceProvider.zzh
                        zzib.zzP(log)
                        log.zzd.zza("Install Referrer Service returned a null response")
                    }
                } catch (e: Exception) {
                    val log = serviceProvider.zzh
                    zzib.zzP(log)
                    log.zzd.zzb(e.message, "Exception occurred while retrieving the Install Referrer")
                }
                val scheduler2 = serviceProvider.zzi
                zzib.zzP(scheduler2)
                scheduler2.zzg()
                // Every path that reaches this point throws, so run never returns normally for
                // task 11.
                throw IllegalStateException("Unexpected call on client side")
            }
            // Task 12 returns a session id to the zzcu client in hsContext when consent allows it,
            // and null otherwise.
            12 -> {
                val client = hsContext as zzcu
                val controller: Controller = data as zzli
                val sessionProvider = (controller.serviceProvider as zzib).zzj
                zzib.zzO(sessionProvider)
                val prefProvider = (sessionProvider.serviceProvider as zzib).zzg
                zzib.zzN(prefProvider)
                val session = prefProvider.zzl()
                val dmaPolicy = zzjj.ANALYTICS_STORAGE
                var sessionId: Long? = null
                // When analytics storage consent is denied, the id stays null and the client is
                // sent null.
                if (!session.zzo(dmaPolicy)) {
                    val logger = (sessionProvider.serviceProvider as zzib).zzh
                    zzib.zzP(logger)
                    logger.zzi.zza("Analytics storage consent denied; will not get session id")
                } else {
                    zzib.zzN(prefProvider)
                    val id = prefProvider.zzl
                    // The stored id is used only if zzp(now) is false and the id is non-zero. A
                    // stored 0 therefore also leads to the null reply.
                    if (!prefProvider.zzp(System.currentTimeMillis()) && id.zza() != 0L) {
                        sessionId = id.zza()
                    }
                }
                if (sessionId != null) {
                    val accessChecker = (controller.serviceProvider as zzib).zzk
                    zzib.zzN(accessChecker)
                    accessChecker.zzam(client, sessionId)
                } else {
                    // A RemoteException from the null reply is logged and not rethrown.
                    try {
                        client.zzb(null)
                    } catch (e: RemoteException) {
                        val accessChecker = (controller.serviceProvider as zzib).zzh
                        zzib.zzP(accessChecker)
                        accessChecker.zzd.zzb(e, "getSessionId failed with exception")
                    }
                }
            }
            // Task 13 applies the proposed consent in hsContext when zzjk.zzu accepts its source
            // over the source parsed from the stored dma_consent_settings.
            13 -> {
                val controller: Controller = this.data as zzli
                val prefProvider = (controller.serviceProvider as zzib).zzg
                val logger = (controller.serviceProvider as zzib).zzh
                zzib.zzN(prefProvider)
                prefProvider.zzg()
                prefProvider.zzg()
                val payload = prefProvider.zzd().getString("dma_consent_settings", null)
                val stored = zzaz.zzg(payload)
                val second = (this.hsContext as zzaz)
                val oldSource = second.zzb
                val newSource = stored.zzb
                if (zzjk.zzu(oldSource, newSource)) {
                    val editor = prefProvider.zzd().edit()
                    // The proposed raw string zzc replaces the stored one, and apply writes it
                    // without blocking.
                    editor.putString("dma_consent_settings", second.zzc)
                    editor.apply()
                    zzib.zzP(logger)
                    logger.zzl.zzb(second, "Setting DMA consent(FE)")
                    // When zzP() is true, zznc is queued. Otherwise zzmj is queued with
                    // zzah(false), and only if zzO() is true.
                    if ((controller.serviceProvider as zzib).zzt().zzP()) {
                        val serviceClient = (controller.serviceProvider as zzib).zzt()
                        serviceClient.zzg()
                        serviceClient.`zzb$1`()
                        serviceClient.zzaf(zznc(serviceClient, 1))
                    } else {
                        val serviceClient = (controller.serviceProvider as zzib).zzt()
                        serviceClient.zzg()
                        serviceClient.`zzb$1`()
                        if (serviceClient.zzO()) {
                            val metadata = serviceClient.zzah(false)
                            serviceClient.zzaf(zzmj(serviceClient, metadata, 1))
                        }
                    }
                } else {
                    zzib.zzP(logger)
                    // A rejected proposal changes nothing and is only logged with its old source.
                    logger.zzj.zzb(oldSource, "Lower precedence consent source ignored, proposed source")
                }
            }
            // Task 14 installs the interceptor from hsContext on the frontend.
            14 -> {
                val listener1 = data as AppMeasurementDynamiteService
                val frontend = listener1.zza.zzo
                zzib.zzO(frontend)
                val interceptor = hsContext as Result
                frontend.zzg()
                frontend.`zzb$1`()
                val current = frontend.zzd
                // Setting the same instance again, or setting one while none is held, passes.
                // Replacing a different held interceptor fails checkState.
                if (interceptor !== current) {
                    zzae.checkState("EventInterceptor already set.", current == null)
                }
                frontend.zzd = interceptor
            }
            // Task 15 sends the screen in hsContext to the service zzb held by the zznk publisher
            // in data.
            15 -> {
                val publisher = data as zznk
                val iEventInterceptor = publisher.zzb
                val eventErrorHandler = publisher.serviceProvider as zzib
                if (iEventInterceptor == null) {
                    val log = eventErrorHandler.zzh
                    zzib.zzP(log)
                    log.zzd.zza("Failed to send current screen to service")
                } else {
                    try {
                        val message = hsContext as zzlt?
                        if (message == null) {
                            // A null screen is sent as id 0 with null names, together with the
                            // package name.
                            iEventInterceptor.zzl(0L, null, null, eventErrorHandler.zzc.packageName)
                        } else {
                            iEventInterceptor.zzl(message.zzc, message.zza, message.zzb, eventErrorHandler.zzc.packageName)
                        }
                        // zzae runs only after a successful send. A RemoteException skips it and
                        // is logged.
                        publisher.zzae()
                    } catch (eventDispatchError: RemoteException) {
                        val log = (publisher.serviceProvider as zzib).zzh
                        zzib.zzP(log)
                        log.zzd.zzb(eventDispatchError, "Failed to send current screen to the service")
                    }
                }
            }
            // Task 16 passes the ComponentName in hsContext to zzW.
            16 -> {
                (data as zzne).zza.zzW(hsContext as ComponentName)
            }
            // Task 17 appends the runnable in data to the lazily created zzq list of the zzpf in
            // hsContext, then calls zzM.
            17 -> {
                val payload = hsContext as zzpf
                payload.zzY()
                val callback = data as Runnable
                payload.zzaW().zzg()
                if (payload.zzq == null) {
                    payload.zzq = ArrayList()
                }
                payload.zzq!!.add(callback)
                payload.zzM()
            }
            // Task 18 detaches the clear-text watcher from the field and animates the end icon
            // with true.
            18 -> {
                val editText: TextView = hsContext as EditText
                val icon = (data as `ClearTextEndIconDelegate$4`).`this$0` as ClearTextEndIconDelegate
                editText.removeTextChangedListener(icon.clearTextEndIconTextWatcher)
                icon.animateIcon(true)
            }
            // Task 19 only detaches the dropdown watcher and starts no animation.
            19 -> {
                val editText = hsContext as AutoCompleteTextView
                val icon = (data as `DropdownMenuEndIconDelegate$5`).`this$0` as DropdownMenuEndIconDelegate
                editText.removeTextChangedListener(icon.exposedDropdownEndIconTextWatcher)
            }
            // Task 20 is the SequentialExecutor worker body.
            20 -> {
                val executor = data as SequentialExecutor
                try {
                    workOnQueue()
                } catch (throwable: Error) {
                    synchronized(executor.queue) {
                        executor.workerRunningState = 1
                    }
                    throw throwable
                }
            }
            // Task 21 stores a new push token from data and may queue its registration as task 27.
            21 -> {
                val userManager = (hsContext as HSContext).userManager
                val token = data as String?
                val persistentStorage = userManager.persistentStorage as SentryValues
                val currentToken = persistentStorage.getCurrentPushToken()
                // The branch runs when the stored token is empty, differs from data, or is
                // unsynced. If the same token is already synced, nothing happens.
                if (ResultKt.isEmpty(currentToken) || currentToken != token || !userManager.isPushTokenSynced()) {
                    val latestToken = persistentStorage.getCurrentPushToken()
                    // Only a non-empty token that is new or not yet synced triggers a sync request
                    val tokenChanged = ResultKt.isNotEmpty(token) && (token != latestToken || !userManager.isPushTokenSynced())
                    ((userManager.pushTokenManager as GmsRpc).app as SentryValues).putString("current_push_token", token)
                    // The synced flag is cleared, so the stored token counts as unsynced until a
                    // later step sets it again.
                    userManager.setUserDataValues(false, "push_token_synced")
                    val activeUserMap = ResultKt.jsonStringToStringMap(
                        ((userManager.persistentStorage as SentryValues).values as Store).getString("active_user")
                    )
                    // Same user resolution as case 0: the anonymous user's details stand in when
                    // no active user is stored. Task 27 is queued only when some user exists, the
                    // token changed or is not yet synced, and polling is allowed.
                    if (!ResultKt.isEmpty(if (ResultKt.isEmpty(activeUserMap)) userManager.getAnonymousUserDetails() else activeUserMap)
                        && tokenChanged && userManager.shouldPoll()
                    ) {
                        ((userManager.hsThreadingService as SentryExecutorService).executorService as AppUpdaterExecutor)
                            .submit(HelpshiftTask(27, userManager, token, false))
                    }
                }
            }
            // Task 22 sends the event array in hsContext. Only HSRootApiException is caught and
            // logged, and other exceptions propagate out of run.
            22 -> {
                try {
                    HSAnalyticsEventDM.sendEvents(data as HSAnalyticsEventDM, hsContext as JSONArray, false)
                } catch (e: HSRootApiException) {
                    Trace.e("analyticsMngr", "Failed to send quit event", e)
                }
            }
            // Task 23 adds the WebView to a chat fragment that is still alive. A collected
            // fragment makes this a no-op.
            23 -> {
                val fragment = ((data as HSConfigManager).sdkSource as WeakReference<*>).get() as HSChatFragment?
                if (fragment != null) {
                    val webView = hsContext as WebView
                    fragment.webviewLayout.addView(webView)
                }
            }
            // Task 24 runs the wrapped runnable on the main thread. It runs inline when already on
            // the main looper, and is posted there otherwise.
            24 -> {
                val runnable = hsContext as Runnable
                val clearMessageQueueInterceptor = SafeWrappedRunnable(runnable, 0)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    clearMessageQueueInterceptor.run()
                } else {
                    Handler(Looper.getMainLooper()).post(clearMessageQueueInterceptor)
                }
            }
            // Task 25 adds the WebView to a help-center fragment that is still alive.
            25 -> {
                val fragment = ((data as SentryExecutorService).executorService as WeakReference<*>).get() as HSHelpcenterFragment?
                if (fragment != null) {
                    val webView = hsContext as WebView
                    fragment.helpcenterLayout.addView(webView)
                }
            }
            // Task 26 evaluates the script in hsContext only if the fragment has a WebView, and
            // ignores the result.
            26 -> {
                val fragment = data as HSHelpcenterFragment
                val fragContext = fragment.helpCenterWebview
                if (fragContext != null) {
                    val originalMessage = hsContext as String
                    fragContext.evaluateJavascript(originalMessage, null)
                }
            }
            // Task 27 expects the user manager in data and the token in hsContext. The fetch runs
            // every time, and the token request runs only while polling is allowed.
            27 -> {
                val userManager = data as UserManager
                (userManager.fetchNotificationUpdate as HSConfigManager).execute()
                if (userManager.shouldPoll()) {
                    (userManager.pushTokenManager as GmsRpc).pushTokenRequest(
                        hsContext as String,
                        userManager.getActiveUserDataForNetworkCall(),
                        false,
                        SentryValues(userManager)
                    )
                }
            }
            // Task 28 sets the opened flag before the attempt, so it stays set even when
            // showSingleFAQ throws. The exception is logged, not rethrown.
            28 -> {
                try {
                    HelpshiftTitan.opened = true
                    Helpshift.showSingleFAQ(GameApp.getInstance(), hsContext as String, data as HashMap<String?, Any?>)
                } catch (e: Exception) {
                    ContextUtils.e("HelpshiftTitan", "HelpshiftTitan.showSingleFAQ", e)
                }
            }
            else -> {
                // Any taskId above 28, or below 0, lands here: the font in hsContext is set on the
                // edit text of the KeyboardDialog carried by the TaskRunnable in data.
                val font = hsContext as Typeface
                ((data as TaskRunnable).data as KeyboardDialog).mEditText.setTypeface(font)
            }
        }
    }

    /**
     * This constructor fixes task 12, with the zzcu receiver as hsContext and the zzli frontend as
     * data.
     */
    constructor(frontend: zzli, receiver: zzcu) : this(12, receiver, frontend)

    /**
     * The second and third arguments are swapped into data and hsContext, and the Boolean is
     * ignored. For example, HelpshiftTask(27, userManager, token, false) gives data = userManager
     * and hsContext = token, as task 27 expects.
     */
    constructor(taskId: Int, data: Any?, hsContext: Any?, unused : Boolean) : this(taskId, hsContext, data)

    /**
     * The billing argument is dropped, so the zzpf becomes hsContext and the runnable becomes
     * data, for task 17.
     */
    constructor (billing: com.android.billingclient.api.zzcu, result: zzpf, listener: Runnable) : this(17, result, listener)

    /**
     * The third argument is dropped, so the first zzhi becomes data and the service becomes
     * hsContext, for task 11.
     */
    constructor(hsMessage: zzhi, hsContext: zzbq, httpCall: zzhi) : this(11, hsContext, hsMessage)

    /**
     * The publisher becomes data and the possibly null screen becomes hsContext, for task 15.
     */
    constructor(hsPublisher : zznk , context : zzlt?) : this(15, context, hsPublisher)

    /**
     * hsContext starts out null and holds the current runnable only while workOnQueue runs it.
     */
    constructor (executor: SequentialExecutor) : this(taskId = 20, hsContext = null, data = executor)

    /**
     * Only tasks 1 and 20 get custom descriptions, and every other id uses the default Object
     * text.
     */
    override fun toString(): String {
        return when (taskId) {
            1 -> {
                val generator = HSJSGenerator(HelpshiftTask::class.java.simpleName)
                val result = data as Result
                // The holder is linked into the generator's chain before it is given the callback,
                // so the generator's text includes it.
                val valueHolder = Result(26, false)
                (generator.configManager as Result).resultMetadata = valueHolder
                generator.configManager = valueHolder
                valueHolder.text = result
                generator.toString()
            }
            20 -> {
                val runnable = hsContext as Runnable?
                if (runnable != null) {
                    "SequentialExecutorWorker{running=$runnable}"
                } else {
                    // With no runnable in progress, the state number is spelled out. For example,
                    // 1 gives "SequentialExecutorWorker{state=IDLE}", and any value outside 1 to 4
                    // prints "null".
                    val message = "SequentialExecutorWorker{state="
                    val workerRunningState = (data as SequentialExecutor).workerRunningState
                    "$message${when (workerRunningState) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    }}}"
                }
            }
            else -> {
                super.toString()
            }
        }

    }

    /**
     * Runs queued tasks until the queue is empty; returns at once if a worker is already running.
     * Restores the thread's interrupt flag if it was interrupted while tasks ran.
     */
    fun workOnQueue() {
        // All state changes happen under the queue lock, so only one caller at a time can claim
        // the worker.
        val executor = data as SequentialExecutor
        var interpretedThisThread = false
        var currentThreadWasInterrupted = false
        try {
            while (true) {
                synchronized(executor.queue) {
                    // The worker is claimed once per call. Seeing state 4 means another worker is
                    // already draining the queue.
                    if (!interpretedThisThread) {
                        if (executor.workerRunningState == 4) {
                            return
                        }
                        // workerRunCount goes up by one for each successful claim, not for each
                        // task.
                        executor.workerRunCount += 1L
                        executor.workerRunningState = 4
                        interpretedThisThread = true
                    }
                    // The polled runnable is kept in hsContext, so toString can report it while it
                    // runs.
                    hsContext = executor.queue.poll() as Runnable?
                    if (hsContext == null) {
                        // An empty queue returns the worker to IDLE inside the same lock that saw
                        // it empty, so a runnable queued after the poll meets an idle state.
                        executor.workerRunningState = 1
                        return
                    }
                }
                // Thread.interrupted clears the flag before each task, so one task's interrupt
                // cannot reach the next. Any interrupt is still remembered for the final restore.
                currentThreadWasInterrupted = currentThreadWasInterrupted or Thread.interrupted()
                try {
                    (hsContext as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException is logged and the loop keeps draining. An Error ends the
                    // loop and reaches task 20's handler.
                    SequentialExecutor.log.log(
                        Level.SEVERE,
                        "Exception while executing runnable ${hsContext}",
                        e,
                    )
                } finally {
                    // Clearing hsContext in finally stops toString from reporting a runnable that
                    // has already finished.
                    hsContext = null
                }
            }
        } finally {
            // The interrupt flag is restored only after draining stops, whether the loop returned
            // or threw.
            if (currentThreadWasInterrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
