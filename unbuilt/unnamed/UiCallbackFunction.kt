/*
 * Dispatches on kind to one of six callback bodies that share three untyped slots, state, callback
 * and target, each body casting them to the types it needs. The bodies post a deferred action,
 * hit-test a drop target, set a layer's alpha, scale and origin, filter a focus search, present a
 * styled screen, and record a UI variant before handing off to another UiCallbackFunction. The
 * secondary constructor wires the focus case. Other kinds need the primary constructor with
 * matching slot types, or the casts throw.
 */
package unnamed

import android.content.Context
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function1

// One class for several callbacks; kind selects which one runs.
class UiCallbackFunction(
    val kind: Int,
    val state: Any?,
    val callback: Any?,
    val target: Any?,
) : LambdaBase(1), Function1<Any?, Any?> {

    /**
     * Builds kind 3: state holds the starting node, target holds the focus tree and callback holds
     * the filter.
     */
    constructor(root: Dismissible, focusTree: FocusTree, onFound: Function1<Dismissible, Boolean>) : this(
        kind = 3,
        state = root,
        callback = onFound,
        target = focusTree
    )

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val event = p1 as PresentationSpec
            val dispatch = (state as DispatchHost)
            // Wraps the callback, yield time, dispatch host and incoming event in a DeferredAction
            // and posts it on the host's queue, so it runs later instead of inline.
            dispatch.queue.post(
                DeferredAction(
                    block = callback as Function1<Function0<*>, Unit>,
                    yieldTime = target as YieldTime,
                    dispatch = dispatch,
                    events = event,
                    1
                )
            )
            Unit
        }

        1 -> {
            val network = p1 as InvalidCastTrap
            val decoder = network as DropTargetNode
            // It is a hit only when the drag-drop manager of callback's owner lists this node as
            // interested and the node's bounds contain the drop position.
            if ((NodeOwners.requireOwner(callback as DropTargetNode).dragAndDropManager as DragDropManager)
                    .interestedNodes.contains(decoder) &&
                NodeBounds.containsPosition(decoder, ParcelReader.positionOf(target as DropEvent))
            ) {
                (state as ValueRef).value = network
                // Stores the hit in state and cancels traversal, so the first matching node wins.
                TraversalDecision.CancelTraversal
            } else {
                TraversalDecision.ContinueTraversal
            }
        }

        2 -> {
            val scope = p1 as LayerScope
            // When a ValueState is null, alpha and scale fall back to 1f.
            val scale = callback as ValueState<*>?
            val alpha = state as ValueState<*>?
            scope.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1f)
            // One scale value drives both axes, so scaling stays uniform.
            scope.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1f)
            scope.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1f)
            val origin = target as ValueState<*>?
            scope.setTransformOrigin(
                if (origin != null) {
                    origin.value as LayerOrigin
                } else {
                    LayerOrigin.DEFAULT
                }
            )
            Unit
        }

        3 -> {
            val that = p1 as Dismissible
            // The starting node itself is skipped by returning false.
            if (that == state) {
                false
            } else {
                if (that == (target as FocusTree).root) {
                    // Reaching the tree root is reported as a failure and yields null instead of a
                    // Boolean.
                    Checks.fail("Focus search landed at the root.")
                    return@invoke null
                }
                (callback as Function1<Dismissible, Boolean>).invoke(that)
            }
        }

        4 -> {
            val authenticator = callback as Presenter
            val container = p1 as VariantPayload
            // An explicit style in state wins. Otherwise the layout variant's ordinal maps 0 to
            // sheet, 1 to fullscreen, 2 to bottom-anchored and 3 to centered; any other ordinal
            // reports no match and returns null.
            val settings = state as PresentationStyle? ?: run {
                val arena = container.result.response.spec.layout.variant
                when (arena.ordinal) {
                    0 -> SheetStyle
                    1 -> FullscreenStyle
                    2 -> AnchoredStyle(Anchor.BOTTOM)
                    3 -> AnchoredStyle(Anchor.CENTER)
                    else -> {
                        BranchErrors.noMatch()
                        return@invoke null
                    }
                }
            }
            // The context is held weakly, and if it is gone nothing is presented.
            val group = (authenticator.contextRef as WeakReference<*>).get() as Context?
                ?: return@invoke Unit
            val render = target as PresentationListener
            val creation = PresentAction(
                authenticator,
                group,
                render,
                settings,
                container,
                1
            )
            // Presenting is skipped when ParcelReader.isFinishing reports true for the context,
            // and any Exception it throws is swallowed.
            if (!ParcelReader.isFinishing(group)) {
                try {
                    creation.invoke()
                } catch (_: Exception) {
                }
            }
            Unit
        }

        else -> {
            val outcome = p1 as VariantResult
            val external = (state as VariantHost).controller
            val spec = outcome.response.spec
            // A UiVariant given in callback wins. Otherwise ordinals 0 to 3 map to sheet, full,
            // bottom popup and center popup, and any other ordinal returns null.
            val telemetry = callback as UiVariant? ?: when (spec.layout.variant.ordinal) {
                0 -> UiVariant.SHEET
                1 -> UiVariant.FULL
                2 -> UiVariant.POPUP_BOTTOM
                3 -> UiVariant.POPUP_CENTER
                else -> {
                    BranchErrors.noMatch()
                    return@invoke null
                }
            }
            val course = (external.store.value as VariantStore).prefs
            // Saves the chosen variant's name under "ui_variant". Target is then invoked with a
            // VariantPayload built from the result and the current config.
            course.putString("ui_variant", telemetry.name)
            (target as UiCallbackFunction).invoke(VariantPayload(outcome, external.config.value as VariantConfig))
            Unit
        }
    }
}
