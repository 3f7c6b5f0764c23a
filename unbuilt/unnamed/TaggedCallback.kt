/*
 * Implements many single-callback interfaces in one class, choosing behavior by kind and casting
 * payload to the type that kind expects. Callers build it with a kind and payload, then hand it to
 * whichever listener slot it serves: task success or completion, image availability, scope
 * callbacks, suppliers, database jobs, view visiting or call event listeners. Instances share
 * nothing and no call order is needed; each method reads only payload and kind. A kind paired with
 * a payload of the wrong type fails with ClassCastException at the cast.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.flutter.util.ViewUtils
import io.sentry.ILogger
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.SentryPerformanceProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.StringsKt
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

class TaggedCallback(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?>,
    GuardedSection<Any?>,
    EventListener.Factory,
    ViewUtils.ViewVisitor,
    OnCompleteListener<Any?>,
    ImageAvailableListener,
    io.sentry.d4,
    io.sentry.android.core.m1,
    io.sentry.util.f<Any?> {

    // The middle argument is accepted but not stored.
    constructor(kind: Int, ignored: Any?, payload: Any?) : this(payload, kind)

    /**
     * Runs TaggedTask kind 28 on the activity's UI thread only when the reference still yields an
     * activity, c_2 is set, e is false and the static d flag is null or false.
     */
    override fun b() {
        val phoneWindowRef = payload as FeedbackShakeIntegration
        val activityRef = phoneWindowRef.d
        val activity = activityRef?.get() as Activity?
        val windowEnterAnimation = io.sentry.android.core.g0.e_2.d
        if (activity != null &&
            phoneWindowRef.c_2 != null &&
            !phoneWindowRef.e
        ) {
            if (windowEnterAnimation == null || windowEnterAnimation == false) {
                activity.runOnUiThread(TaggedTask(28, phoneWindowRef, activity))
            }
        }
    }

    /**
     * Supplies a value by kind: 22 returns the payload itself, 27 its serializer, 28 a breadcrumb
     * store, and any other kind the result of io.sentry.util.h.d for the FrameMetricsAggregator
     * class name with the payload as logger.
     */
    override fun c(): Any? {
        return when (kind) {
            22 -> {
                val caller = payload as io.sentry.g5
                SentryPerformanceProvider.f
                caller
            }

            27 -> {
                val factory = payload as io.sentry.cache.c
                factory.a.serializer
            }

            28 -> {
                val wrapper = payload as io.sentry.cache.f
                val options = wrapper.a
                val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")

                val store: io.sentry.cache.tape.f
                // With no directory no file can be opened, so a store from
                // io.sentry.cache.tape.b() is used instead.
                if (cacheDir == null) {
                    options.logger.k(io.sentry.m5.INFO, "Cache dir is not set, cannot store in scope cache")
                    store = io.sentry.cache.tape.b()
                } else {
                    val file = File(cacheDir, "breadcrumbs.json")
                    val queue = try {
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        val raf = io.sentry.cache.tape.i.c(file)
                        // If building the queue over the opened file throws, the file handle is
                        // closed before rethrowing so it is not leaked.
                        try {
                            io.sentry.cache.tape.i(file, raf, maxBreadcrumbs)
                        } catch (e1: Throwable) {
                            raf.close()
                            throw e1
                        }
                    } catch (e1: IOException) {
                        // Retry once with a fresh file
                        try {
                            // After an IOException the file is deleted and the open tried once
                            // more; a second IOException is logged and returns the same fallback
                            // store as a missing directory.
                            file.delete()
                            val maxBreadcrumbs = options.maxBreadcrumbs
                            val raf = io.sentry.cache.tape.i.c(file)
                            try {
                                io.sentry.cache.tape.i(file, raf, maxBreadcrumbs)
                            } catch (e2: Throwable) {
                                raf.close()
                                throw e2
                            }
                        } catch (e2: IOException) {
                            options.logger.d(io.sentry.m5.ERROR, "Failed to create breadcrumbs queue", e2)
                            return io.sentry.cache.tape.b()
                        }
                    }
                    val serializer = io.sentry.s6(wrapper, 7)
                    store = io.sentry.cache.tape.d(queue, serializer)
                }
                store
            }

            else
-> {
                val logger = payload as ILogger?
                io.sentry.util.h.d("androidx.core.app.FrameMetricsAggregator", logger)
            }
        }
    }

    /**
     * Delegates to Util.a with the payload as the base listener for this call.
     */
    override fun create(call: Call): EventListener {
        val baseFactory = payload as EventListener?
        return Util.a(baseFactory, call)
    }

    /**
     * Reacts to a scope by kind; 15 and 24 copy a scope value into the payload holder so the
     * caller can read it after the callback returns.
     */
    override fun e(scope: io.sentry.a1) {
        when (kind) {
            15 -> {
                val messageRef = payload as AtomicReference<Any?>
                messageRef.set(scope.i())
            }

            17 -> {
                val screen = payload as String?
                scope.x(screen)
            }

            // Kinds 18 and 23 pass scope.G a TaggedAction of kind 20 or 25 carrying the payload
            // and the scope.
            18 -> {
                val level = payload as io.sentry.m1
                scope.G(TaggedAction(20, level, scope))
            }

            20 -> {
                val lastUpdateMillis = (payload as io.sentry.android.core.a1).a
                // Only the first start time is kept: once the stored value is non-zero later
                // scopes leave it alone, and a scope without a span or start leaves it at 0.
                if (lastUpdateMillis.get() == 0L) {
                    val span = scope.r()
                    if (span != null) {
                        val started = span.a
                        if (started != null) {
                            lastUpdateMillis.set(started.time)
                        }
                    }
                }
            }

            // The flag is only ever set to true here, never cleared.
            21 -> {
                val ab = payload as AtomicBoolean
                val span = scope.r()
                if (span != null && span.a != null) {
                    ab.set(true)
                }
            }

            23 -> {
                val view = payload as io.sentry.android.core.internal.gestures.f
                scope.G(TaggedAction(25, view, scope))
            }

            24 -> {
                val rootView = payload as Array<io.sentry.m1?>
                rootView[0] = scope.m()
            }

            25
-> {
                val recorder = payload as io.sentry.android.replay.capture.g
                scope.k(recorder.d())
            }

            else -> {
                // The recorder is refreshed through scope.k first, then the screen name is
                // updated.
                val recorder = payload as io.sentry.android.replay.capture.n
                scope.k(recorder.d())
                val screen = scope.F()
                val currentScreen = if (screen != null) StringsKt.R('.', screen, screen) else null
                val screenHolder = recorder.l
                // getAndSet swaps in the new name and returns the old one in a single atomic step.
                val oldScreen = screenHolder.b.getAndSet(currentScreen)
                // Nothing runs when the screen is unchanged, including when both are null.
                if (oldScreen != currentScreen) {
                    val updateTask = io.sentry.android.replay.capture.a_2(oldScreen, currentScreen, screenHolder.d, 3)
                    val strategy = screenHolder.c
                    val options = strategy.a
                    // When threadChecker.c() is true the update is submitted to the strategy's
                    // executor; otherwise it runs inline and any Throwable is logged and
                    // swallowed.
                    if (options.threadChecker.c()) {
                        strategy.e.submit(
                            io.sentry.android.replay.util.e(
                                io.sentry.l2(updateTask, 6),
                                "CaptureStrategy.runInBackground",
                            ),
                        )
                    } else {
                        try {
                            updateTask.invoke()
                        } catch (e1: Throwable) {
                            options.logger.d(
                                io.sentry.m5.ERROR,
                                "Failed to execute task CaptureStrategy.runInBackground",
                                e1,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs a database job by kind: 7 empties log_event_dropped and stamps last_metrics_upload_ms
     * with the clock time; any other kind reschedules stored upload targets.
     */
    override fun execute(): Any? {
        return when (kind) {
            7 -> {
                val database = payload as UploadCoordinator
                val context = database.store
                val sqliteContext = context as EventStore
                val database2 = sqliteContext.openDatabase()
                // Both statements share one transaction; endTransaction in finally rolls back
                // unless setTransactionSuccessful was reached, so the delete and update land
                // together or not at all.
                database2.beginTransaction()
                try {
                    database2.compileStatement("DELETE FROM log_event_dropped").execute()
                    val timestamp = sqliteContext.clock.now()
                    database2.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=$timestamp").execute()
                    database2.setTransactionSuccessful()
                } finally {
                    database2.endTransaction()
                }
                null
            }

            else -> {
                val dbTask = payload as RescheduleJob
                val sqliteDbExecutor = dbTask.store as EventStore
                // Targets are read inside a transaction through TaggedFunction kind 29, then each
                // is scheduled with 1 and false after it ends.
                val targets = sqliteDbExecutor.runInTransaction(TaggedFunction(29))
                for (target in targets as Iterable<UploadTarget>) {
                    (dbTask.scheduler as UploadScheduler).schedule(target, 1, false)
                }
                null
            }
        }
    }

    /**
     * Moves the newest image from the reader into the controller's ring buffer, skipping a null
     * image.
     */
    override fun onImageAvailable(reader: ImageSource) {
        val imageProcessor = payload as ZslController
        try {
            val image = reader.acquireLatestImage()
            if (image != null) {
                val userCallback = imageProcessor.imageBuffer as ImageRingBuffer
                userCallback.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquireLatestImage is logged and no image is enqueued.
            SharedUtils.log("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
        }
    }

    /**
     * Ignores the task outcome: 10 completes the intent, 11 sets a null result on the pending
     * completion source, and any other kind cancels the future.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            10 -> {
                val dr = payload as Intent?
                IntentHelper.completeIntent(dr)
            }

            11 -> {
                val pending = payload as PendingResult
                pending.completionSource.trySetResult(null)
            }

            else -> {
                val future = payload as ScheduledFuture<*>
                // cancel(false) stops a pending run but does not interrupt one already in
                // progress.
                future.cancel(false)
            }
        }
    }

    /**
     * Every kind forwards the result to the payload; kinds differ only in the payload type cast.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> (payload as ResultCallback).invoke(result)
            1 -> (payload as ResultCallback).invoke(result)
            2 -> (payload as ResultConsumer).invoke(result)
            3 -> (payload as ResultCallback).invoke(result)
            4 -> (payload as ResultAction).invoke(result)
            5 -> (payload as ResultConsumer).invoke(result)
            else -> (payload as ResultCallback).invoke(result)
        }
    }

    /**
     * Passes the payload view-class array and the view to ViewUtils.b and returns its answer.
     */
    override fun run(view: View): Boolean {
        return ViewUtils.b(payload as Array<Class<out View>>?, view)
    }
}
