/*
 * Runs one of ten unrelated jobs, chosen by the integer kind and applied to payload, through one
 * Function0 entry point. The jobs are: building a provider authority string, flushing pending
 * change notifications from an observer's scope maps, wrapping configuration arguments,
 * rasterising an SVG into a bitmap, resetting text node state, showing a popup copy menu, firing a
 * RemoteAction's PendingIntent, resolving a view value, wrapping a packed value, and building a
 * settings object from a map. Each branch casts payload to the type it needs, so a payload that
 * does not match its kind fails with a ClassCastException.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.PopupMenu
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.Pair
import kotlin.math.roundToInt
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Kinds 0 to 9 pick their own branch, and every other value, negative ones included, falls through
 * to the settings-building else branch.
 */
class ComputeTask(val payload: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {

        return when (kind) {
            // Prefers the activity when it is non-null and otherwise falls back to context, then
            // appends a fixed suffix to that package name.
            0 -> with(payload as MessageFormatter2) {
                val appContext: Context = activity as Activity? ?: context as Context
                "${appContext.packageName}.flutter.share_provider"
            }
            1 -> {
                // Delivers every invalidated element of every scope map to that map's onChanged
                // callback, then empties the invalidated set.
                val observer = payload as StateObserver
                // The whole pass repeats for as long as observer.drainChanges() returns true.
                do {
                    synchronized(observer.lock) {
                        // The flag stops nested delivery: synchronized is reentrant, so an
                        // onChanged callback that triggers this path again on the same thread
                        // re-enters the lock, sees isNotifying set and skips the pass.
                        if (!observer.isNotifying) {
                            observer.isNotifying = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // The metadata is read one 64-bit word per group of eight
                                    // slots. For example, 3 words give lastGroup 1, so groups 0
                                    // and 1 are scanned, and fewer than 2 words skip the scan.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Skip groups in which no slot is occupied
                                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // For groups before lastGroup the difference is
                                                // negative, its inverse is non-negative and the
                                                // shift gives 0, so 8 slots are read. At group ==
                                                // lastGroup the inverse of 0 is -1, the shift gives
                                                // 1, and only 7 slots are read.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A control byte below 0x80 marks an occupied slot
                                                    if ((word and 0xffL) < 128L) {
                                                        // Each group covers eight element indices, so group
                                                        // 2, slot 3 maps to elements[19].
                                                        onChanged(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A partial slot count only occurs on the last
                                                // group, so the scan ends there.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Clearing happens per scope map after its callbacks, so an
                                    // element added during a callback is dropped with the rest.
                                    invalidated.clear()
                                }
                            } finally {
                                // Resetting in finally keeps later passes possible even if an
                                // onChanged callback throws.
                                observer.isNotifying = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }
            2 -> {
                payload as ArgumentsHolder
                // The "configuration" entry must be present and be a map, otherwise the cast
                // throws.
                ConfigurationData(payload.arguments["configuration"] as Map<String, Any?>)
            }
            3 -> with(payload as SvgDecoder) {
                // The stream is closed by use once parsing finishes. Each missing-root check below
                // calls throwIllegalArgument and then returns null.
                val svg = source.source().use { buffered -> SvgParser().parse(buffered.inputStream()) }
                val root = svg.rootElement
                if (root == null) {
                    throwIllegalArgument("SVG document is empty")
                    return null
                }
                // Intrinsic size comes from the viewBox when there is one, otherwise from the
                // document's declared size.
                val box = root.viewBox?.let { RectF(it.minX, it.minY, it.maxX(), it.maxY()) }
                val svgWidth: Float
                val svgHeight: Float
                if (box != null) {
                    svgWidth = box.width()
                    svgHeight = box.height()
                } else {
                    if (svg.rootElement == null) {
                        throwIllegalArgument("SVG document is empty")
                        return null
                    }
                    svgWidth = svg.documentSize().width
                    if (svg.rootElement == null) {
                        throwIllegalArgument("SVG document is empty")
                        return null
                    }
                    svgHeight = svg.documentSize().height
                }
                val scale = options.scale
                val size = options.size
                val (viewportWidth, viewportHeight) = if (size == ImageSize.ORIGINAL) {
                    // For ImageSize.ORIGINAL the intrinsic size is used directly, and any
                    // non-positive dimension is replaced by 512.
                    val fallbackHeight = if (svgHeight > 0f) svgHeight else 512f
                    val fallbackWidth = if (svgWidth > 0f) svgWidth else 512f
                    Pair(fallbackWidth, fallbackHeight)
                } else {
                    Pair(size.width.getAnchorOffset(scale), size.height.getAnchorOffset(scale))
                }
                val targetWidth: Int
                val targetHeight: Int
                if (svgWidth > 0f && svgHeight > 0f) {
                    // For example, a 100x50 SVG in a 200x200 viewport gives ratios 2 and 4.
                    // Ordinal 0 takes 4 and yields 400x200, while ordinal 1 takes 2 and yields
                    // 200x100.
                    val widthRatio = viewportWidth / svgWidth
                    val heightRatio = viewportHeight / svgHeight
                    // Ordinal 0 fills the viewport, ordinal 1 fits inside it
                    val factor = when (options.scale.ordinal) {
                        0 -> maxOf(widthRatio, heightRatio)
                        1 -> minOf(widthRatio, heightRatio)
                        else -> {
                            throwInternalError()
                            return null
                        }
                    }
                    // toInt truncates, so 199.9 becomes 199.
                    targetWidth = (factor * svgWidth).toInt()
                    targetHeight = (factor * svgHeight).toInt()
                } else {
                    // Without a positive intrinsic size the aspect ratio cannot be kept, and the
                    // viewport is rounded and used as is.
                    targetWidth = viewportWidth.roundToInt()
                    targetHeight = viewportHeight.roundToInt()
                }
                // A synthetic viewBox covering the intrinsic size lets the renderer scale the
                // content to the bitmap instead of drawing it at its declared size.
                if (box == null && svgWidth > 0f && svgHeight > 0f) {
                    val boxRoot = svg.rootElement
                    if (boxRoot == null) {
                        throwIllegalArgument("SVG document is empty")
                        return null
                    }
                    boxRoot.viewBox = SvgBox(0f, 0f, svgWidth, svgHeight)
                }
                val widthRoot = svg.rootElement
                if (widthRoot == null) {
                    throwIllegalArgument("SVG document is empty")
                    return null
                }
                // Width and height set to 100% make the root fill whatever viewport the renderer
                // is given.
                widthRoot.width = SvgParser.parseLength("100%")
                val heightRoot = svg.rootElement
                if (heightRoot == null) {
                    throwIllegalArgument("SVG document is empty")
                    return null
                }
                heightRoot.height = SvgParser.parseLength("100%")
                val bitmapConfig = options.bitmapConfig
                val bitmap = Bitmap.createBitmap(
                    targetWidth,
                    targetHeight,
                    when {
                        bitmapConfig == null -> Bitmap.Config.ARGB_8888
                        // Hardware bitmaps are immutable and cannot back a Canvas, so that config
                        // is swapped for ARGB_8888.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig == Bitmap.Config.HARDWARE ->
                            Bitmap.Config.ARGB_8888
                        else -> bitmapConfig
                    }
                )
                // An optional stylesheet can arrive through Coil's request extras under this key;
                // it is parsed after leading whitespace is skipped and attached to the render
                // options.
                val css = options.extras.get("coil#css") as String?
                var renderOptions: RenderOptions? = null
                if (css != null) {
                    renderOptions = RenderOptions(10)
                    val cssParser = CssParser(2)
                    val scanner = CssScanner(css)
                    scanner.skipWhitespace()
                    renderOptions.css = cssParser.parse(scanner)
                }
                val canvas = Canvas(bitmap)
                if (renderOptions == null) {
                    renderOptions = RenderOptions(10)
                }
                // With no explicit viewport, rendering covers the whole bitmap.
                if (renderOptions.viewPort == null) {
                    renderOptions.viewPort = SvgBox(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                }
                SvgRenderer(canvas).renderDocument(svg, renderOptions)
                // The bitmap is wrapped with the context's resources so the drawable reports
                // density-correct bounds.
                DecodeResult(BitmapDrawable(options.context.resources, bitmap), true)
            }
            // Clears the substitution, then marks semantics, measurement and draw invalid so each
            // is recomputed; the branch returns true.
            4 -> with(payload as TextNode) {
                textSubstitution = null
                invalidateSemantics()
                invalidateMeasurement()
                invalidateDraw()
                true
            }
            5 -> with(payload as TextCellView) {
                // A null menuItems leaves the menu empty, and it is still shown.
                val menuItems = a.g.d
                val popupMenu = PopupMenu(context, this)
                menuItems?.forEach { item ->
                    popupMenu.menu.add(0, item.itemId, 0, item.title)
                }

                // Each item keeps its own itemId and title in group 0 with order 0, so display
                // order follows the list; clicks go to CellCopyMenuListener bound to this view.
                popupMenu.setOnMenuItemClickListener(CellCopyMenuListener(this))
                popupMenu.show()
            }
            6 -> with(payload as RemoteAction) {

                // From API 34 the intent is sent with an options bundle that allows background
                // activity starts. Earlier versions send it without options.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptions.makeBasic().withBackgroundActivityStart().toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        // A cancelled PendingIntent is only logged at debug level under the
                        // "TextClassification" tag and is not rethrown, so the branch still
                        // returns Unit.
                        SentryLogcatAdapter.d(
                            "TextClassification",
                            "error sending pendingIntent: $actionIntent error: $e"
                        )
                    }
                } else {
                    try {
                        actionIntent.send()
                    } catch (e: PendingIntent.CanceledException) {
                        SentryLogcatAdapter.d(
                            "TextClassification",
                            "error sending pendingIntent: $actionIntent error: $e"
                        )
                    }
                }
            }
            // Non-observable views skip resolution and return the shared empty value.
            7 -> with (payload as BaseView) { if (isObservable) resolveValue() else ResolvedValues.EMPTY }
            8 -> PackedResult((payload as PackedValueSource).packedValue())
            // Same reset pattern as kind 4, applied to xPos instead of the substitution.
            9 -> with(payload as AnnotatedTextNode) {
                xPos = null
                invalidateSemantics()
                invalidateMeasurement()
                invalidateDraw()
                true
            }
            else -> {
                var settings: SettingsBuilder? = null
                // The nested style map is read through the delegated property at index 11; when it
                // is absent, settings stays null and null is returned.
                val styleValues = MapDelegates.getValue(
                    (payload as ConfigMap).values,
                    ConfigMap.delegatedProperties[11].name
                ) as Map<String, Any?>?
                if (styleValues != null) {
                    val settingsMap = SettingsMap(styleValues)
                    val builder = SettingsBuilder()
                    settings = builder
                    val values = settingsMap.values
                    // Each of the 20 delegated properties is copied only when present, so absent
                    // keys leave the builder field unset. Most strings use StringSetting(x, 1),
                    // but indices 8, 9, 10 and 11 pass 4, 5, 2 and 3; index 12 is an Int, 14 a
                    // Boolean and 16 a Double. A value of the wrong type makes its cast throw.
                    val properties = SettingsMap.delegatedProperties
                    (MapDelegates.getValue(values, properties[0].name) as String?)?.let { x ->
                        builder.property0 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[1].name) as String?)?.let { x ->
                        builder.property1 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[2].name) as String?)?.let { x ->
                        builder.property2 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[3].name) as String?)?.let { x ->
                        builder.property3 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[4].name) as String?)?.let { x ->
                        builder.property4 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[5].name) as String?)?.let { x ->
                        builder.property5 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[6].name) as String?)?.let { x ->
                        builder.property6 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[7].name) as String?)?.let { x ->
                        builder.property7 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[8].name) as String?)?.let { x ->
                        builder.property8 = StringSetting(x, 4)
                    }
                    (MapDelegates.getValue(values, properties[9].name) as String?)?.let { x ->
                        builder.property9 = StringSetting(x, 5)
                    }
                    (MapDelegates.getValue(values, properties[10].name) as String?)?.let { x ->
                        builder.property10 = StringSetting(x, 2)
                    }
                    (MapDelegates.getValue(values, properties[11].name) as String?)?.let { x ->
                        builder.property11 = StringSetting(x, 3)
                    }
                    (MapDelegates.getValue(values, properties[12].name) as Int?)?.let { x ->
                        builder.property12 = IntSetting(x)
                    }
                    (MapDelegates.getValue(values, properties[13].name) as String?)?.let { x ->
                        builder.property13 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[14].name) as Boolean?)?.let { x ->
                        builder.property14 = BooleanSetting(x)
                    }
                    (MapDelegates.getValue(values, properties[15].name) as String?)?.let { x ->
                        builder.property15 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[16].name) as Double?)?.let { x ->
                        builder.property16 = DoubleSetting(x)
                    }
                    (MapDelegates.getValue(values, properties[17].name) as String?)?.let { x ->
                        builder.property17 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[18].name) as String?)?.let { x ->
                        builder.property18 = StringSetting(x, 1)
                    }
                    (MapDelegates.getValue(values, properties[19].name) as String?)?.let { x ->
                        builder.property19 = StringSetting(x, 1)
                    }
                }
                settings
            }
        }
    }
}
