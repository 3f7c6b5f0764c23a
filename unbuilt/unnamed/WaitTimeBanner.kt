/*
 * Draws a queue wait-time banner, which turns a range of seconds into a rounded minute, hour or
 * day phrase with a clock icon drawn inline before the text. Nearby helpers build, remember and
 * draw vector images: they copy an image's node tree into components or draw it with overrides
 * looked up by node name. Other functions format strings leniently, read a session state from a
 * map, and build a StaticLayout with options gated by API level. The rest runs a block under a
 * timeout, where a timeout that belongs to the call either throws or yields null.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.math.floor
import zendesk.ui.android.R

/**
 * Renders the clock icon shown in front of the wait time text.
 *
 * @param tint The [Color] applied to the icon.
 */
@Composable
internal fun ClockIcon(tint: Color) {
    // The icon has no content description because the surrounding text carries the spoken label.
    // The aspect-ratio modifier keeps its proportions while it fills the inline placeholder that
    // InlineIconText sizes.
    Icon(
        painter = painterResource(id = R.drawable.zuia_ic_clock),
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(
                ratio = floatResource(id = R.dimen.zuia_wait_time_banner_icon_aspect_ratio),
            ),
        tint = tint,
    )
}

/**
 * Renders the nodes of a vector group, applying any overrides found in [configs] by node name.
 */
@Composable
fun RenderVectorGroup(group: VectorGroup, configs: Map<String, VectorConfig>) {
    // Children are visited in order: paths are drawn directly, and groups are drawn and then
    // walked recursively.
    for (node in group.children) {
        if (node is VectorPath) {
            // With no entry under the node's name, a DefaultVectorConfig is used, and getOrDefault
            // falls back to the node's own value. Fill type, line cap, line join and miter are
            // never overridable.
            val config = configs[node.name] ?: DefaultVectorConfig()
            DrawPath(
                pathData = config.getOrDefault(VectorProperty.PathData, node.pathData),
                pathFillType = node.pathFillType,
                name = node.name,
                fill = config.getOrDefault(VectorProperty.Fill, node.fill),
                fillAlpha = config.getOrDefault(VectorProperty.FillAlpha, node.fillAlpha),
                stroke = config.getOrDefault(VectorProperty.Stroke, node.stroke),
                strokeAlpha = config.getOrDefault(VectorProperty.StrokeAlpha, node.strokeAlpha),
                strokeLineWidth = config.getOrDefault(VectorProperty.StrokeLineWidth, node.strokeLineWidth),
                strokeLineCap = node.strokeLineCap,
                strokeLineJoin = node.strokeLineJoin,
                strokeLineMiter = node.strokeLineMiter,
                trimPathStart = config.getOrDefault(VectorProperty.TrimPathStart, node.trimPathStart),
                trimPathEnd = config.getOrDefault(VectorProperty.TrimPathEnd, node.trimPathEnd),
                trimPathOffset = config.getOrDefault(VectorProperty.TrimPathOffset, node.trimPathOffset),
            )
        } else if (node is VectorGroup) {
            // The group's clipPathData is read under the PathData key, so a PathData entry named
            // after a group replaces its clip path.
            val config = configs[node.name] ?: DefaultVectorConfig()
            DrawGroup(
                name = node.name,
                rotation = config.getOrDefault(VectorProperty.Rotation, node.rotation),
                scaleX = config.getOrDefault(VectorProperty.ScaleX, node.scaleX),
                scaleY = config.getOrDefault(VectorProperty.ScaleY, node.scaleY),
                translationX = config.getOrDefault(VectorProperty.TranslateX, node.translationX),
                translationY = config.getOrDefault(VectorProperty.TranslateY, node.translationY),
                pivotX = config.getOrDefault(VectorProperty.PivotX, node.pivotX),
                pivotY = config.getOrDefault(VectorProperty.PivotY, node.pivotY),
                clipPathData = config.getOrDefault(VectorProperty.PathData, node.clipPathData),
            ) {
                // The same configs map is passed down, so names are matched across the whole tree,
                // and nodes that share a name get the same overrides.
                RenderVectorGroup(group = node, configs = configs)
            }
        }
    }
}

/**
 * This renders the default [WaitTimeBanner].
 *
 * @param state The state of the banner defining what it shows; a hidden state renders nothing.
 * @param iconColor The [Color] of the clock icon.
 * @param outlineColor The [Color] of the border when the banner is not focused.
 * @param focusedOutlineColor The [Color] of the border when the banner is focused.
 * @param textColor The [Color] of the title text.
 * @param subtitleColor The [Color] of the subtitle text.
 * @param containerColor The background [Color] of the banner.
 * @param isFocused Whether the banner is drawn with its focused border.
 * @param onFocusChanged Called with the new focus state of the banner.
 */
@Composable
internal fun WaitTimeBanner(
    state: WaitTimeBannerModel,
    iconColor: Color,
    outlineColor: Color,
    focusedOutlineColor: Color,
    textColor: Color,
    subtitleColor: Color,
    containerColor: Color,
    isFocused: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The one shape is used by both the border and the clip, so the outline matches the rounded
    // background edge.
    val shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.zuia_wait_time_banner_border_radius))

    // A hidden banner emits nothing, so it takes no layout space.
    if (state is WaitTimeBannerModel.Hidden) {
        return
    }

    // Focus swaps both width and color: focused uses the border-width resource at the full focused
    // color, and unfocused uses the divider size with the outline color's alpha replaced.
    val border = if (isFocused) {
        BorderStroke(width = dimensionResource(id = R.dimen.zuia_border_width), color = focusedOutlineColor)
    } else {
        BorderStroke(
            width = dimensionResource(id = R.dimen.zuia_divider_size),
            color = outlineColor.copy(alpha = floatResource(id = R.dimen.zuia_wait_time_banner_border_alpha)),
        )
    }

    val titleText: String
    val subtitleText: String
    val showTitle: Boolean
    val showSubtitle: Boolean

    // Only ActiveChatInQueue computes a wait time. Every other non-hidden state uses the fixed
    // texts in the else branch.
    if (state is WaitTimeBannerModel.ActiveChatInQueue) {
        showTitle = state.showWaitTime
        val start = state.response.start
        val end = state.response.end
        // start and end may come in either order. Swapping keeps longestWait the larger, and the
        // values are treated as seconds by the divisions below.
        val (longestWait, shortestWait) = if (start > end) start to end else end to start

        // Bounds of the estimate, rounded outwards to whole minutes, hours and days
        val maxMinutes = ceil(longestWait / 60.0).toInt()
        // Example: start 90 and end 400 give maxMinutes = ceil(6.67) = 7, minMinutes = floor(1.5)
        // = 1, maxHours = 1, minHours = 0, maxDays = 1 and minDays = 0.
        val minMinutes = floor(shortestWait / 60.0).toInt()
        val maxHours = ceil(maxMinutes / 60.0).toInt()
        val minHours = floor(minMinutes / 60.0).toInt()
        val maxDays = ceil(maxHours / 24.0).toInt()
        val minDays = floor(minHours / 24.0).toInt()

        // Branch order matters: over a day wins first, then over an hour, then up to a minute,
        // then minutes. Example: 90..400 falls through to minutes, minMinutes is 1 and 7 ≠ 1, so
        // the result is MinutesRange(1, 7). For 1800..7200, maxHours is 2 and minHours is 0,
        // giving WithinHours(2).
        val waitTime: WaitTimeText = when {
            longestWait > 86400L -> when {
                minDays < 1 -> WaitTimeText.WithinDays(maxDays)
                maxDays == minDays -> WaitTimeText.Days(maxDays)
                else -> WaitTimeText.DaysRange(minDays, maxDays)
            }

            longestWait > 3600L -> when {
                minHours < 1 -> WaitTimeText.WithinHours(maxHours)
                maxHours == minHours -> WaitTimeText.Hours(maxHours)
                else -> WaitTimeText.HoursRange(minHours, maxHours)
            }

            // Here maxMinutes is at most 1. Both bounds equal 1 only when both ends are exactly 60
            // seconds, which gives AboutMinute. Any other wait up to 60 seconds, such as 0..60,
            // gives WithinMinute.
            longestWait <= 60L -> if (maxMinutes == 1 && minMinutes == 1) {
                WaitTimeText.AboutMinute(R.string.zuia_static_wait_time_banner_join_about_minute)
            } else {
                WaitTimeText.WithinMinute(R.string.zuia_static_wait_time_banner_join_within_minute)
            }

            // Here longestWait lies in 61..3600 seconds. A shortest wait under a minute gives
            // "within", so 30..300 becomes WithinMinutes(5).
            minMinutes < 1 -> WaitTimeText.WithinMinutes(maxMinutes)
            maxMinutes == minMinutes -> WaitTimeText.Minutes(maxMinutes)
            else -> WaitTimeText.MinutesRange(minMinutes, maxMinutes)
        }

        // Each variant carries its own string resource. The single-minute variants format with a
        // literal 1, and ranges pass the lower bound first.
        titleText = when (waitTime) {
            is WaitTimeText.Days -> stringResource(waitTime.stringRes, waitTime.days)
            is WaitTimeText.Hours -> stringResource(waitTime.stringRes, waitTime.hours)
            is WaitTimeText.AboutMinute -> stringResource(waitTime.stringRes, 1)
            is WaitTimeText.Minutes -> stringResource(waitTime.stringRes, waitTime.minutes)
            is WaitTimeText.DaysRange -> stringResource(waitTime.stringRes, waitTime.minDays, waitTime.maxDays)
            is WaitTimeText.HoursRange -> stringResource(waitTime.stringRes, waitTime.minHours, waitTime.maxHours)
            is WaitTimeText.MinutesRange ->
                stringResource(waitTime.stringRes, waitTime.minMinutes, waitTime.maxMinutes)
            is WaitTimeText.WithinDays -> stringResource(waitTime.stringRes, waitTime.days)
            is WaitTimeText.WithinHours -> stringResource(waitTime.stringRes, waitTime.hours)
            is WaitTimeText.WithinMinute -> stringResource(waitTime.stringRes, 1)
            is WaitTimeText.WithinMinutes -> stringResource(waitTime.stringRes, waitTime.minutes)
        }

        showSubtitle = state.showQueuePosition
        // Positions above 1 are shown one lower, so ordinal 3 displays as 2. Position 1, and any
        // value below it, is shown unchanged. The same number sets the plural quantity and fills
        // the format argument.
        var position: Int = state.ordinalPosition
        if (position > 1) {
            position--
        }
        subtitleText = pluralStringResource(
            id = R.plurals.bannerQueue,
            count = position,
            position,
        )
    } else {
        // States other than hidden or in-queue always show both fixed texts.
        titleText = stringResource(id = R.string.zuia_static_wait_time_banner_will_be_shortly)
        subtitleText = stringResource(id = R.string.zuia_static_wait_time_banner_you_are_up_next)
        showTitle = true
        showSubtitle = true
    }

    // Container for the entire banner as this has the colored and focusable functionality
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.zuia_wait_time_banner_min_height))
            .padding(
                horizontal = dimensionResource(id = R.dimen.zuia_spacing_medium),
            )
            .fillMaxWidth()
            .onFocusChanged { focusState -> onFocusChanged(focusState.isFocused) }
            .focusable()
            .border(
                border = border,
                shape = shape,
            )
            .clip(shape = shape)
            .background(color = containerColor)
            .padding(all = dimensionResource(id = R.dimen.zuia_spacing_medium))
            .semantics(mergeDescendants = true) {}
            .testTag("WaitTimeBannerTestTag"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In the container above, the outer padding comes before focus and border, so the margin
        // sits outside the outline. Clipping before the background keeps the fill inside the
        // rounded shape, and mergeDescendants makes the texts one accessibility node. With both
        // flags set, the titled line carries the icon, and the subtitle sits centered below it
        // with alpha read from a resource.
        if (showTitle && showSubtitle) {
            Column {
                InlineIconText(
                    iconColor = iconColor,
                    text = titleText,
                    textColor = textColor,
                )

                Text(
                    text = subtitleText,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .semantics { contentDescription = subtitleText },
                    color = subtitleColor.copy(
                        alpha = floatResource(id = R.integer.zuia_wait_time_banner_subtitle_alpha),
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        } else if (showTitle) {
            // With only the title, the icon goes in front of the title.
            InlineIconText(
                iconColor = iconColor,
                text = titleText,
                textColor = textColor,
            )
        } else if (showSubtitle) {
            // With only the subtitle, it takes the icon and uses subtitleColor without the alpha
            // change. If neither flag is set, the container still draws empty with its border and
            // minimum height.
            InlineIconText(
                iconColor = iconColor,
                text = subtitleText,
                textColor = subtitleColor,
            )
        }
    }
}

/**
 * Renders the clock icon and text with minimal alignment.
 *
 * This is done to have the image and text appear be directly placed inline.
 *
 * @param iconColor The [Color] applied to the clock icon.
 * @param text The text to be rendered alongside the image.
 * @param textColor A [Color] describing the color to be applied to the [text].
 */
@Composable
internal fun InlineIconText(
    iconColor: Color,
    text: String,
    textColor: Color,
) {
    // The placeholder goes before the text. Its id "image" must equal the key in inlineContent, or
    // no icon is drawn.
    val annotatedString = buildAnnotatedString {
        appendInlineContent(
            id = "image"
        )
        append(text)
    }
    // The placeholder is sized in sp, so the icon scales with the user's font size along with the
    // text.
    val inlineContent = mapOf(
        "image" to InlineTextContent(
            placeholder = Placeholder(
                width = floatResource(id = R.dimen.zuia_wait_time_banner_icon_relative_width).sp,
                height = floatResource(id = R.dimen.zuia_wait_time_banner_icon_relative_height).sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            ClockIcon(tint = iconColor)
        }
    )
    // The content description is the plain text alone, so the placeholder adds nothing to what is
    // read aloud.
    Text(
        text = annotatedString,
        modifier = Modifier
            .semantics { contentDescription = text },
        color = textColor,
        textAlign = TextAlign.Center,
        inlineContent = inlineContent,
    )
}

/**
 * Formats [template] by replacing each `%s` with the next argument; arguments left over are
 * appended in square brackets. Arguments whose `toString` throws are described instead.
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // The entries of the args array are overwritten in place with their string forms before
    // formatting.
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (index in values.indices) {
        val value = values[index]
        // A null argument becomes the text "null" rather than failing.
        values[index] = if (value == null) {
            "null"
        } else {
            try {
                value.toString()
            } catch (e: Exception) {
                // If toString throws, a class-name@identity-hash label stands in. The exception is
                // logged as a warning and formatting goes on.
                val objectToString =
                    value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e,
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // The capacity guesses about 16 characters per argument on top of the template length.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var argIndex = 0
    // The loop ends when the arguments or the "%s" markers run out, and spare markers stay
    // literal. Example: ("a %s b %s", 1) gives "a 1 b %s".
    while (argIndex < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[argIndex])
        argIndex++
        templateStart = placeholderStart + 2
    }
    // The rest of the template after the last substituted marker is appended unchanged.
    builder.append(template, templateStart, template.length)

    // Leftover arguments are listed in brackets. Example: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
    if (argIndex < values.size) {
        builder.append(" [")
        builder.append(values[argIndex])
        for (rest in argIndex + 1 until values.size) {
            builder.append(", ")
            builder.append(values[rest])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Reads a [SessionState] from [map], or returns null when a required entry is missing or has the
 * wrong type.
 */
fun sessionStateFromMap(map: HashMap<String, Any?>): SessionState? {
    // Each as? cast yields null for a missing key and for a value of another type, and the elvis
    // then returns null for the whole result.
    val firstEventId = map["firstEventId"] as? String ?: return null
    val firstEventTimestamp = map["firstEventTimestamp"] as? String ?: return null
    val sessionId = map["sessionId"] as? String ?: return null
    // previousSessionId is optional: a missing or non-String value is passed on as null instead of
    // failing.
    val previousSessionId = map["previousSessionId"] as? String
    // The value must be a boxed Int. A Long or Double under sessionIndex fails the cast, and the
    // function returns null.
    val sessionIndex = map["sessionIndex"] as? Int ?: return null
    val userId = map["userId"] as? String ?: return null
    val storageMechanism = map["storageMechanism"] as? String ?: return null
    return SessionState(
        firstEventId,
        firstEventTimestamp,
        sessionId,
        previousSessionId,
        sessionIndex,
        userId,
        storageMechanism,
    )
}

/**
 * Applies the pixel size and auto-mirror flag to the painter, then the tint filter, viewport size
 * and name to its vector.
 */
fun configureVectorPainter(
    painter: VectorPainter,
    defaultSize: Size,
    viewportSize: Size,
    name: String,
    intrinsicColorFilter: TintFilter?,
    autoMirror: Boolean,
) {
    painter.size = defaultSize
    painter.autoMirror = autoMirror
    val vector = painter.vector
    vector.intrinsicColorFilter = intrinsicColorFilter
    vector.viewportSize = viewportSize
    vector.name = name
}

/**
 * Builds a [StaticLayout] over the first [end] characters of [text], setting the options that
 * need a newer platform only where the running API level supports them.
 */
fun createStaticLayout(
    text: CharSequence,
    paint: TextPaint,
    width: Int,
    end: Int,
    textDirection: TextDirectionHeuristic,
    alignment: Layout.Alignment,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    ellipsizedWidth: Int,
    justificationMode: Int,
    includePadding: Boolean,
    breakStrategy: Int,
    lineBreakStyle: Int,
    lineBreakWordStyle: Int,
    hyphenationFrequency: Int,
): StaticLayout {
    // Before any builder work, each check passes a message to throwIllegalArgumentException. end
    // must lie in 0..text.length, and maxLines, width and ellipsizedWidth must not be negative.
    if (end < 0) {
        throwIllegalArgumentException("invalid start value")
    }
    val length = text.length
    if (end < 0 || end > length) {
        throwIllegalArgumentException("invalid end value")
    }
    if (maxLines < 0) {
        throwIllegalArgumentException("invalid maxLines value")
    }
    if (width < 0) {
        throwIllegalArgumentException("invalid width value")
    }
    if (ellipsizedWidth < 0) {
        throwIllegalArgumentException("invalid ellipsizedWidth value")
    }
    // The layout always covers text from index 0 up to end.
    val builder = StaticLayout.Builder.obtain(text, 0, end, paint, width)
    builder.setTextDirection(textDirection)
    builder.setAlignment(alignment)
    builder.setMaxLines(maxLines)
    builder.setEllipsize(ellipsize)
    builder.setEllipsizedWidth(ellipsizedWidth)
    // Adding 0 and multiplying by 1 leaves line spacing unchanged, and null indents mean no
    // per-line indents.
    builder.setLineSpacing(0.0f, 1.0f)
    builder.setIncludePad(includePadding)
    builder.setBreakStrategy(breakStrategy)
    builder.setHyphenationFrequency(hyphenationFrequency)
    builder.setIndents(null, null)
    // Options added in later platform releases are applied only behind matching SDK_INT checks, so
    // older devices never call builder methods they lack.
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 26) {
        LayoutCompat26.setJustificationMode(builder, justificationMode)
    }
    if (sdkInt >= 28) {
        LayoutCompat28.setUseLineSpacingFromFallbacks(builder)
    }
    if (sdkInt >= 33) {
        LayoutCompat33.setLineBreakConfig(
            builder,
            LayoutCompat33.lineBreakConfigBuilder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build(),
        )
    }
    if (sdkInt >= 35) {
        LayoutCompat35.setUseBoundsForWidth(builder)
    }
    return builder.build()
}

/**
 * Adds a component for every child of [group] to [groupComponent], recursing into nested groups.
 */
fun createGroupComponent(groupComponent: GroupComponent, group: VectorGroup) {
    // Each child is inserted at its own index, so component order matches node order. The tree is
    // copied as-is, with no overrides, unlike RenderVectorGroup.
    val children = group.children
    for (index in 0 until children.size) {
        val node = children[index]
        if (node is VectorPath) {
            val pathComponent = PathComponent().apply {
                pathData = node.pathData
                pathFillType = node.pathFillType
                name = node.name
                fill = node.fill
                fillAlpha = node.fillAlpha
                stroke = node.stroke
                strokeAlpha = node.strokeAlpha
                strokeLineWidth = node.strokeLineWidth
                strokeLineCap = node.strokeLineCap
                strokeLineJoin = node.strokeLineJoin
                strokeLineMiter = node.strokeLineMiter
                trimPathStart = node.trimPathStart
                trimPathEnd = node.trimPathEnd
                trimPathOffset = node.trimPathOffset
            }
            groupComponent.insertAt(index, pathComponent)
        } else if (node is VectorGroup) {
            val childComponent = GroupComponent().apply {
                name = node.name
                rotation = node.rotation
                scaleX = node.scaleX
                scaleY = node.scaleY
                translationX = node.translationX
                translationY = node.translationY
                pivotX = node.pivotX
                pivotY = node.pivotY
                clipPathData = node.clipPathData
            }
            // The child group's subtree is filled before it is attached to the parent.
            createGroupComponent(childComponent, node)
            groupComponent.insertAt(index, childComponent)
        }
    }
}

/**
 * Uses [defaultSize] for any viewport dimension that is not a number.
 */
fun obtainViewportSize(viewportWidth: Float, viewportHeight: Float, defaultSize: Size): Size {
    // NaN marks an unset viewport dimension. With viewportWidth NaN and a default of 48×48 px, the
    // width becomes 48.
    val width = if (viewportWidth.isNaN()) defaultSize.width else viewportWidth
    val height = if (viewportHeight.isNaN()) defaultSize.height else viewportHeight
    return Size(width, height)
}

@Composable
fun rememberVectorPainter(image: ImageVector): VectorPainter {
    // The key packs the raw float bits of genId into the high 32 bits and those of density into
    // the low 32. For example, density 2.0f contributes 0x40000000.
    val density = LocalDensity.current
    // The painter is rebuilt when the image or the screen density changes
    val key = (image.genId.toFloat().toRawBits().toLong() shl 32) or
        (density.density.toRawBits().toLong() and 0xffffffffL)
    // remember rebuilds the component tree and painter only when the key changes.
    return remember(key) {
        val root = GroupComponent()
        createGroupComponent(root, image.root)
        // Converting the default size from dp to pixels uses the current density, which is why
        // density is part of the key.
        val defaultSize = with(density) {
            Size(image.defaultWidth.toPx(), image.defaultHeight.toPx())
        }
        val viewportSize = obtainViewportSize(image.viewportWidth, image.viewportHeight, defaultSize)
        val painter = VectorPainter(root)
        configureVectorPainter(
            painter,
            defaultSize,
            viewportSize,
            image.name,
            if (image.tintColor != Color.Unspecified) TintFilter(image.tintBlendMode, image.tintColor) else null,
            image.autoMirror,
        )
        painter
    }
}

/**
 * Schedules the timeout of [coroutine] and runs [block] in it without dispatching.
 */
fun setupTimeout(coroutine: TimeoutCoroutine, block: Function2<Any?, Any?, Any?>): Any? {
    // The timeout is scheduled through the Delay of the caller's context. Wrapping its handle in
    // DisposeOnCompletion ties its disposal to the coroutine's completion, so a block that
    // finishes early drops the pending timeout.
    val handle = delayOf(coroutine.uCont.context).invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    invokeOnCompletionInternal(coroutine, true, DisposeOnCompletion(handle))
    return startUndispatched(coroutine, false, coroutine, block)
}

/**
 * Runs [block] with [receiver] in the current thread and completes [coroutine] with its result.
 * Unless [alwaysRethrow] is set, a timeout of [coroutine] itself returns the block's own result.
 */
fun startUndispatched(
    coroutine: ScopeCoroutine,
    alwaysRethrow: Boolean,
    receiver: ScopeCoroutine,
    block: Function2<Any?, Any?, Any?>,
): Any? {
    val result: Any? = try {
        // Blocks that are not BaseContinuationImpl go through invokeWrapped, and the others are
        // invoked directly with the receiver and the coroutine as completion.
        if (block !is BaseContinuationImpl) {
            invokeWrapped(block, receiver, coroutine)
        } else {
            block.invoke(receiver, coroutine)
        }
    } catch (e: DispatchException) {
        val cause = e.originalCause
        coroutine.makeCompleting(CompletedExceptionally(false, cause))
        throw cause
    } catch (e: Throwable) {
        CompletedExceptionally(false, e)
    }

    // If the block suspended, its result arrives later through the coroutine, so nothing is
    // completed here.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.makeCompletingOnce(result)
    // The coroutine is waiting on children, so the caller suspends until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    coroutine.afterCompletionUndispatched()
    // When the coroutine's own timeout is the cause and alwaysRethrow is false, the block's result
    // wins. Example: a block that catches the timeout and returns "x" yields "x" instead of the
    // exception. A block that failed has its own exception thrown.
    if (state is CompletedExceptionally) {
        if (!alwaysRethrow) {
            val cause = state.cause
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                return result
            }
        }
        throw state.cause
    }
    // unboxState unwraps the completed state into the value handed back to the caller.
    return unboxState(state)
}

suspend fun withTimeout(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
    // A non-positive timeout fails at once, and the block is never run.
    if (timeMillis <= 0L) {
        throw TimeoutCancellationException("Timed out immediately", null)
    }
    // If the block finishes without suspending, its value is returned directly. Otherwise the
    // caller is resumed through uCont.
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

suspend fun withTimeoutOrNull(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
    // A non-positive timeout returns null at once, and the block is never run.
    if (timeMillis <= 0L) {
        return null
    }
    // The coroutine is kept so the catch can tell this call's timeout apart from one belonging to
    // another scope.
    var coroutine: TimeoutCoroutine? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            coroutine = timeoutCoroutine
            setupTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only a timeout of this call yields null; other timeouts propagate
        if (e.coroutine !== coroutine) {
            // A timeout from a different coroutine is rethrown, and only this call's own timeout
            // becomes null.
            throw e
        }
        return null
    }
}

/**
 * Whether [byte] is not a UTF-8 continuation byte (10xxxxxx).
 */
fun isNotTrailingByte(byte: Byte): Boolean = byte > -65

/**
 * Subclasses implement both methods: onResult takes an integer code, and onTypeface takes a
 * Typeface with a boolean flag.
 */
abstract class TypefaceCallback {
    abstract fun onResult(code: Int)

    abstract fun onTypeface(typeface: Typeface, flag: Boolean)
}
