/*
 * A zero-argument function object that packs many unrelated deferred actions into one class. The
 * kind field picks a branch in invoke, and target and argument hold the two values that branch
 * casts back. Branches cover Compose input and accessibility bookkeeping, semantics collection
 * over a modifier chain, and a child placement pass. Others handle consent banner buttons, view
 * building, SDK initialization and failure reporting. Some branches return Unit and others return
 * a built value or null, so callers must know which kind they created.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.widget.NestedScrollView

import com.sellerex.titan.usercentrics.UsercentricsSDK
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.ui.R.id
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData

class UiActionLambda : LambdaBase, () -> Any? {

    // Selects which action invoke() performs.
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(pb: FirstLayerStyleSettings, s: SecondLayerState?, gv: SecondLayerController) : super(0) {
        // The style parameter is not stored; branch 15 reads the nullable state from target and
        // the controller from argument.
        kind = 15
        target = s
        argument = gv
    }

    constructor(e: Throwable, r: ConsentHolderState, di: Any?) : super(0) {
        // Branch 21 expects the throwable in target and the holder state in argument, the order
        // stored here; the third parameter is dropped.
        kind = 21
        target = e
        argument = r
    }

    constructor(i: Int, o: Any?, o1: Any?) : super(0) {
        kind = i
        target = o
        argument = o1
    }

    override fun invoke(): Any? {
        // Kinds outside 0..23, including negatives, fall to the final branch, which hands argument
        // to the holder's FunctionHolder.
        when (kind) {
            0 -> return AndroidComposeView.b(target as AndroidComposeView, argument as KeyEvent)
            1 -> return AndroidComposeView.a(argument as MotionEvent, target as AndroidComposeView)
            // This compares the current first and last range values with those recorded on the
            // previous call. Only when either moved does it refresh the bounds of the
            // accessibility-focused and focused nodes, invalidate the view and queue the ranges
            // for the item's node. For example, minValue 10 with a first range now reporting 25
            // gives f = 15, so the refresh runs.
            2 -> {
                val delegate = argument as AccessibilityDelegate
                val scope = target as LinkedItem
                val firstRange = scope.first
                val lastRange = scope.last
                val oldMin = scope.minValue
                val oldMax = scope.maxValue
                // A missing range or a missing recorded value counts as no change, giving 0.
                val f = if (firstRange != null && oldMin != null) (firstRange.current.invoke() as Number).toFloat() - oldMin.toFloat() else 0.0f
                val f2 = if (lastRange != null && oldMax != null) (lastRange.current.invoke() as Number).toFloat() - oldMax.toFloat() else 0.0f
                if (f != 0.0f || f2 != 0.0f) {
                    val nodeId = delegate.toVirtualId(scope.type)
                    val as1 = delegate.currentNodes().get(delegate.accessibilityFocusedId) as AnimationState?
                    if (as1 != null) {
                        // An IllegalStateException while computing bounds is swallowed, and the
                        // update goes on with the next node.
                        try {
                            val p = delegate.accessibilityFocusedInfo
                            if (p != null) {
                                p.setBounds(delegate.boundsOf(as1))
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    val as2 = delegate.currentNodes().get(delegate.focusedId) as AnimationState?
                    if (as2 != null) {
                        try {
                            val q1 = delegate.focusedInfo
                            if (q1 != null) {
                                q1.setBounds(delegate.boundsOf(as2))
                            }
                        } catch (e2: IllegalStateException) {
                        }
                    }
                    delegate.view.invalidate()
                    val as3 = delegate.currentNodes().get(nodeId) as AnimationState?
                    if (as3 != null) {
                        val propertyAnimation = as3.node
                        if (propertyAnimation != null) {
                            val layoutNode = propertyAnimation.layoutNode
                            if (layoutNode != null) {
                                // Pending scrolls are keyed by the item's virtual id and are
                                // queued only when its node still has a layout node.
                                if (firstRange != null) {
                                    delegate.pendingFirstScrolls.set(nodeId, firstRange)
                                }
                                if (lastRange != null) {
                                    delegate.pendingLastScrolls.set(nodeId, lastRange)
                                }
                                delegate.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // The recorded values are refreshed on every call, moved or not, so the next call
                // compares against them.
                if (firstRange != null) {
                    scope.minValue = firstRange.current.invoke() as Float
                }
                if (lastRange != null) {
                    scope.maxValue = lastRange.current.invoke() as Float
                }
                return Unit
            }
            // This returns the bounds from the optional function when it yields non-null.
            // Otherwise it falls back to a rectangle at offset 0 sized from the coordinator, or to
            // null when coordinator.O0().c0 is false.
            3 -> {
                val function = target as Function0<*>?
                if (function != null) {
                    val bounds = function.invoke() as Bounds?
                    if (bounds != null) {
                        return bounds
                    }
                }
                val coordinator = argument as NodeCoordinator
                val attached = if (coordinator.O0().c0) coordinator else null
                return if (attached != null) {
                    RectFactory.fromOffsetAndSize(0L, SizeUtils.toSize(attached.c))
                } else {
                    null
                }
            }
            4 -> {
                (target as EventTarget).handler.invoke(argument as TargetEvent)
                return Unit
            }
            5 -> {
                val dispatcher = target as UCEventDispatcher
                val data = argument as SaveConsentsData
                // The save is not done inline; a SaveConsentsTask built from the dispatcher and
                // data is put on the dispatcher's queue.
                dispatcher.queue.enqueue(SaveConsentsTask(dispatcher, data, null, 1))
                return Unit
            }
            6 -> {
                (target as ListCallback).invoke(argument as List<*>)
                return Unit
            }
            7 -> {
                (target as ValueHolder).value = (argument as ValueSource).compute()
                return Unit
            }
            8 -> {
                (target as NodeHandler).handle(argument as ModifierNode)
                return Unit
            }
            9 -> {
                // This walks the modifier chain from start through child links. Each node whose
                // kindSet has bit 8 is explored with its delegates, using an explicit stack, and
                // every SemanticsModifier found is applied to the config held by ref. The whole
                // walk runs only when the head's aggregateKindSet has bit 8.
                val chain = (target as LayoutNode).s0
                val ref = argument as ValueHolder
                if (((chain.head as ModifierNode).aggregateKindSet and 8) != 0) {
                    var current: ModifierNode? = chain.start as ChainNode
                    while (current != null) {
                        if ((current.kindSet and 8) != 0) {
                            var node: ModifierNode? = current
                            var stack: NodeVector<ModifierNode>? = null
                            while (node != null) {
                                if (node is SemanticsModifier) {
                                    val semantics = node
                                    // A clearing modifier replaces ref's config with a new one
                                    // marked clearing, so later modifiers write there; merging
                                    // only flags the current config.
                                    if (semantics.clearsDescendants()) {
                                        val config = SemanticsConfig()
                                        ref.value = config
                                        config.isClearing = true
                                    }
                                    if (semantics.mergesDescendants()) {
                                        (ref.value as SemanticsConfig).isMerging = true
                                    }
                                    semantics.applySemantics(ref.value as SemanticsConfig)
                                } else if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                                    // Matching delegates are counted. The first becomes the next
                                    // node directly. From the second on, the held node and each
                                    // further match go on a stack created with room for 16. For
                                    // example, matches A and B give count 2 and stack [A, B].
                                    var count = 0
                                    var delegate: ModifierNode? = node.firstDelegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.sibling
                                    }
                                    // With exactly one match, continue skips the pop so that
                                    // delegate is processed next; zero or several matches fall
                                    // through to the pop.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The inner loop ends once this pop yields null.
                                node = NodeVectors.pop(stack)
                            }
                        }
                        current = current.child
                    }
                }
                return Unit
            }
            10 -> {
                // This runs a placement pass for the delegate's layout node in sweeps around
                // placeChildren. Before it, each child's place order is saved and reset,
                // InLayoutBlock usage is cleared and alignment usage is reset. After it, unplaced
                // children are marked and each child's previouslyUsed records this pass's used
                // flag.
                val delegate = target as MeasureDelegate
                val layoutState = delegate.layoutState
                layoutState.counter = 0
                val children = layoutState.layoutNode.C()
                val childArray = children.content
                val childCount = children.size
                for (i in 0 until childCount) {
                    val child = (childArray[i] as LayoutNode).t0.measureDelegate
                    child.previousPlaceOrder = child.placeOrder
                    // MAX_VALUE is the sentinel tested after placement to find children that got
                    // no order in this pass.
                    child.placeOrder = Integer.MAX_VALUE
                    if (child.usage == ParentUsage.InLayoutBlock) {
                        child.usage = ParentUsage.NotUsed
                    }
                }
                val layoutNode: LayoutNode = layoutState.layoutNode
                val children2 = layoutNode.C()
                val childArray2 = children2.content
                val childCount2 = children2.size
                for (i in 0 until childCount2) {
                    (childArray2[i] as LayoutNode).t0.measureDelegate.alignmentLines.used = false
                }
                // When E0 is present, its placingForAlignment flag is copied to each child's M0()
                // value before placement and reset to false afterwards, so it holds only during
                // placeChildren.
                val lookahead = delegate.innerCoordinator().E0
                if (lookahead != null) {
                    val z = lookahead.placingForAlignment
                    val list = layoutNode.`getChildren$ui_release`()
                    val size = list.size
                    for (i2 in 0 until size) {
                        val childLookahead = list.get(i2).`getOuterCoordinator$ui_release`().M0()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = z
                        }
                    }
                }
                (argument as PlaceableOwner).measureResult().placeChildren()
                if (delegate.innerCoordinator().E0 != null) {
                    val list2 = layoutNode.`getChildren$ui_release`()
                    val size2 = list2.size
                    for (i3 in 0 until size2) {
                        val childLookahead = list2.get(i3).`getOuterCoordinator$ui_release`().M0()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = false
                        }
                    }
                }
                val children3 = layoutNode.C()
                val childArray3 = children3.content
                val childCount3 = children3.size
                for (i4 in 0 until childCount3) {
                    val child = (childArray3[i4] as LayoutNode).t0.measureDelegate
                    val previous = child.previousPlaceOrder
                    val placeOrder = child.placeOrder
                    // For example, a child at order 3 last pass that now keeps MAX_VALUE is marked
                    // not placed; a child already at MAX_VALUE before is left alone.
                    if (previous != placeOrder && placeOrder == Integer.MAX_VALUE) {
                        child.markNotPlaced(true)
                    }
                }
                val children4 = layoutNode.C()
                val childArray4 = children4.content
                val childCount4 = children4.size
                for (i5 in 0 until childCount4) {
                    val lines = (childArray4[i5] as LayoutNode).t0.measureDelegate.alignmentLines
                    lines.previouslyUsed = lines.used
                }
                return Unit
            }
            11 -> {
                // This maps rows of ButtonSettings to rows of ChoiceItem with the same shape, each
                // built with the given theme. Any element that is not a list of ButtonSettings
                // makes a cast throw.
                val iterable = target as List<*>
                val theme = argument as ThemeSettings
                val arrayList = ArrayList<Any?>(CollectionUtils.sizeOrDefault(iterable, 10))
                val iterator = iterable.iterator()
                while (iterator.hasNext()) {
                    val iterable2 = iterator.next() as List<*>
                    val arrayList2 = ArrayList<Any?>(CollectionUtils.sizeOrDefault(iterable2, 10))
                    for (button in iterable2) {
                        arrayList2.add(ChoiceItem.Companion.create(button as ButtonSettings, theme))
                    }
                    arrayList.add(arrayList2)
                }
                return arrayList
            }
            12 -> {
                val controller = target as SecondLayerController
                val buttonType = (argument as ChoiceItem).type
                val events = controller.events
                val actions = controller.consentActions
                val decisions = controller.decisionState
                // Ordinal 0 accepts all and 1 denies all with the pending decisions. 2 saves the
                // pending decisions, 3 closes, and 4 follows acceptOnOk. Other ordinals do
                // nothing, and every consent action's result is mapped and posted to events.
                when (buttonType.ordinal) {
                    0 -> events.post(ResultMapper.map(actions.acceptAll(UiLayer.FIRST_LAYER)))
                    1 -> events.post(ResultMapper.map(actions.denyAll(UiLayer.FIRST_LAYER, decisions.pendingDecisions())))
                    2 -> {
                        // With no pending decisions, the save button closes the layer without
                        // posting any result.
                        if (decisions.pendingDecisions().isEmpty()) {
                            controller.close(null)
                        } else {
                            events.post(ResultMapper.map(actions.saveDecisions(UiLayer.FIRST_LAYER, decisions.pendingDecisions())))
                        }
                    }
                    3 -> controller.close(null)
                    4 -> {
                        // acceptOnOk being true leads to acceptAll. false or null leads to
                        // denyAll.
                        val result = if (controller.acceptOnOk == true) {
                            actions.acceptAll(UiLayer.FIRST_LAYER)
                        } else {
                            actions.denyAll(UiLayer.FIRST_LAYER, decisions.pendingDecisions())
                        }
                        events.post(ResultMapper.map(result))
                    }
                }
                return Unit
            }
            13 -> {
                // addView throws if the banner layout already has a parent. Orientation 1 is
                // LinearLayoutCompat's vertical, and fillViewport stretches shorter content to the
                // view's height.
                val scrollView = NestedScrollView(target as Context, null)
                val linearLayoutCompat: LinearLayoutCompat = argument as BannerLayout
                scrollView.setId(id.ucBannerFirstLayerScrollContainer)
                linearLayoutCompat.setOrientation(1)
                scrollView.addView(linearLayoutCompat)
                scrollView.setFillViewport(true)
                return scrollView
            }
            14 -> {
                val companion = ChoiceItem.Companion
                val controller = target as SecondLayerController
                // hasOverlay is true whenever overlayState holds any value, and buttonLayout is
                // passed as null when no style is given.
                val hasOverlay = controller.overlayState.value != null
                val style = argument as FirstLayerStyleSettings?
                val buttonLayout = if (style != null) style.buttonLayout else null
                return companion.createAll(hasOverlay, buttonLayout, controller.buttonRows.value as List<*>?, controller.theme, controller.settings)
            }
            15 -> {
                val controller = argument as SecondLayerController
                // Both lazies are built on every call. The logo value is read only when a
                // LogoSettings is returned.
                val lazyState = PanelFactory.lazy(ControllerLambda(controller, 5))
                val lazyLogo = PanelFactory.lazy(ControllerLambda(controller, 4))
                val state = target as SecondLayerState?
                return if (state != null) {
                    LogoSettings(state, lazyLogo.value as LogoState)
                } else if (lazyState.value as SecondLayerState? != null) {
                    LogoSettings(lazyState.value as SecondLayerState, lazyLogo.value as LogoState)
                } else null
            }
            16 -> {
                val viewModel = (target as UCSecondLayerFooter).n0
                val buttonType = (argument as ChoiceItem).type
                // The clicked item's type is sent as is, so the footer's receiver decides what
                // each type does.
                viewModel.buttonEvents.send(buttonType)
                return Unit
            }
            17 -> {
                ((target as MessageHolder).onText as Callback).invoke(argument as String)
                return Unit
            }
            18 -> {
                ((target as MessageHolder).onItem as Callback).invoke(argument as SelectedItem)
                return Unit
            }
            19 -> {
                // A second call only logs a warning and still initializes. The warning is skipped
                // when there is no instance or no logger.
                val instance = ConsentManager2.instanceOrNull()
                if (instance != null) {
                    val logger = instance.logger()
                    if (logger != null) {
                        logger.warn("Initialize is being invoked more than once, make sure this is the intended behaviour.", null)
                    }
                }
                val usercentricsOptions: UsercentricsOptions = target as UsercentricsOptions
                ConsentManager2.initialize(argument as Context, usercentricsOptions)
                return Unit
            }
            20 -> {
                (target as ResultCallback).invoke(ConsentFailure(ConsentException("", argument as Throwable)))
                return Unit
            }
            21 -> {
                // The same ConsentFailure goes first to the owner's listener and then to
                // UsercentricsSDK.notifyFailure.
                val exception: ConsentException = ConsentException("Clear User Session failed", target as Throwable)
                val failure = ConsentFailure(exception)
                (argument as ConsentHolderState).owner.listener().onFailure(failure)
                UsercentricsSDK.notifyFailure(failure)
                return Unit
            }
            22 -> {
                (target as Function1<TCFData, *>).invoke(argument as TCFData)
                return Unit
            }
            23 -> {
                val session = (target as Deferred).session as ConsentSession
                val mapping = MappingFunction(argument as Function1<*, *>, 2)
                // The current value is read once, before submission. The same value goes to the
                // submitted task and to the callback chained with then, along with the mapping
                // that wraps argument.
                val current = session.repository.current
                session.executor.submit(ConsentSuspendTask(session, current, null, 1)).then(UiCallbackFunction(0, session, mapping, current))
                return Unit
            }
            else -> {
                ((target as OwnerHolder).holder as FunctionHolder).accept(argument as Payload)
                return Unit
            }
        }
    }
}
