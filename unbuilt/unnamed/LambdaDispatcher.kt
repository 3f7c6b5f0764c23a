/*
 * Packs many small callbacks into one Function1: an integer kind picks the behaviour, and two
 * captured values plus the single call argument are cast to the types that branch needs. The
 * branches cover serializer descriptor setup, UI rendering updates, layout placement, state
 * updates, session registrations that return a dispose handle, translation-model calls that reply
 * over a Flutter method channel, and attaching inset listeners. No types are checked when an
 * instance is built, so a mismatched capture or argument fails only when invoked, with a
 * ClassCastException. Any kind outside 0 to 28 falls through to the insets branch.
 */
package unnamed

import android.graphics.Matrix
import android.net.Uri
import android.view.View
import com.google.android.gms.tasks.Tasks
import com.sellerex.id.scid_plugin.MobileScanner
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.KSerializer
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * rawLambdaKind is fixed at construction, so an instance runs the same branch on every call; the
 * expected types of p1 and p2 depend on that kind.
 */
class LambdaDispatcher(
    val rawLambdaKind: Int,
    val p1: Any?,
    val p2: Any?,
) : Function1<Any?, Any?> {

    // The second argument is not kept.
    constructor(rawLambdaKind: Int, ignored: Any?, p1: Any?, p2: Any?) : this(rawLambdaKind, p1, p2)

    /**
     * Most branches return Unit; kinds 3, 4, 5 and 27 return a new rendering, kind 7 returns
     * whatever handleScanError returns, and kinds 21 to 24 and the fallback branch return a
     * dispose handle.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawInput: Any?): Any? {
        return when (rawLambdaKind) {
            0 -> {
                // Adds elements named key and value, in that order, taking each descriptor from
                // the captured serializers.
                val keySerializer = p1 as KSerializer<*>
                val valueSerializer = p2 as KSerializer<*>
                val builder = rawInput as ClassDescriptorBuilder
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                Unit
            }

            1 -> {
                // The whole field content goes into the state before the callback runs, while the
                // callback receives only the plain text of its annotated text.
                val onTextChanged = p1 as (Any?) -> Any?
                val textState = p2 as MutableValueState<Any?>
                val value = rawInput as TextFieldContent
                textState.value = value
                onTextChanged(value.annotatedText.text)
                Unit
            }

            2 -> {
                val view = p1 as MessageComposerView
                val dialog = p2 as SelectionDialog
                // The selected Int is passed on before the dialog is dismissed, so the selection
                // is handled even though the dialog closes right after.
                val selected = rawInput as Int
                view.a.b.invoke(selected)
                dialog.dismiss()
                Unit
            }

            3 -> {
                val listener = p1 as MessageLogListener
                val uiState = p2 as LoadMoreUiState
                val rendering = rawInput as LoadMoreRendering
                // The builder first copies the current state and gets a retry action bound to the
                // listener; its state is replaced below with one that keeps the current colors but
                // carries the mapped status.
                val builder = LoadMoreRenderingBuilder(12)
                val current = rendering.state
                builder.state = current
                builder.onRetry = RetryAction(listener, 12)
                // Maps the UI status by ordinal: 0 to LOADING, 1 to FAILED, 2 to NONE. Any other
                // ordinal throws NoWhenBranchMatchedException, so a new status value needs a case
                // here.
                val status = when (uiState.status.ordinal) {
                    0 -> LoadMoreStatus.LOADING
                    1 -> LoadMoreStatus.FAILED
                    2 -> LoadMoreStatus.NONE
                    else -> throw NoWhenBranchMatchedException()
                }
                builder.state = LoadMoreState(null, current.progressColor, current.retryTextColor, status)
                LoadMoreRendering(builder)
            }

            4 -> {
                val view = p1 as MessageLogView
                val items = p2 as List<*>
                val rendering = rawInput as MessageLogRendering
                // Starts from a builder copied from the incoming rendering and sets both callbacks
                // on it, capturing the view and the item list.
                val builder = rendering.toBuilder()
                builder.onItemsUpdated = ViewListCallback(24, view, items)
                builder.setOnViewEvent(ViewCallback(view, 6))
                MessageLogRendering(builder)
            }

            5 -> {
                val source = p1 as LabelSource
                val style = p2 as LabelStyle
                // Takes the label text from the source and the three colors from the captured
                // style.
                LabelRendering(LabelStyle(source.label, style.textColor, style.backgroundColor, style.accentColor))
            }

            6 -> {
                val node = p1 as DirectionalLayoutNode
                val placeable = p2 as PlaceableItem
                val scope = rawInput as PlacementArea
                // Reads the layout direction from the node's composition locals; right-to-left
                // places through a layer block, any other direction places at 0, 0 without a
                // layer.
                if ((CompositionLocalAccess.currentValueOf(node, LocalValues.layoutDirection) as LayoutDir) == LayoutDir.Rtl) {
                    scope.placeWithLayer(placeable, LayerBlock(18))
                } else {
                    scope.place(placeable, 0, 0)
                }
                Unit
            }

            7 -> MobileScanner.handleScanError(p1 as AtomicBoolean, p2 as ScanResultHandler, rawInput as Throwable?)

            8 -> {
                val node = p1 as HorizontalOffsetNode
                val placeable = p2 as PlaceableItem
                val scope = rawInput as PlacementArea
                // rtlAware picks placeRelative over place; x is the node offset rounded to pixels
                // and y is always 0.
                val rtlAware = node.rtlAware
                val offset = node.offset
                if (rtlAware) {
                    scope.placeRelative(placeable, scope.roundToPx(offset), scope.roundToPx(0.0f))
                } else {
                    scope.place(placeable, scope.roundToPx(offset), scope.roundToPx(0.0f))
                }
                Unit
            }

            9 -> {
                val node = p1 as OffsetNode
                val placeable = p2 as PlaceableItem
                val scope = rawInput as PlacementArea
                // Works like kind 8, but both x and y come from the node, each rounded to pixels.
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    scope.placeRelative(placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                } else {
                    scope.place(placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                }
                Unit
            }

            10 -> {
                val state = p1 as ValueState<*>
                val placeables = p2 as ArrayList<*>
                val scope = rawInput as PlacementArea
                val block = PlaceChildrenBlock(2, placeables)
                // The flag is on only while the child block runs and is switched off right after,
                // so placements made outside the block do not see it.
                scope.frameOfReferencePlacement = true
                block.invoke(scope)
                scope.frameOfReferencePlacement = false
                state.value
                Unit
            }

            11 -> {
                val onFieldSelected = p1 as (Any?) -> Any?
                val form = p2 as FormState
                val event = rawInput as FieldEvent
                // first throws NoSuchElementException when no field's id matches the event's
                // fieldId, so the event must name an existing field.
                onFieldSelected(form.fields.first { (it as FormField).id == event.fieldId })
                Unit
            }

            12 -> {
                val sink = p1 as ResultSink
                val listener = p2 as ResultListener?
                sink.complete(rawInput)
                listener?.onResult(rawInput)
                Unit
            }

            13 -> {
                val coordinator = p1 as Coordinator
                val failure = p2 as Throwable?
                val cause = rawInput as Throwable?
                synchronized(coordinator.stateLock) {
                    // The incoming cause is attached as suppressed to the captured failure only
                    // when both exist and the cause is not a cancellation; a null failure leaves
                    // closeCause null even when a cause arrives. All of this runs under stateLock,
                    // so the close cause and the shutdown state change together.
                    if (failure != null && cause != null && cause !is CancellationException) {
                        failure.addSuppressed(cause)
                    }
                    coordinator.closeCause = failure
                    coordinator.state.update(null, CoordinatorState.ShutDown)
                }
                Unit
            }

            14 -> {
                val consumer = p1 as ScrollConsumer
                val config = p2 as ScrollConfig
                // Zeroes one component of the packed velocity before it is consumed: component 1
                // for horizontal orientation, component 2 for any other.
                val velocity = (rawInput as PackedVelocity).packed
                consumer.consume(
                    1,
                    if (config.orientation == ScrollOrientation.Horizontal) {
                        PackedVectors.replaceComponent(1, velocity, 0.0f)
                    } else {
                        PackedVectors.replaceComponent(2, velocity, 0.0f)
                    }
                )
                Unit
            }

            15 -> {
                val action = p1 as () -> Any?
                val shouldClose = p2 as (() -> Any?)?
                val handle = rawInput as SheetHandle
                // Runs the action first, then closes the handle when no shouldClose check was
                // captured or when that check returns true.
                action()
                if (if (shouldClose != null) shouldClose() as Boolean else true) {
                    handle.close()
                }
                Unit
            }

            16 -> {
                val range = p1 as AnnotationRange
                val interaction = (p2 as LinkState).interactionState
                val scope = rawInput as StyleScope
                val link = range.item as LinkAnnotation
                val baseStyle = link.styles()?.style
                // Builds the style in layers: base merged with focused, that merged with hovered,
                // that merged with pressed, where flag bits 1, 2 and 4 switch on the focused,
                // hovered and pressed styles. With a base style and only bit 2 set, focused
                // becomes base.merge(null), hovered becomes that merged with hoveredStyle, and
                // merged is hovered.merge(null).
                var focused = if ((interaction.flags() and 1) != 0) link.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focused = baseStyle.merge(focused)
                }
                var hovered = if ((interaction.flags() and 2) != 0) link.styles()?.hoveredStyle else null
                if (focused != null) {
                    hovered = focused.merge(hovered)
                }
                val pressed = if ((interaction.flags() and 4) != 0) link.styles()?.pressedStyle else null
                val merged = if (hovered != null) hovered.merge(pressed) else pressed
                scope.resolved = scope.base.transform(StyleMerger(14, MutableRef(0), range, merged))
                Unit
            }

            17 -> {
                val controller = p1 as TextLinkController
                val range = p2 as AnnotationRange
                val scope = rawInput as GraphicsScope
                val text = controller.text
                val layoutState = controller.layoutState
                val currentText = ((layoutState as SnapshotValueState<*>).value as TextLayoutInfo?)?.input?.text
                // A path is built only when the controller's text still matches the input text of
                // the last layout and a visible range exists; otherwise no clip is applied.
                val shapePath = if (text == currentText) {
                    val layout = (layoutState as SnapshotValueState<*>).value as TextLayoutInfo?
                    if (layout != null) {
                        val paragraphs = layout.paragraphs
                        val bounds = TextLinkController.visibleRange(range, layout)
                        if (bounds != null) {
                            val end = bounds.end
                            val start = bounds.start
                            val path = layout.pathForRange(start, end)
                            val startBox = layout.boxForOffset(start)
                            // end is exclusive, so the last character sits at end - 1; for start 4
                            // and end 9 the boxes are looked up at 4 and 8.
                            val lastIndex = end - 1
                            val endBox = layout.boxForOffset(lastIndex)
                            // When the range starts and ends on one line, left is the smaller of
                            // the two box lefts; a range spanning lines uses 0, so the path is
                            // shifted only vertically, by top.
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastIndex)) {
                                minOf(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // Packs (left, top) into one long and flips both sign bits, giving the negated offset.
                            val offset = ((left.toRawBits().toLong() shl 32)
                                    or (top.toRawBits().toLong() and 0xffffffffL)) xor 0x8000000080000000UL.toLong()
                            val matrix = path.matrix
                            // Reuses and resets the path's matrix when one exists and creates one
                            // otherwise, so the path always has a matrix to hold the translation.
                            if (matrix == null) {
                                path.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            path.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            // Moves the path so the range's chosen top-left corner lands at the
                            // origin before it becomes the clip shape.
                            path.path.transform(path.matrix!!)
                            path
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (shapePath != null) {
                    // Shape and clipping are set only when a path was built.
                    val shape = PathClipShape(shapePath)
                    scope.applyShape(shape)
                    scope.applyClip(true)
                }
                Unit
            }

            18 -> {
                val fixed = p1 as List<*>?
                val deferred = p2 as List<*>?
                val scope = rawInput as PlacementArea
                // Fixed pairs carry a packed position directly and are all placed before the
                // deferred pairs.
                if (fixed != null) {
                    val size = fixed.size
                    for (index in 0 until size) {
                        val pair = fixed[index] as Pair<*, *>
                        scope.placeAt(pair.first as PlaceableItem, (pair.second as PackedPosition).packed)
                    }
                }
                if (deferred != null) {
                    val size = deferred.size
                    for (index in 0 until size) {
                        val pair = deferred[index] as Pair<*, *>
                        val placeable = pair.first as PlaceableItem
                        // A deferred pair holds a function that is evaluated now, at placement
                        // time; a null function places the item at packed position 0.
                        val position = pair.second as (() -> Any?)?
                        scope.placeAt(placeable, if (position != null) (position() as PackedPosition).packed else 0L)
                    }
                }
                Unit
            }

            19 -> {
                val model = p1 as ChatScreenModel
                model.config
                Unit
            }

            20 -> {
                val sender = p1 as MessageSender
                val model = p2 as ChatScreenModel
                val text = rawInput as String
                // The cast requires the language provider to be a DefaultLanguageProvider,
                // otherwise ClassCastException; its current language becomes the metadata of a
                // text message sent with the third argument false.
                val language = (model.config.languageProvider as DefaultLanguageProvider).currentLanguage.value
                sender.send(text, MessageType.TEXT, false, MessageMetadata.forLanguage(language))
                Unit
            }

            21 -> {
                val scope = p1 as TaskScope
                val controller = p2 as SessionController
                // Launches an observe task for the controller on the captured scope, then returns
                // a dispose handle built with 2 and no captures.
                SharedUtils.launchTask(scope, null, ObserveTask(controller, null), 1)
                EmptyDisposeHandle(2)
            }

            22 -> {
                val controller = p1 as SessionController
                val child = p2 as SessionController
                // Kinds 22 to 24 share one pattern: add the second capture to one of the
                // controller's collections, then return a DisposeHandle tagged 5, 6 or 7 that
                // holds both values.
                controller.children.add(child)
                DisposeHandle(5, controller, child)
            }

            23 -> {
                val controller = p1 as SessionController
                val listener = p2 as SessionListener
                controller.listeners.add(listener)
                DisposeHandle(6, controller, listener)
            }

            24 -> {
                val controller = p1 as SessionController
                val subscriber = p2 as SessionSubscriber
                controller.subscribers.add(subscriber)
                DisposeHandle(7, controller, subscriber)
            }

            25 -> {
                val result = p1 as MethodChannel.Result
                val translator = p2 as TranslatorHandle
                // Replies on the method channel with the possibly null string and only then closes
                // the translator.
                result.success(rawInput as String?)
                translator.close()
                Unit
            }

            26 -> {
                val manager = p1 as ModelManager
                val result = p2 as MethodChannel.Result
                val models = rawInput as Set<*>
                // Every model whose language code is not en is deleted, each through the delete
                // call of the provider registered for LanguageModel, after non-null checks on the
                // model and the provider.
                val deletions = models.filter { (it as LanguageModel).language != "en" }.map { item ->
                    val model = item as LanguageModel
                    Checks.requireNonNullWithMessage(model, "RemoteModel cannot be null")
                    val provider = manager.providers.get(LanguageModel::class.java) as InstanceProvider?
                    Checks.requireNonNull(provider)
                    (provider!!.get() as ModelManagerDelegate).deleteDownloadedModel(model)
                }
                // Tasks.whenAll succeeds once all deletions succeed and fails if any one fails, so
                // the channel result gets exactly one of the two replies; an empty list succeeds
                // at once.
                Tasks.whenAll(deletions)
                    .addOnSuccessListener(SuccessListenerAdapter(SuccessHandler(7, result), 3))
                    .addOnFailureListener(FailureHandler(5, result))
                Unit
            }

            27 -> {
                val url = p1 as String
                val theme = p2 as ThemeHolder
                val rendering = rawInput as ImageRendering
                val builder = ImageRenderingBuilder(11)
                val state = rendering.state
                builder.state = state
                // The second assignment replaces the copied state with one holding the parsed URL
                // and the theme's accent color; Uri.parse does not validate the string.
                builder.state = state.copyWith(Uri.parse(url), theme.palette.accentColor)
                ImageRendering(builder)
            }

            28 -> {
                val accumulator = p1 as DeltaAccumulator
                val onDelta = p2 as (Any?) -> Any?
                val delta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                onDelta(delta)
                Unit
            }

            else -> {
                val holder = p1 as InsetsHolder
                val view = p2 as View
                val listener = holder.insetsListener
                // attachCount counts attachments: only the first call, at count 0, installs the
                // animation callback, attach-state listener and insets listener on the view,
                // requesting insets at once if the view is already attached; later calls only
                // raise the count.
                if (holder.attachCount == 0) {
                    InsetsAnimationCompat.setAnimationCallback(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    InsetsCompat.setApplyInsetsListener(view, listener)
                }
                holder.attachCount++
                DisposeHandle(8, holder, view)
            }
        }
    }
}
