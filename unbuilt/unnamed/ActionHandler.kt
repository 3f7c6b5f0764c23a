/*
 * Bundles many small callbacks into one function object: the kind fixed at construction picks a
 * branch, which casts target and the argument to the types that branch expects. Most branches
 * return Unit, while some return a value such as a traversal action, a string, a color or a
 * Boolean. A target of the wrong type for the kind fails with ClassCastException.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import android.os.CancellationSignal
import android.view.View
import androidx.compose.ui.node.NodeCoordinator
import kotlin.collections.CollectionsKt

class ActionHandler(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
) : LambdaBase(1), (Any?) -> Any? {
  /**
   * Kinds without their own branch fall to else, which treats target as text.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
  1 -> {

            val th = p1 as Throwable
            (target as RequestExecutor).logger.error("Request failed", th)
            Unit
          }
  0 -> {

            val owner = p1 as AlignmentOwner
            val tracker = target as AlignmentTracker
            // Only a placed owner contributes; dirty line values trigger a child layout first so
            // the copied values are current.
            if (owner.isPlaced()) {

                if (owner.alignmentLines().dirty) owner.layoutChildren()

                for (entry in owner.alignmentLines().lineValues.entries) {
                    AlignmentTracker.addLine(tracker, (entry.key as AlignmentKey), (entry.value as Number).toInt(), owner.innerCoordinator())
                }

                // Walks up from the parent of the owner's inner coordinator, re-adding each line
                // every ancestor knows at the position the tracker computes for it, until it
                // reaches the tracker owner's inner coordinator; if the chain ends first, !!
                // throws NullPointerException.
                var currentNode: NodeCoordinator = owner.innerCoordinator().f0!!
                while (true) {
                    val ancestor = currentNode
                    if (ancestor.equals(tracker.owner.innerCoordinator())) break

                    for (alignmentLineKey in tracker.linesFor(ancestor).keys as Set<AlignmentKey>) {
                        AlignmentTracker.addLine(tracker, alignmentLineKey, tracker.positionOf(ancestor, alignmentLineKey), ancestor)
                    }

                    currentNode = ancestor.f0!!
                }
            }
            Unit
        }
  6 -> {
            val th = p1 as Throwable
            (target as ErrorCallback).invoke(th)
            Unit
          }
  3 -> AuthorLabel.resolve(p1 as LabelSource, target as Resources)
  17 -> {

            val snapshot = p1 as RenderScope
            val lp = target as LayerDrawDelegate

            val canvas = snapshot.drawContext().canvas()

            // The draw block is optional; without one nothing is drawn.
            val interceptor = lp.drawBlock
            if (interceptor != null) {
                interceptor.invoke(canvas, snapshot.drawContext().layer as LayerRenderer)
            }

            Unit
          }
  20 -> {
            val th = p1 as Throwable
            (target as FailureHandler).invoke(th)
            Unit
          }
  14 -> {
        val current = p1 as TraversalNode
        // A detached node skips its subtree. For an attached node, the active child is visited by
        // a fresh kind-14 handler, which recurses down the active chain, and then this node's
        // active child and state are cleared.
        val action = if (!current.node.isAttached) {
            TraversalAction.SkipSubtreeAndContinueTraversal
        } else {
            val e0 = current.activeChild
            if (e0 != null) {
                val multiTypeWrapper = target as MultiTypeWrapper
                // Visits the child with a handler bound to the same target
                val visitor = ActionHandler(multiTypeWrapper, 14)
                if (visitor.invoke(e0) == TraversalAction.ContinueTraversal) {
                    NodeTraversal.traverseChildren(e0, visitor)
                }
            }
            current.activeChild = null
            current.activeState = null
            TraversalAction.ContinueTraversal
        }
        action
    }
  21 -> {
            val holder = p1 as ConnectionHolder
            // Clearing after closing means a repeat call for this holder closes nothing.
            val connection = holder.connection
            if (connection != null) {
                connection.closeConnection()
                holder.connection = null
            }
            val pool = target as ConnectionPool
            val holders = pool.holders
            val list = holders.items
            val size = holders.size
            // Finds the first equal holder; -1 means none and nothing is removed. With holders [a,
            // b] and holder b, index is 1, one holder remains, and onEmpty is not called.
            var index = 0
            while (true) {
                if (index >= size) {
                    index = -1
                    break
                }
                if (list[index] == holder) {
                    break
                }
                index++
            }
            if (index >= 0) {
                holders.removeAt(index)
            }
            // Checked even when nothing was removed, so an already-empty pool still triggers
            // onEmpty.
            if (holders.size == 0) {
                pool.onEmpty.invoke()
            }
            Unit
          }
  7 -> {
            val limitTimestamp = p1 as String
            val recorder = (target as ConsentTracker).recorder
            val consentStorage = recorder.storage as LocalConsentStorage
            val preferences = consentStorage.preferences
            val storedTimestamp = preferences.sharedPreferences.getString("session_timestamp", null)

            // Missing or unparsable stored values leave this null, which counts as not recent.
            var sessionTimestamp: Long? = null
            if (storedTimestamp != null) {
                try {
                    sessionTimestamp = storedTimestamp.toLong()
                } catch (e: Throwable) {
                }
            }
            val isRecent = sessionTimestamp?.let { timestamp ->
                val sessionDate = Timestamp(timestamp).truncated()
                val currentDate = Timestamp().truncated()
                // Both times are truncated alike, then the gap is divided by 86400000 ms with
                // integer division: a 90000000 ms gap gives 1, not recent, and 50000000 ms gives
                // 0, recent.
                val diffTime = currentDate.toMillis() - sessionDate.toMillis()
                (diffTime / 86400000L).toInt() < 1
            } ?: false

            // Only then is the current time recorded with the passed limit string.
            if (!isRecent) {
                recorder.record(Timestamp().toMillis(), limitTimestamp)
            }
            Unit
          }
  12 -> {

            val entry = p1 as Map.Entry<*, *>
            val list = target as Collection<*>

            // Only the entry's View value is used, not its key.
            val view = entry.value as View
            ViewRegistry.viewMap
            val views = ViewTreeUtil.viewsOf(view)

            CollectionsKt.x(list, views)
          }
  13 -> {
            // The throwable is ignored; any completion cancels the job with a null cause.
            val th = p1 as Throwable?
            (target as JobHandle).cancel(null)
            Unit
          }
  19 -> {

            val ccpaConsent = p1 as String
            (target as ActionHandler).invoke(ccpaConsent)
            Unit
          }
  15 -> {
        // The flag is static, so only the first call across all kind-15 handlers resumes its
        // continuation; every later call returns Unit without resuming.
        if (StartGuard.started.compareAndSet(false, true)) {
            val continuation = target as PendingContinuation
            continuation.resume(Unit)
        }
        Unit
    }
  23 -> {
        val obj = p1
        val list = target as ElementList
        // Printing "(this)" for the collection itself keeps a self-containing collection out of
        // recursive toString calls.
        if (obj !== list) obj.toString() else "(this)"
    }
  24 -> {
        val obj = p1
        val list = target as ElementSet
        if (obj !== list) obj.toString() else "(this)"
    }
  16 -> {

            val event = p1 as RenderScope
            val targetState = target as LayerRenderer

            val userId = targetState.clipShape
            val isConsentGiven = targetState.clipEnabled
            val isAscending = targetState.shapeReady

            // Clips only when clipping is enabled, the shape is ready and the shape is non-null;
            // otherwise the layer draws unclipped.
            if (isConsentGiven && isAscending && userId != null) {
                val dependencies = event.drawContext()
                val lifecycle = dependencies.size()
                // Canvas state and size are restored in finally, so a failing draw still leaves no
                // clip and the original size.
                dependencies.canvas().save()
                try {
                    val ccpaDependencies = (dependencies.host as ContextHolder).context as CcpaDependencies
                    ccpaDependencies.canvas().clip(userId)
                    targetState.draw(event)
                } finally {
                    dependencies.canvas().restore()
                    dependencies.setSize(lifecycle)
                }
            } else {
                targetState.draw(event)
            }

            Unit
          }
  25 -> {
        val value = p1 as Void?
        (target as ResultHolder).result
    }
  18 -> {
            val payload = p1 as UpdatePayload
            val consumer = target as PayloadConsumer

            consumer.accept(payload)
            val callback = consumer.listener
            if (callback != null) {
                callback.invoke(payload)
            }
            Unit
          }
  9 -> {
            val current = p1 as ColorComponents

            // Lightness and alpha are clamped to 0..1 and both axes to -0.5..0.5 before building
            // an Oklab color, which is then converted to the target's color space; for example
            // lightness 1.2 becomes 1.0 and axisA -0.7 becomes -0.5.
            val fraction = current.lightness
            val value1 = if (fraction < 0.0f) 0.0f else fraction
            val z = if (value1 > 1.0f) 1.0f else value1

            val radius = current.axisA
            val value3 = if (radius < -0.5f) -0.5f else radius
            val x = if (value3 > 0.5f) 0.5f else value3

            val centerX = current.axisB
            val value5 = if (centerX < -0.5f) -0.5f else centerX
            val x1 = if (value5 > 0.5f) 0.5f else value5

            val centerY = current.alpha
            val value7 = if (centerY < 0.0f) 0.0f else centerY
            val z1 = if (value7 > 1.0f) 1.0f else value7

            val colorValue = ColorFactory.create(z, x, x1, z1, ColorSpaceCatalog.oklab)
            val hsv = target as ColorSpaceModel

            Color(Color.convert(colorValue, hsv))
          }
  27 -> {

            val view = p1
            val parentView = target as ElementMap

            val f = if (view !== parentView) view.toString() else "(this)"
            f
          }
  8 -> {

            val t = p1 as String
            (target as CcpaStorageContext).store.put(t, null)
            Unit
          }
  26 -> {

            val text = p1 as String
            (target as ChangeCallback).invoke()
            Unit
          }
  4 -> {
            val configuration = p1 as Configuration
            val stateLike = target as StateLike
            // Stores a copy, so later changes to the passed configuration do not alter the stored
            // value.
            stateLike.value = Configuration(configuration)
            Unit
          }
  10 -> {
            // Only a non-null throwable cancels; normal completion leaves the signal untouched.
            val th = p1 as Throwable?
            if (th != null) {
                (target as CancellationSignal).cancel()
            }
            Unit
          }
  22 -> {

            val item = p1 as TrackedItem
            (target as FocusState).add(item)
            true
          }
  11 -> {
            val th = p1 as Throwable?
            val clientConnectionWorker = target as ClientConnectionWorker

            // A non-null cause is offered to the results as a failure; the connection is closed
            // only if it reports being initialized.
            val clientJobManager = clientConnectionWorker.connection

            th?.let { cause ->
                clientConnectionWorker.results.offer(FailureResult(cause))
            }

            if (clientJobManager.isInitialized()) {
                (clientJobManager.value as ClosableConnection).close()
                Unit
            } else {
                Unit
            }
          }
  28 -> {

            val image = p1 as AnimationTarget2
            val label = target as ContentLabel

            val key = label.content

            PropertyWriter.applyContent(image, key)
            Unit
          }
  2 -> {

            val profile = p1 as LabelSource
            val targetHost = target as LabelLookup

            targetHost.lookup(profile.key)
          }
  5 -> {
            val event = p1 as EffectScope
            val external = target as EffectTarget
            // Returns a new kind-0 disposal action for the target; the scope argument is unused.
            DisposeAction(external, 0)
          }
  else -> {
        val image = p1 as AnimationTarget2
        PropertyWriter.applyText(image, target as String)
        Unit
        }
  }
}
