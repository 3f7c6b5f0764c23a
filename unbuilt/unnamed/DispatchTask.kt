/*
 * Packs a task number and three untyped arguments into one Runnable, so many unrelated callbacks
 * can share a single class. run switches on kind and casts first, second and third to the types
 * that branch needs. A kind paired with the wrong arguments fails with ClassCastException at its
 * first cast. The secondary constructors fix kind to 4, 7 or 9 for their argument sets, and any
 * kind outside 0 to 22 falls into the last branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.view.DisplayCutout
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebView
import com.appsflyer.internal.AFa1ySDK
import com.appsflyer.internal.AFd1wSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.sellerex.titan.GameApp
import com.sellerex.titan.TitanWebView
import io.sentry.ndk.NativeScope
import java.io.IOException
import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several small tasks; [kind] selects the task and how
 * [first], [second] and [third] are read.
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Runnable {
    /**
     * Builds a kind-9 task, which submits request through dispatcher.target and reports the
     * outcome to completer.
     */
    constructor(dispatcher: RequestDispatcher, request: PendingRequest, completer: ResultCompleter) :
        this(9, dispatcher, request, completer)

    /**
     * Builds a kind-4 task; only scheduler, context and event are stored, with event in the third
     * slot.
     */
    constructor(
        scheduler: EventScheduler,
        context: TransportContext,
        callback: ScheduleCallback,
        event: TransportEvent,
    ) : this(4, scheduler, context, event)

    /**
     * Builds a kind-7 task, the submitter counterpart of kind 9.
     */
    constructor(submitter: RequestSubmitter, request: PendingRequest, completer: ResultCompleter) :
        this(7, submitter, request, completer)

    override fun run() {
        when (kind) {
            0 -> {
                val host = first as ActionModeHost
                val callback = second as TextToolbarCallback
                val session = third as ActionModeSession
                // A null result means the view started no action mode, and the session is then
                // closed.
                val mode = host.view.startActionMode(FloatingActionModeCallback(callback), 1)
                if (mode == null) {
                    session.close()
                }
            }
            1 -> {
                val adapter = first as SessionStateCallbackAdapter
                val session = second as CameraCaptureSession
                val surface = third as Surface
                // Forwards the surface-prepared event unchanged to the adapter's wrapped callback.
                adapter.callback.onSurfacePrepared(session, surface)
            }
            2 -> {
                val forwarder = first as CallbackForwarder
                val callback = second as CallCallback
                val response = third as CallResponse
                val call = forwarder.call as ExecutorCall
                // Cancellation is checked when the callback runs. A response that arrives after a
                // cancel is therefore reported as an IOException "Canceled" failure instead of
                // being delivered.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            3 -> {
                val forwarder = first as CallbackForwarder
                val callback = second as CallCallback
                val error = third as Throwable
                // The error path skips the cancel check and forwards the throwable as it is.
                callback.onFailure(forwarder.call as ExecutorCall, error)
            }
            4 -> {
                val scheduler = first as EventScheduler
                val context = second as TransportContext
                val backendName = context.backendName
                val event = third as TransportEvent
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the context's name, and an unregistered name is
                    // only logged. Any exception from decorating or scheduling is caught and
                    // logged, not thrown.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        // The decorated event is scheduled as a kind-1 ScheduleTask through the
                        // guard's critical section.
                        scheduler.guard.runCriticalSection(ScheduleTask(1, scheduler, context, decorated))
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            5 -> {
                val container = first as ViewGroup
                val view = second as View
                val animationInfo = third as androidx.fragment.app.c
                // The view transition on container ends before animationInfo is handed on.
                container.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)
            }
            6 -> {
                val firstOperation = first as androidx.fragment.app.c0
                val secondOperation = second as androidx.fragment.app.c0
                val transitionInfo = third as androidx.fragment.app.g
                val firstFragment = firstOperation.c
                val secondFragment = secondOperation.c
                val isPop = transitionInfo.o
                val transitionImpl = FragmentTransitionSupport.platformImpl
                if (isPop) {
                    secondFragment.getEnterTransitionCallback()
                } else {
                    firstFragment.getEnterTransitionCallback()
                }
            }
            7 -> {
                val submitter = first as RequestSubmitter
                val request = second as PendingRequest
                val completer = third as ResultCompleter
                try {
                    // completer gets null only when submit returns normally, and a
                    // RuntimeException from submit goes to completer instead. Other throwables
                    // propagate and leave completer unset.
                    submitter.target.submit(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            8 -> {
                val submitter = first as RequestSubmitter
                val whenClosed = second as Runnable
                val otherwise = third as Runnable
                // Picks one of the two runnables from the submitter's closed flag as it stands
                // when the task runs, not when the task was built.
                if (submitter.closed) whenClosed.run() else otherwise.run()
            }
            9 -> {
                val dispatcher = first as RequestDispatcher
                val request = second as PendingRequest
                val completer = third as ResultCompleter
                try {
                    dispatcher.target.submit(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            10 -> {
                val dispatcher = first as RequestDispatcher
                val whenStopped = second as Runnable
                val otherwise = third as Runnable
                // Makes the same choice as kind 8, but keyed on the dispatcher's stopped flag.
                if (dispatcher.stopped) whenStopped.run() else otherwise.run()
            }
            11 -> {
                val task = first as EmojiFontLoadTask
                val loaderCallback = second as LoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = FieldStyle.createFontConfig(task.context)
                    // A missing config throws inside the try, so it takes the same path as any
                    // load failure: onFailed, then executor shutdown.
                    if (config == null) {
                        throw RuntimeException(
                            "EmojiCompat font provider not available on this device.",
                        )
                    }
                    val fontLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is stored under the loader's lock before load starts, so the
                    // loader already holds it when the load begins.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    // The callback is wrapped with the same executor that gets shut down on
                    // failure.
                    config.metadataLoader.load(ExecutorLoaderCallback(loaderCallback, executor))
                } catch (e: Throwable) {
                    loaderCallback.onFailed(e)
                    executor.shutdown()
                }
            }
            12 -> {
                val service = first as EnhancedIntentService
                val intent = second as Intent
                val completion = third as TaskCompletionSource<Any?>
                val serviceConstant = EnhancedIntentService.a
                try {
                    // finally sets the result even when handleIntent throws, so anything waiting
                    // on the task is released; the exception still propagates.
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            13 -> {
                val app = first as GameApp
                val windowInsets = second as WindowInsets
                val cutout = third as DisplayCutout?
                val gameApp = GameApp.instance
                // On API 30 and above, the insets cover both status bars and the display cutout.
                // Below that, only a non-null cutout updates the values, and otherwise the
                // previous insets stay. setScaledSafeMargins runs in every case.
                if (Build.VERSION.SDK_INT >= 30) {
                    val insets =
                        windowInsets.getInsets(
                            WindowInsets.Type.statusBars() or
                                WindowInsets.Type.displayCutout(),
                        )
                    app.safeInsetBottom = insets.bottom
                    app.safeInsetTop = insets.top
                    app.safeInsetLeft = insets.left
                    app.safeInsetRight = insets.right
                } else if (cutout != null) {
                    app.safeInsetBottom = cutout.getSafeInsetBottom()
                    app.safeInsetTop = cutout.getSafeInsetTop()
                    app.safeInsetLeft = cutout.getSafeInsetLeft()
                    app.safeInsetRight = cutout.getSafeInsetRight()
                }
                app.setScaledSafeMargins()
            }
            14 -> {
                // Removes listener from the registry's list; MutableList.remove drops only the
                // first equal element and leaves the list unchanged when none matches.
                val registry = first as ListenerRegistry
                val key = second as ListenerKey
                val listener = third as RegisteredListener
                Objects.toString(key)
                (registry.listeners as MutableList<Any?>).remove(listener)
            }
            // Passes second and third straight to the handler; third must be a Map.Entry or the
            // cast fails.
            15 -> {
                (first as EntryHandler).handle(
                    second as HandlerContext,
                    third as Map.Entry<*, *>,
                )
            }
            16 -> {
                val titanWebView = first as TitanWebView
                val cookies = second as Array<String>
                val url = third as String
                val webView = titanWebView.webView
                // Nothing happens when the view is gone or the array is empty. Otherwise cookies
                // are enabled, including third-party ones for this view, before each string is set
                // for url.
                if (webView != null && cookies.size > 0) {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    cookieManager.setAcceptThirdPartyCookies(webView, true)
                    for (cookie in cookies) {
                        cookieManager.setCookie(url, cookie)
                    }
                    // flush writes the cookies set above to persistent storage at this point.
                    cookieManager.flush()
                }
            }
            17 -> {
                val titanWebView = first as TitanWebView
                val webView = second as WebView
                val url = third as String
                // Loading stops first, and then the wrapper reports the fixed message "Connection
                // timed out" for url.
                webView.stopLoading()
                titanWebView.onReceivedError(url, "Connection timed out")
            }
            18 -> {
                val client = first as TitanWebView.TitanWebViewClient
                val url = second as String
                val description = third as String
                // Forwards the client's url and description to its host's error handler.
                client.host.onReceivedError(url, description)
            }
            19 -> {
                // Cases 19 to 21 forward their three arguments unchanged to static helpers.
                AFa1ySDK.h(first as AFa1ySDK, second as Context, third as Intent)
            }
            20 -> {
                AFd1wSDK.d(first as AFd1wSDK, second as Throwable, third as String)
            }
            21 -> {
                AFj1sSDK.c(first as AFj1sSDK, second as AFi1aSDK, third as Runnable)
            }
            22 -> {
                val scopeObserver = first as io.sentry.android.ndk.b
                val bytes = second as ByteArray
                val fileName = third as String
                // Hands bytes and fileName to the native attachment call.
                NativeScope.nativeAddAttachmentBytes(bytes, fileName)
            }
            else -> {
                // Every kind not matched above lands here; options is read from the first
                // argument's a field.
                val options = (first as io.sentry.cache.f).a
                val spanContext = second as io.sentry.b7?
                val scope = third as io.sentry.b4
                // When second is null, a new object is built from the scope's s fields with
                // "default", and its w_2 is set to "auto". Either object then goes to a_2.d with
                // options, ".scope-cache" and "trace.json".
                if (spanContext == null) {
                    val propagation = scope.s
                    val created =
                        io.sentry.b7(
                            propagation.b as io.sentry.protocol.w,
                            propagation.c_2 as io.sentry.d7,
                            "default",
                            null,
                        )
                    created.w_2 = "auto"
                    io.sentry.cache.a_2.d(options, created, ".scope-cache", "trace.json")
                } else {
                    io.sentry.cache.a_2.d(options, spanContext, ".scope-cache", "trace.json")
                }
            }
        }
    }
}
