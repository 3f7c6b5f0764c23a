/*
 * Runs one of many unrelated deferred tasks: the integer classId chosen at construction selects a
 * branch of run(), and that branch casts target to the type it needs. The two secondary
 * constructors fix the id at 14 or 18, and each keeps only one of its arguments as target. The
 * branches cover pruning old cache directories, emitting analytics events, updating web view and
 * consent-banner UI, churning an executor's queue, ANR and lifecycle bookkeeping, stopping
 * profilers and recovering a previous session replay. Any id not matched explicitly falls through
 * to closing a logger batch processor's executor.
 */
package io.sentry

import android.app.Activity
import android.os.Process
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.FrameMetricsAggregator
import androidx.datastore.core.`DataStoreImpl$writeActor$1`
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.gms.location.zzn
import com.google.firebase.messaging.GmsRpc
import com.google.firebase.messaging.WithinAppServiceConnection
import com.helpshift.Helpshift
import com.snowplowanalytics.core.emitter.Emitter
import com.snowplowanalytics.core.tracker.Logger
import com.sellerex.titan.`PurchaseManagerGoogle$$ExternalSyntheticLambda1`
import com.sellerex.titan.ScExternalWebView
import com.sellerex.titan.ScInfoBox
import com.sellerex.titan.TitanWebView
import com.usercentrics.sdk.ui.banner.UCBannerTransitionImpl
import com.usercentrics.sdk.ui.components.UCControllerId
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView
import io.flutter.plugin.platform.PlatformViewsController
import io.sentry.android.core.ANRWatchDog
import io.sentry.android.core.AndroidContinuousProfiler
import io.sentry.android.core.AndroidProfiler
import io.sentry.android.core.AppState
import io.sentry.android.core.ContextUtils
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.replay.LastSegmentData
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.RootViewsSpy
import io.sentry.android.replay.ScreenshotRecorderConfig
import io.sentry.android.replay.WindowManagerSpy
import io.sentry.android.replay.capture.CaptureStrategy
import io.sentry.cache.PersistingScopeObserver
import io.sentry.internal.modules.ResourcesModulesLoader
import io.sentry.logger.LoggerBatchProcessor
import io.sentry.protocol.SentryId
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.io.CloseableKt

/**
 * target is untyped, so a classId paired with the wrong kind of target fails with a
 * ClassCastException inside run(), not at construction.
 */
class SentryExternalSyntheticLambda2(val target: Any?, val classId: Int) : Runnable {

    /**
     * Keeps the watchdog as target under id 14. The lambda argument is not stored.
     */
    constructor(dog: ANRWatchDog?, lambda: `PurchaseManagerGoogle$$ExternalSyntheticLambda1`?) : this(dog, 14)

    /**
     * Keeps the observer, not the state, under id 18. A null observer is accepted because branch
     * 18 checks for null before using it.
     */
    constructor(state: AppState?, observer: AppState.LifecycleObserver?) : this(observer, 18)

    override fun run() {
        when (classId) {
            0 -> {
                val file = target as File
                // Only direct children are checked. A child last modified more than 300000 ms
                // (five minutes) before Sentry.classCreationTimestamp is passed to
                // Helpshift.deleteRecursively. For a timestamp of 1,000,000 the cutoff is 700,000,
                // so a child modified at 650,000 goes and one at 720,000 stays. A null listing
                // skips the loop.
                file.listFiles()?.forEach { oldDir ->
                    if (oldDir.lastModified() < (Sentry.classCreationTimestamp - 300000L)) {
                        Helpshift.deleteRecursively(oldDir)
                    }
                }
            }
            1 -> {
                val request = target as WithinAppServiceConnection.BindRequest
                ContextUtils.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action +
                        " finishing."
                )
                // Completes the bind request's task with a null result after the warning, so
                // anything awaiting that task is released rather than left waiting.
                request.taskCompletionSource.trySetResult(null)
            }
            2 -> {
                val emitter = target as Emitter
                // Run if flag is not set or set the flag atomically
                if (emitter.isRunning.compareAndSet(false, true)) {
                    // Old events are pruned before emitting over the current network connection.
                    // If either step throws, the flag is cleared here so a later run can start
                    // again. On success this branch leaves the flag set.
                    try {
                        emitter.removeOldEvents()
                        emitter.attemptEmit(emitter._networkConnection.get())
                    } catch (ex: Throwable) {
                        emitter.isRunning.set(false)
                        Logger.e("Emitter", "Received error during emission process: %s", ex)
                    }
                }
            }
            3 -> {
                val listener = target as ScExternalWebView.ActivityResultListener
                listener.`this$0`.onClosed()
            }
            4 -> {
                val infoBox = target as ScInfoBox
                // Nothing happens when the info box view has no parent. After the view is removed,
                // a parent left with no children is itself detached from its own parent.
                val infoBoxParent = infoBox.mInfoBoxView.parent as CoordinatorLayout? ?: return
                infoBoxParent.removeView(infoBox.mInfoBoxView)
                if (infoBoxParent.childCount == 0) {
                    (infoBoxParent.parent as ViewGroup).removeView(infoBoxParent)
                }
            }
            5 -> {
                val task = target as Runnable
                // The current thread's priority is lowered to background before the wrapped task
                // runs, and it stays lowered after the task returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                task.run()
            }
            6 -> {
                val gestureListener = target as TitanWebView.GestureListener
                gestureListener.m_titanWebView.onSwipeRight()
            }
            7 -> {
                val webViewClient = target as TitanWebView.TitanWebViewClient
                val outer = webViewClient.`this$0`
                // Caches whether the web view can go back, so the visibility check below and any
                // other reader of sm_canGoBack see the same value.
                outer.sm_canGoBack = outer.m_webView.canGoBack()

                val titanWebView = webViewClient.m_titanWebView
                val navBackButton = titanWebView.m_navBackButton
                // Example: with the navigation bar shown and back history present the button
                // becomes VISIBLE. If either condition is false it becomes GONE. A null button is
                // left untouched.
                navBackButton?.visibility =
                    when (titanWebView.m_showNavigationBar && outer.sm_canGoBack) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
            }
            8 -> {
                val impl = target as UCBannerTransitionImpl

                // The slide and the fade share this 300 ms duration, so the banner and its dimmed
                // background animate in together.
                val bannerDuration = 300L
                val slide = Slide().apply {
                    slideEdge = Gravity.BOTTOM
                    setDuration(bannerDuration)
                    addTarget(impl.bannerContainerView)
                }
                // beginDelayedTransition must come before the visibility change. That way
                // TransitionManager animates the container in from the bottom edge instead of
                // showing it at once. The same order applies to the fade below.
                TransitionManager.beginDelayedTransition(impl.bannerContainerView, slide)
                impl.bannerContainerView.visibility = View.VISIBLE

                val fade = Fade(Fade.IN).apply {
                    setDuration(bannerDuration)
                    addTarget(impl.dialogBackgroundView)
                }
                TransitionManager.beginDelayedTransition(impl.dialogBackgroundView, fade)
                impl.dialogBackgroundView.visibility = View.VISIBLE
            }
            9 -> {
                val controllerId = target as UCControllerId
                controllerId.setIconDefaultState()
            }
            10 -> {
                val vw = target as UCSecondLayerView
                UCSecondLayerView.`$r8$lambda$ApV7mmIU4mcRp7KX3mrA2prqYgQ`(vw)
            }
            11 -> {
                val view = target as RecyclerView
                view.requestLayout()
            }
            12 -> {
                val platformView = target as PlatformViewsController
                PlatformViewsController.`$r8$lambda$TicTJ1WT0h1Ey3BblhIR_2Cwwg0`(platformView)
            }
            13 -> {
                val service = target as SentryExecutorService
                try {
                    // Each of the 40 iterations schedules the service's dummy runnable a year
                    // ahead and cancels it immediately. purge then drops the cancelled entries
                    // from the queue. A RejectedExecutionException, raised once the executor no
                    // longer accepts work, ends this silently.
                    val executor = service.executorService as ScheduledThreadPoolExecutor
                    for (i in 0 until 40) {
                        val future = executor.schedule(
                            service.dummyRunnable,
                            365,
                            TimeUnit.DAYS
                        )
                        future.cancel(true)
                    }
                    executor.purge()
                } catch (ignored: RejectedExecutionException) {
                }
            }
            14 -> {
                val anrWatchDog = target as ANRWatchDog
                // Records the current uptime in milliseconds as the last moment the UI was active.
                // It also resets reported to false.
                anrWatchDog.lastKnownActiveUiTimestampMs = SystemClock.uptimeMillis()
                anrWatchDog.reported.set(false)
            }
            15 -> {
                val gmsRpc = target as GmsRpc
                val frameMetricsAggregator = gmsRpc.app as FrameMetricsAggregator
                val helpshiftHttpClient = frameMetricsAggregator.mInstance
                val weakActivities = helpshiftHttpClient.body as ArrayList<Any?>
                // Walks indices from the end so removeAt(i) never shifts an entry that has not
                // been visited yet. Entries whose activity was collected are skipped and stay in
                // the list. Live ones have the listener held in headers removed from their window
                // and are then dropped.
                for (i in weakActivities.size - 1 downTo 0) {
                    val activityRef = weakActivities[i] as WeakReference<Activity?>
                    val activity = activityRef.get()
                    if (activity == null) {
                        continue
                    } else {
                        activity.window
                            .removeOnFrameMetricsAvailableListener(
                                helpshiftHttpClient.headers as Window.OnFrameMetricsAvailableListener,
                            )
                        weakActivities.removeAt(i)
                    }
                }
            }
            16 -> {
                val profiler = target as AndroidContinuousProfiler
                profiler.stop(true)
            }
            17 -> {
                val profiler = target as AndroidProfiler
                profiler.endAndCollect(null, true)
            }
            18 -> {
                val observer = target as AppState.LifecycleObserver?
                if (observer != null) {
                    // Detaches the observer from the process-wide lifecycle registry. A null
                    // observer skips this.
                    ProcessLifecycleOwner.newInstance
                        .registry
                        .removeObserver(observer)
                }
            }
            19 -> {
                val listener = target as SystemEventsBreadcrumbsIntegration
                listener.unregisterReceiver()
            }
            20 -> {
                val loader = target as ResourcesModulesLoader
                // Called only for its loading effect. The returned modules are discarded.
                loader.getOrLoadModules()
            }
            21 -> {
                val integration = target as ReplayIntegration
                // Every exit path below, early or final, calls cleanupReplays before returning.
                // Only the last call passes the recovered replay id.
                val scopeObserver =
                    integration.options.findPersistingScopeObserver() ?: run {
                        // Reached when no persisting scope observer is registered, since the
                        // previous replay id cannot be read without one.
                        integration.cleanupReplays("")
                        return
                    }

                // read the previous replay id persisted by the scope observer and, if present,
                // capture that replay along with its recorded frames
                val replayIdString =
                    scopeObserver.read(integration.options, "replay.json", String::class.java) ?: run {
                        integration.cleanupReplays("")
                        return
                    }
                val replayId = SentryId(replayIdString)

                // An id equal to SentryId.EMPTY_ID means there is no previous replay to recover.
                if (replayId == SentryId.EMPTY_ID) {
                    integration.cleanupReplays("")
                    return
                }

                // Resolves a replay_<id> directory under the cache path and creates it with mkdirs
                // when missing. A null or empty cacheDirPath logs a warning and yields null
                // instead.
                val replayDir = integration.options.cacheDirPath
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        File(Objects.requireNonNull<String>(integration.options.cacheDirPath), "replay_$replayId").apply { mkdirs() }
                    }
                    ?: run {
                        integration.options
                            .logger.log(SentryLevel.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                        null
                    }

                // The ongoing-segment file stores one key=value pair per line. If the file is
                // absent there is nothing to resume, so the replay directory is deleted and this
                // block yields null.
                val lastSegmentData = File(replayDir, ".ongoing_segment")
                    .let { segmentFile ->
                        if (!segmentFile.exists()) {
                            integration.options
                                .logger.log(SentryLevel.DEBUG, "No ongoing segment found for replay: %s", replayId)
                            Helpshift.deleteRecursively(replayDir)
                            return@let null
                        }

                        val segmentData = mutableMapOf<String, String>()
                        // limit = 2 splits only at the first equals sign, so a value such as the
                        // serialized recording keeps any equals signs of its own. A repeated key
                        // keeps its last value.
                        segmentFile.forEachLine { line ->
                            val (key, value) = line.split("=", limit = 2)
                            segmentData[key] = value
                        }
                        val replayHeight = segmentData["config.height"]?.toIntOrNull()
                        val replayWidth = segmentData["config.width"]?.toIntOrNull()
                        val replayFrameRate = segmentData["config.frame-rate"]?.toIntOrNull()
                        val replayBitRate = segmentData["config.bit-rate"]?.toIntOrNull()
                        val segmentId = segmentData["segment.id"]?.toIntOrNull()
                        // The timestamp and the replay type are parsed inside runCatching, so a
                        // malformed or absent value becomes null instead of throwing. The
                        // validation below then rejects it.
                        val replayStartTimestamp = runCatching {
                            DateUtils.getDateTime(segmentData["segment.timestamp"] ?: "")
                        }.getOrNull()
                        val replayType = runCatching {
                            SentryReplayEvent.ReplayType.valueOf(segmentData["replay.type"] ?: "")
                        }.getOrNull()

                        // Any missing or unparsable mandatory value, or a segment id of -1, makes
                        // the replay unrecoverable.
                        if (replayHeight == null ||
                            replayWidth == null ||
                            replayFrameRate == null ||
                            replayBitRate == null ||
                            segmentId == null ||
                            segmentId == -1 ||
                            replayStartTimestamp == null ||
                            replayType == null
                        ) {
                            integration.options.logger.log(
                                SentryLevel.DEBUG,
                                "Incorrect segment values found for replay: %s, deleting the replay",
                                replayId
                            )
                            // replay is not recoverable if the mandatory values are wrong
                            Helpshift.deleteRecursively(replayDir)
                            return@let null
                        }

                        // Width, height, frame rate and bit rate come from the file. Both scale
                        // factors are fixed at 1.
                        val recorderConfig = ScreenshotRecorderConfig(
                            replayWidth,
                            replayHeight,
                            1f,
                            1f,
                            replayFrameRate,
                            replayBitRate
                        )
                        val cache = ReplayCache(integration.options, replayId)
                        val orderedCacheFrames = cache.frames
                        cache.`getReplayCacheDir$sentry_android_replay_release`()
                            ?.listFiles(`DirectoryProcessor$$ExternalSyntheticLambda0`(cache, 1))

                        if (orderedCacheFrames.isEmpty()) {
                            integration.options
                                .logger.log(SentryLevel.DEBUG, "No frames found for replay: %s, deleting the replay", replayId)
                            // replay is not recoverable if there's no frames. no point going further
                            Helpshift.deleteRecursively(replayDir)
                            return@let null
                        }

                        // The frame list is sorted in place with zzn(19) only when it holds more
                        // than one frame.
                        if (orderedCacheFrames.size > 1) {
                            val comparator = zzn(19)
                            if (orderedCacheFrames.size > 1) {
                                Collections.sort(
                                    orderedCacheFrames,
                                    comparator
                                )
                            }
                        }

                        // Only a SESSION replay continues from the persisted segment id and start
                        // timestamp. Any other type restarts at segment 0 and takes its start from
                        // the first frame's timestamp.
                        val replaySegmentId =
                            when (replayType) {
                                SentryReplayEvent.ReplayType.SESSION -> segmentId
                                else -> 0
                            }

                        val segmentStartTimestamp =
                            when (replayType) {
                                SentryReplayEvent.ReplayType.SESSION -> replayStartTimestamp
                                else -> DateUtils.getDateTime(orderedCacheFrames.first().timestamp)
                            }

                        // extend the duration by one frame's duration
                        val endTimestamp = orderedCacheFrames.last().timestamp
                        // Example: frames ending at 10,500 ms with a start of 10,000 ms at 2 fps
                        // give 500 + 1000 / 2 = 1000 ms. This is integer division, so at 3 fps the
                        // extra frame adds 333 ms.
                        val duration = endTimestamp - segmentStartTimestamp.time + (1_000 / replayFrameRate)

                        // The serialized recording is optional. Without it, the events list below
                        // is empty.
                        val recording: ReplayRecording? =
                            segmentData["replay.recording"]
                                ?.let { recording ->
                                    StringReader(recording).use { reader -> integration.options.serializer.deserialize(reader, ReplayRecording::class.java) }
                                }

                        // A present payload is copied into a LinkedList. The events are then
                        // sorted with zzn(20) before being stored in the segment data.
                        val events =
                            recording?.payload?.let { payload ->
                                LinkedList(Objects.requireNonNull(payload))
                            } ?: Collections.emptyList()

                        LastSegmentData(
                            recorderConfig,
                            cache,
                            segmentStartTimestamp,
                            replaySegmentId,
                            duration,
                            replayType,
                            segmentData["replay.screen-at-start"],
                            events.sortedWith(zzn(20))
                        )
                    }

                // Every validation failure above ends up here as null, and the replay is then only
                // cleaned up.
                if (lastSegmentData == null) {
                    integration.cleanupReplays("")
                    return
                }

                // Breadcrumbs persisted by the scope observer are attached when they read back as
                // a list. Otherwise null is passed.
                val breadcrumbs = scopeObserver.read(integration.options, "breadcrumbs.json", List::class.java) as? List<Breadcrumb>
                // Rebuilds the final segment from the recovered dimensions, timing, type, cache
                // and a fresh LinkedList copy of the events.
                val replay = CaptureStrategy.createSegment(
                    integration.scopes,
                    integration.options,
                    lastSegmentData.duration,
                    lastSegmentData.timestamp,
                    replayId,
                    lastSegmentData.id,
                    lastSegmentData.recorderConfig.recordingHeight,
                    lastSegmentData.recorderConfig.recordingWidth,
                    lastSegmentData.replayType,
                    lastSegmentData.cache,
                    lastSegmentData.recorderConfig.frameRate,
                    lastSegmentData.recorderConfig.bitRate,
                    lastSegmentData.screenAtStart,
                    breadcrumbs,
                    LinkedList(lastSegmentData.events)
                )

                // Only a Created result is sent, with a hint carrying its recording. When scopes
                // is null nothing is captured, but cleanup still runs below.
                if (replay is CaptureStrategy.ReplaySegment.Created) {
                    val hint =
                        CloseableKt.createWithTypeCheckHint(
                            ReplayIntegration.PreviousReplayHint()
                        )
                    integration.scopes?.let { scopes ->
                        hint.replayRecording = (replay as CaptureStrategy.ReplaySegment.Created).recording
                        scopes.captureReplay((replay as CaptureStrategy.ReplaySegment.Created).replay, hint)
                    }
                }

                integration.cleanupReplays(replayIdString)
            }
            22 -> {
                val spy = target as RootViewsSpy
                // Does nothing once the spy is closed. Otherwise the window manager's views list
                // is read by reflection, passed through the filter and written back. A null
                // instance or field skips this, and any failure is ignored.
                if (!spy.isClosed.get()) {
                    val filter = `DataStoreImpl$writeActor$1`(spy, 20)
                    try {
                        WindowManagerSpy.windowManagerInstance?.let {
                            WindowManagerSpy.mViewsField?.let { field ->
                                field.set(it, filter.invoke(field.get(it) as ArrayList<*>))
                            }
                        }
                    } catch (e: Throwable) {
                        // ignored
                    }
                }
            }
            23 -> {
                val observer = target as PersistingScopeObserver
                // clear previous state
                try {
                    // Empties the persisted breadcrumbs queue. An IOException is logged at ERROR
                    // and not rethrown.
                    observer.breadcrumbsQueue.value!!.clear()
                } catch (e: IOException) {
                    observer.options.logger.log(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }
            else -> {
                // Every id not matched above, including any outside 0 to 23, reaches this branch.
                // It closes the batch processor's executor, passing the options' shutdown timeout
                // in milliseconds.
                val batchProcessor = target as LoggerBatchProcessor
                batchProcessor.executorService.close(batchProcessor.options.shutdownTimeoutMillis)
            }
        }
    }
}
