/*
 * Runs one of many small actions chosen by an integer kind, casting the stored target to whatever
 * type that action needs. Both fields are fixed at construction, so each instance always performs
 * the same action on the same object. Some kinds only cause a side effect and return Unit, while
 * others return a value such as a state value, a service, a dimension or a string. Kinds 0 to 28
 * have their own branches, and every other number falls through to the stored UI-variant lookup. A
 * target of the wrong type for its kind makes the cast throw a ClassCastException.
 */
package unnamed

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator

import com.google.accompanist.drawablepainter.DrawablePainter
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.cards.UCCardSections
import com.usercentrics.sdk.ui.components.links.UCLink

import java.io.File
import java.net.HttpURLConnection

class ClickHandlerLambda(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // disconnect returns Unit, so this branch yields Unit like the side-effect branches.
        0 -> (target as HttpURLConnection).disconnect()

        1 -> {
            // The scope is cancelled with a null cause.
            ScopeUtils.cancel((target as ScopeHolder).scope, null)
            Unit
        }

        // Does nothing and returns Unit.
        2 -> Unit

        // True once both the current and the target state are PostExit.
        3 -> {
            val transition = target as AnimTransition
            val current = transition.currentState()
            val postExit = VisibilityPhase.PostExit
            // The && short-circuits, so targetState is not read when the current state is not
            // PostExit.
            current == postExit && (transition.targetState as SnapshotState).value == postExit
        }

        4 -> {
            (target as ClickHandlerLambda).invoke()
            Unit
        }

        // Only builds the adapter, with mode 1, and does not call anything on it.
        5 -> DrawableCallbackAdapter(target as DrawablePainter, 1)

        6 -> {
            (target as DisposableNode).onRelease()
            Unit
        }

        7 -> (target as StateContainer).state.current

        8 -> {
            // A missing service makes the non-null cast throw instead of returning null.
            val systemService = ((target as InputMethodHost).view as View).context.getSystemService("input_method")
            systemService as InputMethodManager
        }

        // Marks the parent data of both measure passes as dirty.
        9 -> {
            val delegate = (target as LayoutNode).t0
            delegate.measurePass.parentDataDirty = true
            val lookaheadPass = delegate.lookaheadPass
            // A node without a lookahead pass marks only the measure pass.
            if (lookaheadPass != null) {
                lookaheadPass.parentDataDirty = true
            }
            Unit
        }

        // Deactivates the composition of an inactive slot.
        10 -> {
            val slot = target as SubcompositionSlot
            // Active slots are left alone, and an inactive slot without a composition is skipped.
            if (!((slot.active as SnapshotState).value as Boolean)) {
                val composition = slot.composition
                if (composition != null) {
                    composition.deactivate()
                }
            }
            Unit
        }

        11 -> {
            (target as EventDispatcher).dispatch(ActionLambda(1), null, null, null)
            Unit
        }

        // Invalidates the consumers of removed and inserted modifier locals.
        12 -> {
            val updater = target as ModifierLocalUpdater
            val insertedKeys = updater.insertedKeys
            val inserted = updater.inserted
            val removedKeys = updater.removedKeys
            updater.invalidated = false
            // Because this is a set, a consumer reached through several keys or entries is updated
            // only once, in the loop at the end.
            val toUpdate = HashSet<CompatModifierNode>()
            val removed = updater.removed
            val removedContent = removed.content
            val removedSize = removed.size
            // removed and removedKeys are parallel lists where entry i of one pairs with entry i
            // of the other, so both are cleared together. For removed entries the search starts
            // from the head of the layout node's chain, and only while that head is attached.
            for (index in 0 until removedSize) {
                val node = removedContent[index] as LayoutNode
                val key = removedKeys.content[index] as LocalKey
                val head = node.s0.head as ModifierNode
                if (head.isAttached) {
                    ModifierLocalUpdater.invalidateConsumers(head, key, toUpdate)
                }
            }
            removed.clear()
            removedKeys.clear()
            val insertedContent = inserted.content
            val insertedSize = inserted.size
            // Inserted entries start the search from the inserted node itself and are skipped when
            // it is detached.
            for (index in 0 until insertedSize) {
                val node: ModifierNode = insertedContent[index] as CompatModifierNode
                val key = insertedKeys.content[index] as LocalKey
                if (node.isAttached) {
                    ModifierLocalUpdater.invalidateConsumers(node, key, toUpdate)
                }
            }
            inserted.clear()
            insertedKeys.clear()
            // Consumers are updated only after both parallel lists have been drained.
            for (node in toUpdate) {
                node.updateLocalConsumer()
            }
            Unit
        }

        13 -> (target as ComponentHolder).component as ComponentContext

        14 -> (target as LayoutModifierHost).computeResult()

        // Runs the layer block on the shared scope and recomputes its outline.
        15 -> {
            val block = target as (LayerScope) -> Unit
            val scope = NodeCoordinator.y0
            block.invoke(scope)
            // The outline is computed after the block runs, so it reflects the shape, size,
            // direction and density that the block left in the shared scope.
            scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
            Unit
        }

        16 -> {
            val popup = target as PopupWindowLayout
            val coordinates = PopupWindowLayout.parentCoordinates(popup)
            // Yields true only when parent coordinates exist, are attached and the popup content
            // size is known.
            coordinates?.takeIf { it.isAttached() } != null && popup.popupContentSize != null
        }

        17 -> {
            val file = (target as FileProducer).invoke() as File
            val name = file.name
            var result: File? = null
            // A name with no dot gives "" and is rejected. For example, "settings.preferences_pb"
            // passes but "data.pb" does not.
            if (name.substringAfterLast('.', "") == "preferences_pb") {
                result = file.absoluteFile
            } else {
                StateChecks.fail(
                    file,
                    "File extension for file: ",
                    " does not match required extension for Preferences file: preferences_pb",
                )
            }
            // If the failure call returns, the result is null.
            result
        }

        18 -> {
            val dispatcher = target as PositionDispatcher
            dispatcher.pendingTask = null
            Trace.beginSection("OnPositionedDispatch")
            // endSection runs in finally, so the trace section is closed even if dispatch throws.
            try {
                dispatcher.dispatch()
            } finally {
                Trace.endSection()
            }
            Unit
        }

        19 -> (target as ValueSourceHolder).source.read()

        // When the child count changed, forces every slot to recompose and requests a remeasure.
        20 -> {
            val state = (target as SubcompositionStateHolder).state()
            val root = state.root
            val childCount = ((root.o() as ChildList).vector as ObjectVector).size
            // Slots are touched only when the size of the root's child vector differs from the
            // tracked count.
            if (state.trackedChildCount != childCount) {
                val slots = state.slots
                val values = slots.values
                val metadata = slots.metadata
                // Each Long packs eight slot bytes. Example: metadata of size 3 gives lastIndex 1,
                // so groups 0 and 1 are visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var group = metadata[i]
                        // Skip groups without any occupied slot.
                        if (group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // For i below lastIndex, i - lastIndex is negative, its inverse is
                            // non-negative and shifts to 0, giving 8 slots. At i == lastIndex the
                            // inverse of 0 is -1, which shifts to 1, giving 7 slots.
                            val slotsInGroup = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotsInGroup) {
                                // A low byte under 128 marks an occupied slot. Its value sits at
                                // index i*8 + j, and the shift below moves to the next byte.
                                if ((group and 0xffL) < 128L) {
                                    (values[(i shl 3) + j] as SubcompositionSlot).forceRecompose = true
                                }
                                group = group shr 8
                            }
                            if (slotsInGroup != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // With root.i set, the call is skipped while a lookahead measure is pending.
                // Otherwise it is skipped when root.s() is true.
                if (root.i != null) {
                    if (!root.t0.lookaheadMeasurePending) {
                        LayoutNode.Z(root, false, 7)
                    }
                } else if (!root.s()) {
                    LayoutNode.b0(root, false, 7)
                }
            }
            Unit
        }

        // Pairs each sorted stack with whether any of its purposes or special features has consent.
        21 -> {
            val tcfData = (target as TcfDataHolder).tcfData
            val stacks = tcfData.stacks.sortedWith(StackComparator(7))
            val entries = ArrayList<StackEntry>()
            for (stack in stacks) {
                val purposes = tcfData.purposes.filter { stack.purposeIds.contains(it.id) }
                val specialFeatures = tcfData.specialFeatures.filter { stack.specialFeatureIds.contains(it.id) }
                // Only an explicit true counts, so null and false consents do not. A stack with no
                // matching purposes or special features gets false.
                val consented = purposes.any { it.consent == true } ||
                    specialFeatures.any { it.consent == true }
                entries.add(StackEntry(consented, stack))
            }
            entries.S()
        }

        // false creates the connection as a non-full editor.
        22 -> BaseInputConnection((target as InputConnectionHost).view, false)

        23 -> (target as PopupContainerView).resources.getDimensionPixelOffset(R.dimen.ucFirstLayerPopupMargin)

        // getDimension yields pixels as a Float, and toInt truncates, so 12.75 becomes 12.
        24 -> (target as UCCardSections).context.resources.getDimension(R.dimen.ucCardVerticalMargin).toInt()

        // The lazy value is read first, and load is called on it each time this kind runs.
        25 -> (((target as ComponentHolder).lazyModel as LazyRef).value as ModelSource).load()

        26 -> {
            (target as DeferredAction).invoke()
            Unit
        }

        27 -> (target as FirstLayerCardsView).resources.getDimensionPixelOffset(R.dimen.ucFirstLayerCardsVerticalMargin)

        // findViewById returns null when no child has that id.
        28 -> (target as UCLink).findViewById<UCTextView>(R.id.ucLinkText)

        // Moves a stored "ui_variant" out of the store, falling back to "predefined".
        else -> {
            val resolver = (target as VariantSourceHolder).resolver
            val store = resolver.store
            var variant: UiVariant? = null
            val stored = store.prefs.getString("ui_variant", null)
            if (stored != null) {
                val normalized = VariantNames.normalize(stored)
                // An unrecognised stored value stays in the store and the result falls back to
                // "predefined". The key is removed before valueOf runs.
                if (normalized != null) {
                    store.remove("ui_variant")
                    variant = UiVariant.valueOf(normalized)
                }
            }
            variant?.name ?: "predefined"
        }
    }
}
