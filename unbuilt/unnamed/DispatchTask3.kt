/*
 * Runs one of twenty-nine fixed branches, or a catch-all, as a zero-argument function, choosing
 * the branch from an integer kind and casting two stored arguments to whatever that branch needs.
 * Each branch stands alone: kinds 0–28 are matched explicitly, and every other value falls into
 * the final branch. Branches that act on state (holders, views, callbacks) return Unit. The rest
 * return a computed value: descriptors, requests, a decoded drawable, an interpolated path or a
 * stack trace. No state is shared between branches or between calls, so a kind only works when it
 * is constructed with the argument types its branch casts to.
 */
package unnamed

import android.graphics.ImageDecoder
import androidx.core.content.FileProvider
import com.sellerex.id.scid_plugin.PlatformInterfacePlugin
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import okio.buffer
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.conversation.form.FieldView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagecell.ImageCellView

/**
 * Holds the branch selector and its two arguments. A mismatch between kind and argument types
 * surfaces as a ClassCastException at the first cast inside the chosen branch, not at
 * construction.
 */
class DispatchTask3(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Dispatches once on kind. Each branch ends in its own return, so no code after the when runs.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as ValueHolder).value = (second as () -> Any?).invoke()
                return Unit
            }
            1 -> {
                val holder = first as ConversationHolder
                val request = second as CaptureRequest
                val ctx = holder.context
                // Builds a camera capture target. The file name embeds a second-resolution local
                // timestamp (for example JPEG_20240101_120000_ plus a random part), and the file
                // lives in the app cache directory so it needs no storage permission.
                val fmt = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val photo = File.createTempFile(String.format("JPEG_%s_", fmt), ".jpg", ctx.cacheDir)
                photo.createNewFile()
                photo.deleteOnExit()
                // The authority is the package name plus a fixed suffix.
                // FileProvider.getUriForFile throws IllegalArgumentException if no provider with
                // that authority is declared in the manifest.
                val provider = StringUtils2.concat(ctx.packageName, ".zendesk.messaging.provider")
                val uri = FileProvider.getUriForFile(ctx.getApplicationContext(), provider, photo)
                // The holder is only touched once a URI exists. The URI is recorded and reported
                // through onUrisSelected before the launcher starts, and the pending request is
                // stored after launch.
                if (uri != null) {
                    holder.capturedImageUri = uri
                    holder.onUrisSelected.invoke(listOf(uri))
                    holder.cameraLauncher.launch(uri, null)
                    holder.pendingCapture = request
                }
                return Unit
            }
            2 -> {
                val node = first as OutlineNode
                val s = second as Invokable
                // Recomputes the outline from the shape using the current draw size and layout
                // direction. The scope itself is passed as the density argument.
                node.outline = node.shape.createOutline(s.drawContext.size(), s.layoutDirection, s)
                return Unit
            }
            3 -> {
                val thisRef = first as TextFieldState?
                var value = second as TextValue?
                if (thisRef != null) {
                    val listeners = thisRef.transforms
                    val empty = listeners.isEmpty()
                    var s = thisRef.current
                    if (!empty) {
                        val ev = TransformScope(s)
                        for (i in 0 until listeners.size) {
                            listeners[i].invoke(ev)
                        }
                        s = ev.value
                    }
                    // The transformed value becomes the new current value even when it is null,
                    // but a null result does not replace the value returned to the caller.
                    thisRef.current = s
                    if (s != null) {
                        value = s
                    }
                }
                return value
            }
            4 -> {
                val composer = first as ComposerInstance
                val reference = second as MovableContentReference
                composer.invokeMovableContent(reference.content, reference.locals, reference.parameter, true)
                return Unit
            }
            5 -> {
                val composer = (first as CompositionHandle).composer
                val slotTable = composer.slotTable
                // Only searches when source information is recorded; with it off an empty list is
                // returned. The search scans groups in index order and checks the group object
                // first, then that group's slots, stopping at the first identity match; a
                // WrappedValue matches when its inner value is the target.
                if (composer.sourceInfoEnabled) {
                    val reader = slotTable.openReader()
                    // Find the first group whose object key or slot holds the value
                    var location: GroupLocation? = null
                    try {
                        var group = 0
                        search@ while (group < slotTable.groupsSize) {
                            if (reader.hasGroupObject(group)) {
                                val groupObject = reader.groupObject(group)
                                if (groupObject === second || (groupObject as? WrappedValue)?.value === second) {
                                    location = GroupLocation(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.groups
                            val slotStart = SlotTableUtils.slotStart(groups, group)
                            val next = group + 1
                            // The slot count is the distance from this group's slot start to the
                            // next group's slot start, read from the groups array. The last group
                            // ends at the reader's total slot size. For example, a start of 10 and
                            // a next start of 13 give slots 0, 1 and 2.
                            val slotCount =
                                (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - slotStart
                            for (slot in 0 until slotCount) {
                                val slotValue = reader.slotAt(group, slot)
                                if (slotValue === second || (slotValue as? WrappedValue)?.value === second) {
                                    location = GroupLocation(group, slot)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // The reader is closed in finally so an exception during the scan still
                        // releases it. A second reader is opened afterwards for the trace.
                        reader.close()
                    }
                    if (location != null) {
                        val trace: Collection<Any?> = if (!composer.sourceInfoEnabled) {
                            emptyList()
                        } else {
                            val traceReader = slotTable.openReader()
                            try {
                                // The trace is taken from the found group, and from the slot when
                                // the match was a slot rather than the group object.
                                SourceInfoUtils.sourceInfoTrace(traceReader, location.group, location.slot)
                            } finally {
                                traceReader.close()
                            }
                        }
                        // The local trace comes first, followed by the parent composer's trace.
                        return trace + composer.parentStackTrace()
                    }
                    return emptyList<Any?>()
                }
                return emptyList<Any?>()
            }
            6 -> {
                (first as (Any?) -> Any?).invoke(second as EventPayload)
                return Unit
            }
            7 -> {
                (first as DeviceInfo).update(second as DeviceUpdate)
                return Unit
            }
            8 -> {
                val holder = first as CallbackHost
                val result = second as EventData
                // A null onEvent makes this a no-op.
                holder.onEvent?.invoke(result)
                return Unit
            }
            9 -> {
                val handler = first as ClickHandler
                val view = second as ClickTimestamp
                val now = System.currentTimeMillis()
                // Debounces clicks with a 500 ms window. For example, with a last click at 1000, a
                // click at 1400 is ignored and leaves the stored time at 1000, while a click at
                // 1500 records 1500 and runs the handler.
                if (now - view.lastClickTime() >= 500L) {
                    view.setLastClickTime(now)
                    handler.invoke()
                }
                return Unit
            }
            10 -> {
                // The input comes from the lambda on every call, is measured, and the result is
                // packed by SizeUtils.toPacked before being wrapped.
                val size = SizeUtils.toPacked((first as Measurer).measure((second as () -> Any?).invoke() as MeasureInput))
                return PackedSize(size)
            }
            11 -> {
                val holder = first as DispatcherHolder
                val event = second as DispatchEvent
                holder.listener.invoke(event)
                return Unit
            }
            12 -> {
                val source = first as ConfigSource
                val info = second as IdentityInfo
                // Combines the source's name, settings and options with the identity token into
                // one request.
                return ConfigRequest(source.configName, source.settings, info.token, source.options)
            }
            13 -> {
                val items = first as List<Nothing>
                val id = (second as AccountInfo).id
                return AccountRequest(items, id)
            }
            14 -> {
                val generated = first as EnumSerializerHolder
                val serialName = second as String
                // Reuses the holder's descriptor when one is present. Otherwise it builds an
                // EnumDescriptor with one element per enum constant, named by the constant's name
                // and marked as not optional.
                var descriptor: PluginGeneratedSerialDescriptor? = generated.descriptor as EnumDescriptor?
                if (descriptor == null) {
                    val names = generated.values as Array<Enum<*>>
                    descriptor = EnumDescriptor(serialName, names.size)
                    for (v in names) {
                        descriptor.addElement(v.name, false)
                    }
                }
                return descriptor
            }
            15 -> {
                val msg = first as FileMessageItem
                val callback = second as (Any?) -> Any?
                if (msg.status is FailedMessageStatus) {
                    callback.invoke(msg.payload)
                }
                return Unit
            }
            16 -> {
                (first as ValueHolder).value = ValueResolver.resolve(second as ResolveSource, ResolvePolicy.DEFAULT)
                return Unit
            }
            17 -> {
                val holder = first as FormView
                val action = second as FormSubmitAction
                val views = holder.f
                val validatedFields = ArrayList<Any?>()
                // Keeps each field for which the check call returns true. The action runs only
                // when the kept list contains every field, so one failing field blocks submission.
                for (field in views) {
                    val fv = field as FieldView
                    if (fv.i(fv.e.b(), false)) {
                        validatedFields.add(field)
                    }
                }
                if (validatedFields.containsAll(views)) {
                    action.invoke()
                }
                FormView.d(views.last() as FieldView)
                return Unit
            }
            18 -> {
                val selection = first as ImageSelection
                val view = second as ImageCellView
                val localUri = selection.localUri
                val remoteUri = selection.remoteUri
                // Nothing happens when both URIs are null. The local URI's string is passed on,
                // or the remote one's when no local URI is set.
                if ((localUri ?: remoteUri) != null) {
                    val onClick = view.m0.a
                    onClick?.invoke((localUri ?: remoteUri).toString())
                }
                return Unit
            }
            19 -> {
                val decoder = first as AnimatedImageDecoder
                val sampled = second as FlagHolder
                val decoderRef = ValueHolder(0)
                var imageSource = decoder.source
                val peek = imageSource.source()
                // Peeks at the start of the source. If it matches either header signature, the
                // stream is wrapped in RewritingSource and buffered, and a fresh
                // BufferedImageSource is built around it with a context-bound cache provider.
                if (peek.rangeEquals(0L, ImageHeaders.primarySignature) ||
                    peek.rangeEquals(0L, ImageHeaders.alternateSignature)
                ) {
                    val rewritten = RewritingSource(imageSource.source()).buffer()
                    val ctx = decoder.options.context
                    val cacheProvider = ContextDispatchTask(ctx, 6)
                    imageSource = BufferedImageSource(rewritten, cacheProvider, null)
                }
                try {
                    // The HeaderListener receives decoderRef, the decoder and the flag holder. The
                    // finally block closes whatever decoder was stored in decoderRef, and then the
                    // source, whether decoding succeeded or threw.
                    return ImageDecoder.decodeDrawable(
                        decoder.toDecoderSource(imageSource),
                        HeaderListener(decoderRef, decoder, sampled),
                    )
                } finally {
                    (decoderRef.value as ImageDecoder?)?.close()
                    imageSource.close()
                }
            }
            20 -> {
                val decl = first as SerialDescriptor
                val json = second as JsonFormat
                val mutableMap: MutableMap<String, Int> = LinkedHashMap()
                // Naming checks run before any alias is collected, so a failure there throws
                // before the loop.
                JsonNamingChecks.validateNaming(json, decl)
                val size = decl.elementsCount
                for (i in 0 until size) {
                    val annotations = decl.getElementAnnotations(i)
                    val matching = ArrayList<Any>()
                    for (annotation in annotations) {
                        if (annotation is AlternativeNames) {
                            matching.add(annotation)
                        }
                    }
                    // An element's aliases count only when it carries exactly one AlternativeNames
                    // annotation. With none or with several, that element adds nothing.
                    val alternativeNames = (if (matching.size == 1) matching[0] else null) as AlternativeNames?
                    if (alternativeNames != null) {
                        for (alias in alternativeNames.names) {
                            val label =
                                if (decl.kind == SerialKindConstants.ENUM) "enum value"
                                else "property"
                            // Each alias maps to the index of the element that declares it, and
                            // the map holds only aliases, not the elements' own names. For
                            // example, element 0 with aliases a and b and element 2 with alias b
                            // throws at b, naming element 2 and element 0. The same alias repeated
                            // within one element also throws.
                            if (mutableMap.containsKey(alias)) {
                                throw DuplicateNameException(
                                    "The suggested name '$alias' for $label ${decl.getElementName(i)} is already one of the names for $label ${decl.getElementName(mutableMap.getValue(alias))} in $decl"
                                )
                            }
                            mutableMap[alias] = i
                        }
                    }
                }
                // Returns the shared empty map when no element declared aliases.
                if (mutableMap.isEmpty()) {
                    return emptyMap<String, Int>()
                }
                return mutableMap
            }
            21 -> {
                val contentState = first as DerivedState
                val listState = second as ListState
                val content = contentState.value as IntervalContent
                val range = (listState.scrollPosition.nearestRange as ObservableState).value as IntRange
                val keyIndexMap = androidx.compose.foundation.lazy.layout.e(range, content)
                // The provider combines the list state, the current interval content and the
                // key-index map built for the nearest visible range.
                return ItemProvider(listState, content, keyIndexMap)
            }
            22 -> {
                val spec = first as ContentSpec
                val options = second as ContentOptions
                return ContentState(spec, emptyMap(), options)
            }
            23 -> {
                val onSubmit = first as (String) -> Any?
                val input = second as InputState
                // The trimmed text is read before the field is reset to an empty value, and only
                // then is the callback invoked, so the callback receives the submitted text while
                // the field is already cleared.
                val text = (input.value as TextInputValue).annotatedText.text.trim().toString()
                input.value = TextInputValue("", 0L, 6)
                onSubmit.invoke(text)
                return Unit
            }
            24 -> {
                val view = first as MessageLogView
                val messages = second as List<*>
                // Passes the index of the last message together with true. An empty list gives -1.
                view.o(messages.size - 1, true)
                view.m0.k.invoke()
                return Unit
            }
            25 -> {
                val serialName = first as String
                val generated = second as EnumSerializerHolder
                // Builds a descriptor with the given serial name, the structure kind and no
                // type-parameter descriptors. Element building is delegated to an
                // ArgumentDispatchTask of kind 15 over the same holder.
                return DescriptorFactory.build(
                    serialName,
                    DescriptorKinds.structureKind,
                    arrayOf<SerialDescriptor>(),
                    ArgumentDispatchTask(generated, 15),
                )
            }
            26 -> {
                (first as (Any?) -> Any?).invoke(second as ActionPayload)
                return Unit
            }
            27 -> {
                val timeline: TimelineBase = first as PathTimeline
                val time = ((second as FloatState).value as Number).toFloat()
                val segments = timeline.segments
                // Last segment that has already started, else the first one
                val segment = segments.lastOrNull { it.startTime <= time } ?: segments.first()
                // Progress is elapsed time in the chosen segment divided by its duration. For
                // example, a start of 100, a duration of 200 and a time of 350 give 1.25.
                var progress = (time - segment.startTime) / segment.duration
                // For repeating segments, whole cycles are stripped while progress exceeds 1,
                // counting them; odd cycles in Reverse mode run backwards. Tracing 1.25 gives 0.25
                // after one cycle, which Reverse turns into 0.75. Exactly 2.0 stops at 1.0 after
                // one cycle, which becomes 0.0 in Reverse. Non-repeating segments keep the raw
                // progress.
                if (segment.repeatCount != 0) {
                    var iteration = 0
                    while (progress > 1.0f) {
                        progress -= 1.0f
                        iteration++
                    }
                    if (segment.repeatMode == RepeatMode.Reverse && iteration % 2 != 0) {
                        progress = 1.0f - progress
                    }
                }
                val frames = (segment.keyframes as KeyframeSet).frames
                // Picks the frame pair around progress. Frames at 0, 0.5 and 1 with progress 0.75
                // give frames 1 and 2 and a local fraction of (0.75-0.5)/0.5 = 0.5. A progress of
                // 0 clamps the start to frame 0 and uses frames 0 and 1, so at least two frames
                // are needed.
                val nextIndex = frames.indexOfFirst { it.fraction >= progress }
                var startIndex = nextIndex - 1
                if (startIndex < 0) {
                    startIndex = 0
                }
                val endIndex = startIndex + 1
                // The easing comes from the end frame of the pair.
                val easing = frames[endIndex].easing
                var fraction = (progress - frames[startIndex].fraction) /
                    (frames[endIndex].fraction - frames[startIndex].fraction)
                if (fraction < 0.0f) {
                    fraction = 0.0f
                }
                // The local fraction is clamped to [0, 1] before easing, so progress outside the
                // pair never extrapolates.
                val t = easing.transform(if (!(fraction > 1.0f)) fraction else 1.0f)
                val startNodes = frames[startIndex].pathNodes as List<PathNode>
                val endNodes = frames[endIndex].pathNodes as List<PathNode>
                // Only as many nodes as the shorter list are produced. Extra nodes in the longer
                // list are dropped.
                val count = minOf(startNodes.size, endNodes.size)
                // Interpolate each pair of path nodes of the same type
                val nodes = ArrayList<PathNode>(count)
                for (i in 0 until count) {
                    val from = startNodes[i]
                    val to = endNodes[i]
                    when (from) {
                        is RelativeMoveTo -> {
                            if (to !is RelativeMoveTo) {
                                // Each node type is paired only with the same type at the same
                                // index. A mismatch reports an illegal state and the whole result
                                // becomes null rather than a partial path.
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(RelativeMoveTo(MathUtils.lerp(from.dx, to.dx, t), MathUtils.lerp(from.dy, to.dy, t)))
                        }
                        is MoveTo -> {
                            if (to !is MoveTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(MoveTo(MathUtils.lerp(from.x, to.x, t), MathUtils.lerp(from.y, to.y, t)))
                        }
                        is RelativeLineTo -> {
                            if (to !is RelativeLineTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(RelativeLineTo(MathUtils.lerp(from.dx, to.dx, t), MathUtils.lerp(from.dy, to.dy, t)))
                        }
                        is LineTo -> {
                            if (to !is LineTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(LineTo(MathUtils.lerp(from.x, to.x, t), MathUtils.lerp(from.y, to.y, t)))
                        }
                        is RelativeHorizontalTo -> {
                            if (to !is RelativeHorizontalTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(RelativeHorizontalTo(MathUtils.lerp(from.dx, to.dx, t)))
                        }
                        is HorizontalTo -> {
                            if (to !is HorizontalTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(HorizontalTo(MathUtils.lerp(from.x, to.x, t)))
                        }
                        is RelativeVerticalTo -> {
                            if (to !is RelativeVerticalTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(RelativeVerticalTo(MathUtils.lerp(from.dy, to.dy, t)))
                        }
                        is VerticalTo -> {
                            if (to !is VerticalTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(VerticalTo(MathUtils.lerp(from.y, to.y, t)))
                        }
                        is RelativeCurveTo -> {
                            if (to !is RelativeCurveTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                RelativeCurveTo(
                                    MathUtils.lerp(from.dx1, to.dx1, t),
                                    MathUtils.lerp(from.dy1, to.dy1, t),
                                    MathUtils.lerp(from.dx2, to.dx2, t),
                                    MathUtils.lerp(from.dy2, to.dy2, t),
                                    MathUtils.lerp(from.dx3, to.dx3, t),
                                    MathUtils.lerp(from.dy3, to.dy3, t),
                                )
                            )
                        }
                        is CurveTo -> {
                            if (to !is CurveTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                CurveTo(
                                    MathUtils.lerp(from.x1, to.x1, t),
                                    MathUtils.lerp(from.y1, to.y1, t),
                                    MathUtils.lerp(from.x2, to.x2, t),
                                    MathUtils.lerp(from.y2, to.y2, t),
                                    MathUtils.lerp(from.x3, to.x3, t),
                                    MathUtils.lerp(from.y3, to.y3, t),
                                )
                            )
                        }
                        is RelativeReflectiveCurveTo -> {
                            if (to !is RelativeReflectiveCurveTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                RelativeReflectiveCurveTo(
                                    MathUtils.lerp(from.dx1, to.dx1, t),
                                    MathUtils.lerp(from.dy1, to.dy1, t),
                                    MathUtils.lerp(from.dx2, to.dx2, t),
                                    MathUtils.lerp(from.dy2, to.dy2, t),
                                )
                            )
                        }
                        is ReflectiveCurveTo -> {
                            if (to !is ReflectiveCurveTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                ReflectiveCurveTo(
                                    MathUtils.lerp(from.x1, to.x1, t),
                                    MathUtils.lerp(from.y1, to.y1, t),
                                    MathUtils.lerp(from.x2, to.x2, t),
                                    MathUtils.lerp(from.y2, to.y2, t),
                                )
                            )
                        }
                        is RelativeQuadTo -> {
                            if (to !is RelativeQuadTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                RelativeQuadTo(
                                    MathUtils.lerp(from.dx1, to.dx1, t),
                                    MathUtils.lerp(from.dy1, to.dy1, t),
                                    MathUtils.lerp(from.dx2, to.dx2, t),
                                    MathUtils.lerp(from.dy2, to.dy2, t),
                                )
                            )
                        }
                        is QuadTo -> {
                            if (to !is QuadTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                QuadTo(
                                    MathUtils.lerp(from.x1, to.x1, t),
                                    MathUtils.lerp(from.y1, to.y1, t),
                                    MathUtils.lerp(from.x2, to.x2, t),
                                    MathUtils.lerp(from.y2, to.y2, t),
                                )
                            )
                        }
                        is RelativeReflectiveQuadTo -> {
                            if (to !is RelativeReflectiveQuadTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                RelativeReflectiveQuadTo(MathUtils.lerp(from.dx, to.dx, t), MathUtils.lerp(from.dy, to.dy, t))
                            )
                        }
                        is ReflectiveQuadTo -> {
                            if (to !is ReflectiveQuadTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(ReflectiveQuadTo(MathUtils.lerp(from.x, to.x, t), MathUtils.lerp(from.y, to.y, t)))
                        }
                        is RelativeArcTo -> {
                            if (to !is RelativeArcTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            // Arc radii, rotation and start point are interpolated, but the
                            // large-arc and sweep flags are booleans and are copied from the start
                            // node.
                            nodes.add(
                                RelativeArcTo(
                                    MathUtils.lerp(from.horizontalEllipseRadius, to.horizontalEllipseRadius, t),
                                    MathUtils.lerp(from.verticalEllipseRadius, to.verticalEllipseRadius, t),
                                    MathUtils.lerp(from.theta, to.theta, t),
                                    from.isMoreThanHalf,
                                    from.isPositiveArc,
                                    MathUtils.lerp(from.arcStartDx, to.arcStartDx, t),
                                    MathUtils.lerp(from.arcStartDy, to.arcStartDy, t),
                                )
                            )
                        }
                        is ArcTo -> {
                            if (to !is ArcTo) {
                                Errors.illegalState("start and stop path nodes have different types")
                                return null
                            }
                            nodes.add(
                                ArcTo(
                                    MathUtils.lerp(from.horizontalEllipseRadius, to.horizontalEllipseRadius, t),
                                    MathUtils.lerp(from.verticalEllipseRadius, to.verticalEllipseRadius, t),
                                    MathUtils.lerp(from.theta, to.theta, t),
                                    from.isMoreThanHalf,
                                    from.isPositiveArc,
                                    MathUtils.lerp(from.arcStartX, to.arcStartX, t),
                                    MathUtils.lerp(from.arcStartY, to.arcStartY, t),
                                )
                            )
                        }
                        else -> {
                            // Close has no coordinates and is copied as is; any node type not
                            // listed here makes the result null.
                            if (from != Close) {
                                Errors.noWhenBranchMatched()
                                return null
                            }
                            nodes.add(Close)
                        }
                    }
                }
                return nodes
            }
            28 -> return PlatformInterfacePlugin.e(first as String, second as PlatformInterfacePlugin)
            else -> {
                val w = first as HashSlotSet
                val consumer = second as Releasable
                val elements = w.elements
                val metadata = w.metadata
                // The scan runs over metadata.size - 1 words, indexes 0 to lastIndex. An array
                // shorter than two words releases nothing.
                val lastIndex = metadata.size - 2
                // Walk the metadata groups and release every occupied slot
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Words whose masked bytes all equal the constant are skipped without a
                        // per-slot scan. Otherwise each of the word's bytes is tested from low to
                        // high, and a byte below 128 marks an occupied slot.
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Every word before the last scans 8 slots. For the last word, i -
                            // lastIndex is 0, its inverse is -1, and the unsigned shift yields 1,
                            // so only 7 slots are scanned and the loop then stops.
                            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until bitCount) {
                                if ((0xffL and slot) < 128L) {
                                    // Word i covers elements i*8 to i*8+7, so slot j of word 2
                                    // releases element 16 + j.
                                    consumer.release(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            if (bitCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
        }
    }
}
