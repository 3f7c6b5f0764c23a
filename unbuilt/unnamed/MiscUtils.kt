package unnamed

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.text.TextPaint
import android.util.Xml
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import android.webkit.MimeTypeMap
import com.google.android.material.R
import com.sellerex.titan.GameApp
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object MiscUtils {

    @JvmField
    val sharedState: WidgetMeasure = WidgetMeasure()

    /**
     * Monitor held by both saveAppLocales and loadAppLocales, so a write and a read of the locales
     * file never overlap, and a read that deletes an empty file can't race a write of new locales.
     */
    @JvmField
    val LOCK = Any()

    /**
     * Returns a copy of state built by RequestState.copy with the given status in the status slot.
     * The null, false and zero arguments are paired with the fixed mask, whose bits the copy
     * routine reads; the input state object itself is not changed.
     */
    @JvmStatic
    fun copyState(state: RequestState, status: RequestStatus): RequestState {
        val newState = RequestState.copy(state, null, null, null, null, status, false, 0, null, null, 0, 64511)
        Objects.toString(status)
        DebugFlags.level
        return newState
    }

    /**
     * Same pattern as copyState, but the value placed is items, in the second slot, with its own
     * fixed mask.
     */
    @JvmStatic
    fun withItems(state: RequestState, items: RequestItems): RequestState {
        val newState = RequestState.copy(state, null, items, null, null, null, false, 0, null, null, 0, 65471)
        DebugFlags.level
        return newState
    }

    /**
     * Builds a copy of state that takes the list (converted by ItemLists.toItems), the status, the
     * flag, a count and ErrorState.NONE, all in one RequestState.copy call with a fixed mask.
     */
    @JvmStatic
    fun copyWithItems(
        state: RequestState,
        status: RequestStatus,
        list: List<*>,
        flag: Boolean,
        count: Int,
        mask: Int
    ): RequestState {
        // Bit 0x10 of the mask selects the default count.
        val resolvedCount = if ((mask and 0x10) != 0) 0 else count
        // ErrorState.NONE is passed in the error slot for every call, whatever error the input
        // state carried.
        val errorState = ErrorState.NONE
        // Worked example: with mask 0x10 and count 7 the copy receives 0; with mask 0 and count 7
        // it receives 7. No other bit of the mask argument is read here.
        val newState = RequestState.copy(
            state, null, ItemLists.toItems(list), null, null, status, flag, resolvedCount, errorState, null, 0, 50111
        )
        Objects.toString(status)
        DebugFlags.level
        return newState
    }

    /**
     * Splits the config map in two: the "customIssueFields" entry is stored as JSON under
     * "custom_issue_fields", and the rest of the map is stored as JSON under "config". The map
     * passed in is mutated, since the entry is removed from it.
     */
    @JvmStatic
    fun setCustomIssueFields(map: HashMap<String, Any?>) {
        // The entry is removed before the try block, so the config JSON written at the end never
        // contains it, even when storing the custom issue fields fails.
        val customIssueFields = map.remove("customIssueFields")
        try {
            RuntimeHelpers.logDebug("Helpshift", "Setting CIFs.", null)
            // A value that is missing, null or not a Map produces the empty string, so whatever
            // was stored under "custom_issue_fields" is overwritten with "" rather than left in
            // place.
            val customIssueFieldJson = (customIssueFields as? Map<*, *>)?.let {
                JSONObject(it).toString()
            } ?: ""
            (SupportCore.instance.storage.store as DelegatingAdapter).put("custom_issue_fields", customIssueFieldJson)
        } catch (e: Exception) {
            // Any exception while building or storing the custom issue fields is only logged. The
            // config write after the try block still runs, and because it is outside the try, a
            // failure there reaches the caller.
            RuntimeHelpers.logWarning("Helpshift", "Error setting CIFs", e)
        }
        (SupportCore.instance.storage.store as DelegatingAdapter).put("config", JSONObject(map).toString())
    }

    /**
     * Posts a ShowSupportTask carrying the config, the core and the app, with 0 as its last
     * argument; showFaqs posts the same task type with 1. Nothing happens before SupportCore is
     * installed.
     */
    @JvmStatic
    fun showConversation(app: GameApp, config: HashMap<*, *>?) {
        if (!SupportCore.isInstalled()) return
        // The current wall-clock time in milliseconds is stored under "api" only by this entry
        // point; the FAQ entry points don't touch ApiTimestamps.
        ApiTimestamps.values.put("api", System.currentTimeMillis())
        StringBuilder().apply {
            append("showConversation is called with config: $config")
            append(" \n ")
            append("Is proactive?").append(" false")
        }.let {
            RuntimeHelpers.logDebug("Helpshift", it.toString(), null)
        }
        val core = SupportCore.instance
        // The task goes to runOnMain on the core's executor; this method does not wait for it or
        // report its outcome.
        core.executor.runOnMain(ShowSupportTask(config, core, app, 0))
    }

    @JvmStatic
    fun showFaqs(app: GameApp, faqsConfig: HashMap<*, *>?) {
        if (!SupportCore.isInstalled()) return
        StringBuilder().apply {
            append("showFAQs is called with config: $faqsConfig")
            append(" \n ")
            append("Is proactive?").append(" false")
        }.let {
            RuntimeHelpers.logDebug("Helpshift", it.toString(), null)
        }
        val core = SupportCore.instance
        // Identical to showConversation except that no timestamp is recorded and 1 is passed as
        // the task's last argument.
        core.executor.runOnMain(ShowSupportTask(faqsConfig, core, app, 1))
    }

    /**
     * Shows one FAQ by its publish id through a ShowFaqTask with 1 as the last argument;
     * showFaqSection builds the same task type with 0.
     */
    @JvmStatic
    fun showSingleFaq(app: GameApp, publishId: String?, config: HashMap<*, *>?) {
        if (!SupportCore.isInstalled()) return
        StringBuilder().apply {
            append("showSingleFAQ() is called with publishId")
            append(publishId)
            append(" & config: $config")
            append(" \n ")
            append("Is proactive?").append(" : false")
        }.let {
            RuntimeHelpers.logDebug("Helpshift", it.toString(), null)
        }
        // The debug message above is built and logged before this check, so calls with an empty id
        // are still logged before being rejected with a warning, and no task is posted for them.
        if (StringChecks.isEmpty(publishId)) {
            RuntimeHelpers.logWarning("Helpshift", "Invalid FAQ ID. Ignoring call to showSingleFAQ API.", null)
        } else {
            val core = SupportCore.instance
            core.executor.runOnMain(ShowFaqTask(config, core, app, publishId, 1))
        }
    }

    /**
     * Same flow as showSingleFaq for a section id, with 0 as the task's last argument and its own
     * warning text on an empty id.
     */
    @JvmStatic
    fun showFaqSection(app: GameApp, sectionPublishId: String?, faqsConfig: HashMap<*, *>?) {
        if (!SupportCore.isInstalled()) return
        StringBuilder().apply {
            append("showFAQSection is called with sectionId")
            append(sectionPublishId)
            append(" & config: $faqsConfig")
            append(" \n ")
            append("Is proactive?").append(" : false")
        }.let {
            RuntimeHelpers.logDebug("Helpshift", it.toString(), null)
        }
        if (StringChecks.isEmpty(sectionPublishId)) {
            RuntimeHelpers.logWarning("Helpshift", "Invalid FAQ Section ID. Ignoring call to showFAQSection API.", null)
        } else {
            val core = SupportCore.instance
            core.executor.runOnMain(ShowFaqTask(faqsConfig, core, app, sectionPublishId, 0))
        }
    }

    @JvmStatic
    @Synchronized
    fun initializeHelpshift(application: Application, domain: String, apiKey: String, config: HashMap<*, *>) {
        // The flag is read first and set last; if validate or normalize throws, the flag stays
        // false and a later call can try again.
        val installed: AtomicBoolean = SupportCore.installed
        if (installed.get()) {
            RuntimeHelpers.logDebug("Helpshift", "Helpshift is already initialized !", null)
            return
        }
        // Runs before any core is created, so invalid credentials stop the call before
        // SupportCore.instance is touched.
        SupportValidator.validate(apiKey, domain)
        val transformedConfig = ConfigMaps.normalize(config)
        // Creates the core only if none exists yet, under the SupportCore class monitor as well as
        // this object's, so code that locks the class rather than this object sees a consistent
        // instance.
        synchronized(SupportCore::class.java) {
            if (SupportCore.instance == null) {
                SupportCore.instance = SupportCore(application)
            }
        }
        val core = SupportCore.instance
        with(core) {
            // InitTask is run through runSync before InstallTask is handed to runAsync, so install
            // work is only submitted after init returns. InstallTask gets both the normalized
            // config and the original map.
            executor.runSync(InitTask(core, application, transformedConfig, 2, false))
            executor.runAsync(
                InstallTask(
                    core,
                    domain,
                    apiKey,
                    application,
                    transformedConfig,
                    config
                )
            )
        }
        // The flag is set once the install task has been queued, not when it finishes, so the show
        // calls can find the SDK installed while InstallTask is still pending.
        installed.compareAndSet(false, true)
    }

    /**
     * Forwards push data to the core as a PushTask with 9 as its first argument; calls before
     * installation or with an empty map are dropped without a log entry.
     */
    @JvmStatic
    fun handlePush2(data: Map<*, *>) {
        if (SupportCore.isInstalled() && data.size != 0) {
            RuntimeHelpers.logDebug("Helpshift", "handlePush() is called.", null)
            val core = SupportCore.instance
            core.executor.runAsync(PushTask(9, core, data))
        }
    }

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Calls method's own implementation as declared in declaring, with functionImplementation as
     * receiver, using unreflectSpecial so that dispatch does not go through overrides. A Lookup
     * for declaring is built through the private two-argument constructor of MethodHandles.Lookup,
     * reached by reflection.
     */
    fun invokeSpecial(
        method: Method,
        declaring: Class<*>,
        functionImplementation: Any?,
        functionArguments: Array<Any?>
    ): Any? {
        try {
            // The constructor is looked up once and kept in cachedLookupConstructor; the cache is
            // not locked, so concurrent first calls may each look it up and each store one, and
            // later calls reuse whichever was stored.
            var constructor = cachedLookupConstructor
            if (constructor == null) {
                constructor = MethodHandles.Lookup::class.java
                    .getDeclaredConstructor(Class::class.java, Int::class.javaPrimitiveType)
                // The constructor is private, so setAccessible is needed; where the runtime
                // refuses access or lacks this constructor, the resulting exception reaches the
                // caller through rethrow.
                constructor.isAccessible = true
                cachedLookupConstructor = constructor
            }
            return (constructor.newInstance(declaring, -1) as MethodHandles.Lookup)
                .unreflectSpecial(method, declaring)
                .bindTo(functionImplementation)
                .invokeWithArguments(*functionArguments)
        } catch (t: Throwable) {
            // Every Throwable, checked or not, is thrown again unchanged; the outer throw only
            // satisfies the compiler, because rethrow never returns.
            throw rethrow(t)
        }
    }

    /**
     * Declared to return RuntimeException so a caller can write throw rethrow(t), but it throws
     * its argument itself, which lets checked exceptions pass through Kotlin code without being
     * wrapped.
     */
    private fun rethrow(thrown: Throwable): RuntimeException {
        throw thrown
    }

    /**
     * Set by invokeSpecial on first use and read by every later call; null means not looked up
     * yet.
     */
    @JvmField
    var cachedLookupConstructor: Constructor<*>? = null


    /**
     * Linear interpolation. Example: start 10, stop 20, fraction 0.25 gives 0.25*20 + 0.75*10 =
     * 12.5. Fractions outside 0..1 are not clamped and extrapolate, e.g. fraction 2 gives 30.
     */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return fraction * stop + (1.0f - fraction) * start
    }

    /**
     * Checks line limits in order. Example: (1, 3) passes both checks; (0, 3) fails the positivity
     * check; (3, 1) passes positivity and fails the ordering check.
     */
    @JvmStatic
    fun checkLineLimits(minLines: Int, maxLines: Int) {
        if (!(minLines > 0 && maxLines > 0)) {
            ArgumentChecks.fail("both minLines $minLines and maxLines $maxLines must be greater than zero")
        }
        if (!(minLines <= maxLines)) {
            ArgumentChecks.fail("minLines $minLines must be less than or equal to maxLines $maxLines")
        }
    }

    @JvmStatic
    fun checkState(condition: Boolean) {
        if (!condition) Assertions.fail()
    }

    /**
     * Reports whether the widget's size can be fixed without a full solve. An axis counts as
     * determined when it is FIXED, already resolved, WRAP_CONTENT, MATCH_CONSTRAINT in mode 0 with
     * no ratio and a dangling dimension, or MATCH_CONSTRAINT in mode 1 with resolved targets for
     * its current size.
     */
    @JvmStatic
    fun LayoutWidget.isWidgetResolved(): Boolean {
        val horizontalBehaviour = this.dimensionBehaviours[0]
        val verticalBehaviour = this.dimensionBehaviours[1]
        // A non-null parent is cast to LayoutContainer, so a widget whose parent is some other
        // type makes this method throw a ClassCastException.
        val container: LayoutWidget? = if (this.parent != null) this.parent as LayoutContainer else null
        val fixed = SizeBehaviour.FIXED
        if (container != null) {
            container.dimensionBehaviours[0]
        }
        if (container != null) {
            container.dimensionBehaviours[1]
        }
        val matchConstraint = SizeBehaviour.MATCH_CONSTRAINT
        val wrapContent = SizeBehaviour.WRAP_CONTENT
        val widthRulesDimension: Boolean = (horizontalBehaviour == fixed || this.isResolvedHorizontally() || horizontalBehaviour == wrapContent || (horizontalBehaviour == matchConstraint && this.horizontalMatchMode == 0 && this.dimensionRatio == 0f && this.hasDanglingDimension(0)) || (horizontalBehaviour == matchConstraint && this.horizontalMatchMode == 1 && this.hasResolvedTargets(0, this.width())
            ))
        val heightRulesDimension: Boolean = (verticalBehaviour == fixed || this.isResolvedVertically() || verticalBehaviour == wrapContent || (verticalBehaviour == matchConstraint && this.verticalMatchMode == 0 && this.dimensionRatio == 0f && this.hasDanglingDimension(1)) || (verticalBehaviour == matchConstraint && this.verticalMatchMode == 1 && this.hasResolvedTargets(1, this.height())))
        // With a ratio, one determined axis is enough, since the ratio fixes the other; without
        // one, both axes must be determined. Example: width FIXED and height MATCH_CONSTRAINT in
        // mode 2 gives false with ratio 0 and true with ratio 1.5.
        return (this.dimensionRatio > 0f && (widthRulesDimension || heightRulesDimension) || widthRulesDimension && heightRulesDimension)
    }

    /**
     * Places a widget whose left and right anchors both point at resolved positions, splitting the
     * free space by the horizontal bias, and then solves the widget's own dependents one level
     * deeper.
     */
    @JvmStatic
    fun solveHorizontalCenter(level: Int, measurer: WidgetMeasurer, widget: LayoutWidget, isRtl: Boolean) {
        var bias = widget.horizontalBias
        val startAnchor = widget.left
        var startPos = startAnchor.target.finalValue()
        val endAnchor = widget.right
        var endPos = endAnchor.target.finalValue()
        val startWithMargin = startAnchor.margin() + startPos
        val endWithMargin = endPos - endAnchor.margin()
        // When both targets sit at the same position the bias is forced to 0.5 and margins are
        // ignored, so the widget is centered on that point. Example: both targets at 100, width
        // 40: distance is -40, offset is -20, and the widget spans 80 to 120.
        if (startPos == endPos) {
            bias = 0.5f
        } else {
            startPos = startWithMargin
            endPos = endWithMargin
        }
        val width = widget.width()
        var distance = endPos - startPos - width
        // If the start lies to the right of the end, the distance is measured the other way and
        // the widget is placed leftward from the start, so the same bias still applies to the free
        // space.
        if (startPos > endPos) {
            distance = startPos - endPos - width
        }
        // Positive space rounds half up by adding 0.5 before truncation; negative space truncates
        // toward zero. Example: targets 0 and 200, margins 10 each, width 80, bias 0.5: distance
        // 100, offset int(50.5) = 50, widget spans 60 to 140.
        val offset = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt()
        val position = if (startPos > endPos) startPos - offset else startPos + offset
        widget.setFinalHorizontal(position, if (startPos > endPos) position - width else position + width)
        solveHorizontal(level + 1, measurer, widget, isRtl)
    }

    /**
     * Sizes and places a MATCH_CONSTRAINT widget whose two horizontal anchors are resolved, then
     * recurses into it. Nothing happens when the end, after margins, lies before the start.
     */
    @JvmStatic
    fun solveHorizontalMatchConstraint(
        level: Int,
        layout: LayoutWidget,
        measurer: WidgetMeasurer,
        widget: LayoutWidget,
        isRtl: Boolean
    ) {
        val bias = widget.horizontalBias
        val startAnchor = widget.left
        val startTarget = startAnchor.target.finalValue()
        val startPos = startAnchor.margin() + startTarget
        val endAnchor = widget.right
        val endPos = endAnchor.target.finalValue() - endAnchor.margin()
        if (endPos >= startPos) {
            var size = widget.width()
            // Widgets with visibility 8, View.GONE, keep their current width; only others have
            // their size recomputed and clamped.
            if (widget.visibility != 8) {
                val matchMode = widget.horizontalMatchMode
                if (matchMode == 2) {
                    // The parent width comes from the layout itself when it is a container,
                    // otherwise from the layout's parent, and is combined with the widget's
                    // horizontal bias.
                    val parentWidth = if (layout is LayoutContainer) layout.width() else layout.parent.width()
                    size = (widget.horizontalBias * 0.5f * parentWidth).toInt()
                } else if (matchMode == 0) {
                    // Mode 0 fills the whole gap between the margins.
                    size = endPos - startPos
                }
                // The minimum is always applied, but the maximum only when it is positive, so a
                // maxWidth of 0 means no upper limit.
                size = Math.max(widget.minWidth, size)
                val maxWidth = widget.maxWidth
                if (maxWidth > 0) {
                    size = Math.min(maxWidth, size)
                }
            }
            // Example: targets 0 and 300, margins 8 each, mode 0 gives size 284, maxWidth 200 cuts
            // it to 200; position is 8 + int(0.5*84 + 0.5) = 50 and the widget spans 50 to 250.
            val position = startPos + (bias * (endPos - startPos - size) + 0.5f).toInt()
            widget.setFinalHorizontal(position, size + position)
            solveHorizontal(level + 1, measurer, widget, isRtl)
        }
    }

    /**
     * Vertical counterpart of solveHorizontalCenter: the bias becomes 0.5 when both targets
     * coincide, and the widget is placed within the gap between its margins.
     */
    @JvmStatic
    fun solveVerticalCenter(level: Int, measurer: WidgetMeasurer, widget: LayoutWidget) {
        var bias = widget.verticalBias
        val topAnchor = widget.top
        var topPos = topAnchor.target.finalValue()
        val bottomAnchor = widget.bottom
        var bottomPos = bottomAnchor.target.finalValue()
        val topWithMargin = topAnchor.margin() + topPos
        val bottomWithMargin = bottomPos - bottomAnchor.margin()
        if (topPos == bottomPos) {
            bias = 0.5f
        } else {
            topPos = topWithMargin
            bottomPos = bottomWithMargin
        }
        val height = widget.height()
        var distance = bottomPos - topPos - height
        if (topPos > bottomPos) {
            distance = topPos - bottomPos - height
        }
        val offset = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt()
        var start = topPos + offset
        var end = start + height
        // With an inverted gap, start and end are recomputed so the widget extends upward from the
        // top position; end ends up smaller than start here.
        if (topPos > bottomPos) {
            start = topPos - offset
            end = start - height
        }
        widget.setFinalVertical(start, end)
        solveVertical(level + 1, measurer, widget)
    }

    /**
     * Vertical counterpart of solveHorizontalMatchConstraint: size from the parent height and
     * vertical bias in mode 2, from the gap in mode 0, clamped to minHeight and to a positive
     * maxHeight, then placed by the vertical bias.
     */
    @JvmStatic
    fun solveVerticalMatchConstraint(level: Int, layout: LayoutWidget, measurer: WidgetMeasurer, widget: LayoutWidget) {
        val bias = widget.verticalBias
        val topAnchor = widget.top
        val topTarget = topAnchor.target.finalValue()
        val topPos = topAnchor.margin() + topTarget
        val bottomAnchor = widget.bottom
        val bottomPos = bottomAnchor.target.finalValue() - bottomAnchor.margin()
        if (bottomPos >= topPos) {
            var size = widget.height()
            if (widget.visibility != 8) {
                val matchMode = widget.verticalMatchMode
                if (matchMode == 2) {
                    size = (bias * 0.5f * (if (layout is LayoutContainer) layout.height() else layout.parent.height())).toInt()
                } else if (matchMode == 0) {
                    size = bottomPos - topPos
                }
                size = Math.max(widget.minHeight, size)
                val maxHeight = widget.maxHeight
                if (maxHeight > 0) {
                    size = Math.min(maxHeight, size)
                }
            }
            // Example: gap 40 to 240 after margins, mode 0 size 200, minHeight 0, no maximum:
            // position 40 + int(0.5*0 + 0.5) = 40, so the widget spans 40 to 240.
            val position = topPos + (bias * (bottomPos - topPos - size) + 0.5f).toInt()
            widget.setFinalVertical(position, size + position)
            solveVertical(level + 1, measurer, widget)
        }
    }

    /**
     * Direct vertical resolution: starting from a widget whose anchors already have final values,
     * visits every widget anchored to its top, bottom and baseline, places those it can, and
     * recurses into them. The verticalSolved flag stops a widget from being walked twice.
     */
    @JvmStatic
    fun solveVertical(level: Int, measurer: WidgetMeasurer, layout: LayoutWidget) {
        if (!layout.verticalSolved) {
            // A plain widget that still wants measuring is measured first when its size can be
            // determined, so later placement uses its measured height.
            if (layout !is LayoutContainer && layout.isMeasureRequested() && layout.isWidgetResolved()) {
                LayoutContainer.measureWidget(layout, measurer, WidgetMeasure())
            }
            val topAnchor = layout.getAnchor(3)
            val bottomAnchor = layout.getAnchor(5)
            val topPos = topAnchor.finalValue()
            val bottomPos = bottomAnchor.finalValue()
            val topDependents = topAnchor.dependents
            val matchConstraint = SizeBehaviour.MATCH_CONSTRAINT
            // Only a top anchor with a final value can place its dependents; dependents are
            // anchors of other widgets that target this one.
            if (topDependents != null && topAnchor.hasFinalValue) {
                for (anchor in topDependents as HashSet<LayoutAnchor>) {
                    val widget = anchor.owner
                    val nextLevel = level + 1
                    val resolvable = widget.isWidgetResolved()
                    val widgetTop = widget.top
                    val widgetBottom = widget.bottom
                    if (widget.isMeasureRequested() && resolvable) {
                        LayoutContainer.measureWidget(widget, measurer, WidgetMeasure())
                    }
                    // The opposite side of the widget is anchored to a resolved position.
                    val bothResolved = if (anchor === widgetTop && widgetBottom.target?.hasFinalValue == true) {
                        true
                    } else {
                        anchor === widgetBottom && widgetTop.target?.hasFinalValue == true
                    }
                    val behaviour = widget.dimensionBehaviours[1]
                    // A MATCH_CONSTRAINT height that can't be determined is skipped unless both
                    // sides are resolved, it is not in a chain, it has non-negative limits and it
                    // is gone or in mode 0 without a ratio; only then is it sized to the gap.
                    if (behaviour == matchConstraint && !resolvable) {
                        if (behaviour == matchConstraint && widget.maxHeight >= 0 && widget.minHeight >= 0 &&
                            (widget.visibility == 8 || widget.verticalMatchMode == 0 && widget.dimensionRatio == 0.0f) &&
                            !widget.isInVerticalChain() && !widget.skipsDirectResolution && bothResolved &&
                            !widget.isInVerticalChain()
                        ) {
                            solveVerticalMatchConstraint(nextLevel, layout, measurer, widget)
                        }
                        continue
                    }
                    // A widget that still wants measuring after the step above is left for the
                    // regular solve.
                    if (widget.isMeasureRequested()) {
                        continue
                    }
                    // Only the top is connected, so the widget hangs below the anchor. Example:
                    // topPos 100, margin 16, height 50 puts it at 116 to 166.
                    if (anchor === widgetTop && widgetBottom.target == null) {
                        val position = widgetTop.margin() + topPos
                        widget.setFinalVertical(position, widget.height() + position)
                        solveVertical(nextLevel, measurer, widget)
                        continue
                    }
                    // The widget's bottom targets this top anchor, so it sits above it, its bottom
                    // at topPos minus the margin.
                    if (anchor === widgetBottom && widgetTop.target == null) {
                        val position = topPos - widgetBottom.margin()
                        widget.setFinalVertical(position - widget.height(), position)
                        solveVertical(nextLevel, measurer, widget)
                        continue
                    }
                    if (bothResolved && !widget.isInVerticalChain()) {
                        solveVerticalCenter(nextLevel, measurer, widget)
                    }
                }
            }
            // Guide widgets stop after the top pass: their bottom and baseline dependents are not
            // visited, and verticalSolved is never set for them here, so each later visit walks
            // them again.
            if (layout !is GuideWidget) {
                val bottomDependents = bottomAnchor.dependents
                // Same placement rules as the top pass, measured from bottomPos.
                if (bottomDependents != null && bottomAnchor.hasFinalValue) {
                    for (anchor in bottomDependents as HashSet<LayoutAnchor>) {
                        val widget = anchor.owner
                        val nextLevel = level + 1
                        val resolvable = widget.isWidgetResolved()
                        val widgetTop = widget.top
                        val widgetBottom = widget.bottom
                        if (widget.isMeasureRequested() && resolvable) {
                            LayoutContainer.measureWidget(widget, measurer, WidgetMeasure())
                        }
                        val bothResolved = if (anchor === widgetTop && widgetBottom.target?.hasFinalValue == true) {
                            true
                        } else {
                            anchor === widgetBottom && widgetTop.target?.hasFinalValue == true
                        }
                        val behaviour = widget.dimensionBehaviours[1]
                        if (behaviour == matchConstraint && !resolvable) {
                            if (behaviour == matchConstraint && widget.maxHeight >= 0 && widget.minHeight >= 0 &&
                                (widget.visibility == 8 || widget.verticalMatchMode == 0 && widget.dimensionRatio == 0.0f) &&
                                !widget.isInVerticalChain() && !widget.skipsDirectResolution && bothResolved &&
                                !widget.isInVerticalChain()
                            ) {
                                solveVerticalMatchConstraint(nextLevel, layout, measurer, widget)
                            }
                            continue
                        }
                        if (widget.isMeasureRequested()) {
                            continue
                        }
                        if (anchor === widgetTop && widgetBottom.target == null) {
                            val position = widgetTop.margin() + bottomPos
                            widget.setFinalVertical(position, widget.height() + position)
                            solveVertical(nextLevel, measurer, widget)
                            continue
                        }
                        if (anchor === widgetBottom && widgetTop.target == null) {
                            val position = bottomPos - widgetBottom.margin()
                            widget.setFinalVertical(position - widget.height(), position)
                            solveVertical(nextLevel, measurer, widget)
                            continue
                        }
                        if (bothResolved && !widget.isInVerticalChain()) {
                            solveVerticalCenter(nextLevel, measurer, widget)
                        }
                    }
                }
                // Baseline pass: only dependents whose own baseline anchor targets this baseline
                // are placed, by lining the baselines up.
                val baselineAnchor = layout.getAnchor(6)
                if (baselineAnchor.dependents != null && baselineAnchor.hasFinalValue) {
                    val baselinePos = baselineAnchor.finalValue()
                    for (anchor in baselineAnchor.dependents as HashSet<LayoutAnchor>) {
                        val widget = anchor.owner
                        val nextLevel = level + 1
                        val resolvable = widget.isWidgetResolved()
                        val widgetBaseline = widget.baseline
                        if (widget.isMeasureRequested() && resolvable) {
                            LayoutContainer.measureWidget(widget, measurer, WidgetMeasure())
                        }
                        if (widget.dimensionBehaviours[1] == matchConstraint && !resolvable ||
                            widget.isMeasureRequested() || anchor !== widgetBaseline
                        ) {
                            continue
                        }
                        val position = anchor.margin() + baselinePos
                        // Example: baseline at 200, margin 0, baselineDistance 14, height 40: top
                        // 186, bottom 226, baseline 200. Widgets without a baseline are not moved
                        // but are still recursed into.
                        if (widget.hasBaseline) {
                            val top = position - widget.baselineDistance
                            val bottom = widget.currentHeight + top
                            widget.positionY = top
                            widget.top.setFinalValue(top)
                            widget.bottom.setFinalValue(bottom)
                            widgetBaseline.setFinalValue(position)
                            widget.resolvedBaseline = true
                        }
                        solveVertical(nextLevel, measurer, widget)
                    }
                }
                // Marked only after all three passes, so a widget reached again later in the same
                // traversal is not walked a second time.
                layout.verticalSolved = true
                return
            }
        }
    }

    /**
     * Horizontal counterpart of solveVertical over the left and right anchors; there is no
     * baseline pass, and isRtl is only passed down the recursion.
     */
    @JvmStatic
    fun solveHorizontal(level: Int, measurer: WidgetMeasurer, layout: LayoutWidget, isRtl: Boolean) {
        if (!layout.horizontalSolved) {
            if (layout !is LayoutContainer && layout.isMeasureRequested() && layout.isWidgetResolved()) {
                LayoutContainer.measureWidget(layout, measurer, WidgetMeasure())
            }
            val leftAnchor = layout.getAnchor(2)
            val rightAnchor = layout.getAnchor(4)
            val leftPos = leftAnchor.finalValue()
            val rightPos = rightAnchor.finalValue()
            val leftDependents = leftAnchor.dependents
            val matchConstraint = SizeBehaviour.MATCH_CONSTRAINT
            // Dependents of the left anchor are placed from leftPos, after the same measurement
            // and match-constraint checks as in the vertical pass.
            if (leftDependents != null && leftAnchor.hasFinalValue) {
                for (anchor in leftDependents as HashSet<LayoutAnchor>) {
                    val widget = anchor.owner
                    val nextLevel = level + 1
                    val resolvable = widget.isWidgetResolved()
                    val widgetLeft = widget.left
                    val widgetRight = widget.right
                    if (widget.isMeasureRequested() && resolvable) {
                        LayoutContainer.measureWidget(widget, measurer, WidgetMeasure())
                    }
                    // The opposite side of the widget is anchored to a resolved position.
                    val bothResolved = if (anchor === widgetLeft && widgetRight.target?.hasFinalValue == true) {
                        true
                    } else {
                        anchor === widgetRight && widgetLeft.target?.hasFinalValue == true
                    }
                    val behaviour = widget.dimensionBehaviours[0]
                    if (behaviour == matchConstraint && !resolvable) {
                        if (behaviour == matchConstraint && widget.maxWidth >= 0 && widget.minWidth >= 0 &&
                            (widget.visibility == 8 || widget.horizontalMatchMode == 0 && widget.dimensionRatio == 0.0f) &&
                            !widget.isInHorizontalChain() && !widget.skipsDirectResolution && bothResolved &&
                            !widget.isInHorizontalChain()
                        ) {
                            solveHorizontalMatchConstraint(nextLevel, layout, measurer, widget, isRtl)
                        }
                        continue
                    }
                    if (widget.isMeasureRequested()) {
                        continue
                    }
                    if (anchor === widgetLeft && widgetRight.target == null) {
                        val position = widgetLeft.margin() + leftPos
                        widget.setFinalHorizontal(position, widget.width() + position)
                        solveHorizontal(nextLevel, measurer, widget, isRtl)
                        continue
                    }
                    // A widget whose right side targets this left anchor ends at it. Example:
                    // leftPos 0, margin 0, width 100 spans -100 to 0.
                    if (anchor === widgetRight && widgetLeft.target == null) {
                        val position = leftPos - widgetRight.margin()
                        widget.setFinalHorizontal(position - widget.width(), position)
                        solveHorizontal(nextLevel, measurer, widget, isRtl)
                        continue
                    }
                    if (bothResolved && !widget.isInHorizontalChain()) {
                        solveHorizontalCenter(nextLevel, measurer, widget, isRtl)
                    }
                }
            }
            // Guide widgets stop after the left pass and are never marked horizontally solved
            // here.
            if (layout !is GuideWidget) {
                val rightDependents = rightAnchor.dependents
                if (rightDependents != null && rightAnchor.hasFinalValue) {
                    for (anchor in rightDependents as HashSet<LayoutAnchor>) {
                        val widget = anchor.owner
                        val nextLevel = level + 1
                        val resolvable = widget.isWidgetResolved()
                        val widgetLeft = widget.left
                        val widgetRight = widget.right
                        if (widget.isMeasureRequested() && resolvable) {
                            LayoutContainer.measureWidget(widget, measurer, WidgetMeasure())
                        }
                        val bothResolved = if (anchor === widgetLeft && widgetRight.target?.hasFinalValue == true) {
                            true
                        } else {
                            anchor === widgetRight && widgetLeft.target?.hasFinalValue == true
                        }
                        val behaviour = widget.dimensionBehaviours[0]
                        if (behaviour == matchConstraint && !resolvable) {
                            if (behaviour == matchConstraint && widget.maxWidth >= 0 && widget.minWidth >= 0 &&
                                ((widget.visibility == 8 || widget.horizontalMatchMode == 0 && widget.dimensionRatio == 0.0f) &&
                                    !widget.isInHorizontalChain() && !widget.skipsDirectResolution && bothResolved &&
                                    !widget.isInHorizontalChain())
                            ) {
                                solveHorizontalMatchConstraint(nextLevel, layout, measurer, widget, isRtl)
                            }
                            continue
                        }
                        if (widget.isMeasureRequested()) {
                            continue
                        }
                        if (anchor === widgetLeft && widgetRight.target == null) {
                            // Example: rightPos 400 and a left margin of 12 put a widget of width
                            // 100 at 412 to 512, just past the right edge.
                            val position = widgetLeft.margin() + rightPos
                            widget.setFinalHorizontal(position, widget.width() + position)
                            solveHorizontal(nextLevel, measurer, widget, isRtl)
                            continue
                        }
                        if (anchor === widgetRight && widgetLeft.target == null) {
                            val position = rightPos - widgetRight.margin()
                            widget.setFinalHorizontal(position - widget.width(), position)
                            solveHorizontal(nextLevel, measurer, widget, isRtl)
                            continue
                        }
                        if (bothResolved && !widget.isInHorizontalChain()) {
                            solveHorizontalCenter(nextLevel, measurer, widget, isRtl)
                        }
                    }
                }
                // Set after both passes, so this widget's dependents are not walked again by later
                // calls.
                layout.horizontalSolved = true
                return
            }
        }
    }

    // Fast cube-root estimate from the float bits, refined by two Newton steps.
    @JvmStatic
    fun cubeRoot(value: Float): Float {
        var x = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
        // Each line is one Newton step for x³ = value, since x - (x³ - value)/(3x²) equals x - (x
        // - value/x²)/3. Example for 27 from an estimate of 3.1: the first step gives about
        // 3.0032, the second about 3.0000.
        x -= (x - value / (x * x)) * 0.33333334f
        x -= (x - value / (x * x)) * 0.33333334f
        return x
    }

    /**
     * Returns the frame clock stored under RuntimeToken.FRAME_CLOCK_KEY in the context. When none
     * is present, StateChecks.fail is called with the message, and null is returned after it.
     */
    @JvmStatic
    fun MonotonicFrameClock(context: CoroutineContext): FrameClock? {
        val clock = context[RuntimeToken.FRAME_CLOCK_KEY] as FrameClock?
        if (clock != null) {
            return clock
        }
        StateChecks.fail("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")
        return null
    }


    /**
     * Reads the value for a local: the holder stored in the map if present, otherwise the holder
     * from b() on the local; the holder then reads its value with the map.
     */
    @JvmStatic
    fun selectFirstRecord(map: LocalValueMap, local: androidx.compose.runtime.e): Any? {
        val stored = map.get(local)
        return ((stored ?: local.b()) as LocalValueHolder).readValue(map)
    }

    /**
     * Builds a fresh map holding only the provided locals; entries of current that are not
     * provided are not copied in. A provision is applied when it may override or when current has
     * no entry for that local.
     */
    @JvmStatic
    fun mergeProvidedLocals(
        provisions: Array<LocalProvision>,
        current: LocalValueMap,
        previous: LocalValueMap
    ): LocalValueMap {
        val empty = LocalValueMap.EMPTY
        val builder = LocalValueMapBuilder(empty)
        builder.base = empty
        for (provision in provisions) {
            val local = provision.local as androidx.compose.runtime.e
            if (provision.canOverride || !current.containsKey(local)) {
                // The stored holder comes from c() on the local, given the provision and the
                // holder the local had in previous, or null when previous had none. Example:
                // current holds A; provisions A without override and B give a map with only B.
                builder.put(local, local.c(provision, previous.get(local) as LocalValueHolder?))
            }
        }
        return builder.build()
    }


    /**
     * Sets the paint's alpha from a 0..1 fraction. NaN leaves the alpha unchanged; other values
     * are clamped and rounded. Example: 0.5 becomes round(127.5) = 128, 1.7 becomes 255, -0.2
     * becomes 0.
     */
    @JvmStatic
    fun TextPaint.setTextAlpha(alpha: Float) {
        if (alpha.isNaN()) return
        this.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255f)
    }


    /**
     * Configures a SheetDialog: fixes the sheet's width reference, clips its outline, sets the
     * behavior state to 3, turns off dragging and collapsed state, and wires a dismiss listener.
     * Other dialog types trigger StateChecks.fail and nothing else.
     */
    @JvmStatic
    fun setupBottomSheetDialog(dialog: Dialog, ratio: Double) {
        if (dialog !is SheetDialog) {
            StateChecks.fail("Dialog must be a BottomSheetDialog.")
            return
        }

        // 640 density-independent pixels converted with the system density, e.g. 1280 pixels at
        // density 2.0; this value and the ratio go to the resize listener.
        val width = (640f * Resources.getSystem().displayMetrics.density).toInt()
        val sheet = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)
        val resizeState = ResizeState(0)
        val resizeListener = ViewResizeListener(sheet, resizeState, ratio, width)

        // The sheet view may be missing, in which case the listener, clipping and outline steps
        // are skipped while the behavior settings still apply.
        sheet?.viewTreeObserver?.addOnGlobalLayoutListener(resizeListener)

        sheet?.clipToOutline = true
        sheet?.outlineProvider = SheetOutlineProvider(0)

        dialog.behavior().setState(3)
        dialog.behavior().draggable = false
        dialog.behavior().skipCollapsed = true

        // The dismiss listener receives the sheet and the same listener object that was registered
        // on the view tree above.
        dialog.setOnDismissListener(SheetDismissListener(sheet, resizeListener, 0))
    }

    /**
     * Maps the URI's file extension to a lowercase MIME type. Example: a URI ending in photo.JPG
     * gives extension "jpg" and then "image/jpeg"; an extension unknown to MimeTypeMap yields the
     * empty string.
     */
    @JvmStatic
    fun getMimeType(uri: Uri): String {
        val uriString = uri.toString()
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uriString).lowercase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)?.lowercase(Locale.ROOT) ?: ""
    }


    /**
     * Persists the locales string under LOCK. A non-empty value replaces the private file with a
     * one-element XML document carrying it in the application_locales attribute; the empty string
     * deletes the file instead.
     */
    @JvmStatic
    fun saveAppLocales(context: Context, appLocales: String) {
        synchronized(LOCK) {
            if (appLocales != "") {
                val fos: FileOutputStream
                try {
                    // MODE_PRIVATE truncates any existing file, so each save replaces the previous
                    // record rather than appending.
                    fos = context.openFileOutput(
                        "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
                        Context.MODE_PRIVATE
                    )
                } catch (e: FileNotFoundException) {
                    // If the file can't be opened, a tag and message are handed to o0.q and the
                    // method returns without writing anything.
                    io.sentry.android.core.o0.q(
                        "AppLocalesStorageHelper",
                        "Storing App Locales : FileNotFoundException: Cannot open file " + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file" + " for writing "
                    )
                    return
                }
                val serializer = Xml.newSerializer()
                try {
                    serializer.setOutput(fos, null)
                    serializer.startDocument("UTF-8", true)
                    serializer.startTag(null, "locales")
                    serializer.attribute(null, "application_locales", appLocales)
                    serializer.endTag(null, "locales")
                    serializer.endDocument()
                } catch (e: Exception) {
                    // Serializer failures are handed to o0.s with the exception; the finally block
                    // still closes the stream, so a failed write can leave a partial file behind.
                    io.sentry.android.core.o0.s("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e)
                } finally {
                    try {
                        // Errors while closing are ignored, so the caller sees no failure from
                        // this step.
                        fos.close()
                    } catch (e: IOException) {
                    }
                }
            } else {
                // Clean up the storage if appLocales are empty.
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
        }
    }

    // Reads Application Locales from storage.
    @JvmStatic
    fun loadAppLocales(context: Context): String {
        // Reading under LOCK keeps it from interleaving with saveAppLocales. A missing file
        // returns "" at once, without the delete step below.
        synchronized(LOCK) {
            var appLocales = ""
            val fis: FileInputStream
            try {
                fis = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (e: FileNotFoundException) {
                return appLocales
            }
            try {
                val parser = Xml.newPullParser()
                parser.setInput(fis, "UTF-8")
                // The depth before the first event is recorded, so an end tag at or above that
                // depth ends the scan even if no locales element was found.
                val outerDepth = parser.depth
                while (true) {
                    val type = parser.next()
                    if (type == XmlPullParser.END_DOCUMENT) {
                        break
                    }
                    if (type == XmlPullParser.END_TAG && parser.depth <= outerDepth) {
                        break
                    }
                    if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                        continue
                    }
                    // The first locales start tag decides the result; elements with other names
                    // are passed over and the loop moves on.
                    if ("locales" == parser.name) {
                        appLocales = parser.getAttributeValue(null, "application_locales")
                        break
                    }
                }
            } catch (e: XmlPullParserException) {
                // Parse and read errors are handed to o0.q and leave the result empty, which makes
                // the delete below remove the unreadable file.
                io.sentry.android.core.o0.q("AppLocalesStorageHelper", "Reading app Locales : " + "Unable to parse through file :" + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (e: IOException) {
                io.sentry.android.core.o0.q("AppLocalesStorageHelper", "Reading app Locales : " + "Unable to parse through file :" + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } finally {
                try {
                    fis.close()
                } catch (e: IOException) {
                }
            }
            // Clean up the storage if appLocales are empty.
            if (appLocales.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
            return appLocales
        }
    }

    /**
     * Resumes the continuation with the exception only while it is active; one that has already
     * been resumed or cancelled is left alone, so this can be called without checking first.
     */
    @JvmStatic
    fun resumeWithFailure(continuation: CancellableContinuation<*>, e: Exception) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Suspends until the callback given to call.enqueue resumes the continuation. The cancellation
     * handler is registered before the call is queued, so cancelling the coroutine at any later
     * point runs CallCanceller on this call.
     */
    @JvmStatic
    suspend fun awaitCall(call: RemoteCall): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        continuation.invokeOnCancellation(CallCanceller(call, 0))
        call.enqueue(DelegatingAdapter(continuation, 12))
    }

    @JvmStatic
    suspend fun awaitCallResult(call: RemoteCall): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        continuation.invokeOnCancellation(CallCanceller(call, 1))
        call.enqueue(ContinuationCallback(continuation, 17))
    }

    // Resumes on the background dispatcher before the error is delivered.
    @JvmStatic
    suspend fun suspendAndThrow(error: Throwable) {
        // Returning COROUTINE_SUSPENDED tells the runtime that the continuation will be resumed by
        // ResumeTask, not here, so the caller stays suspended until that task runs with the error.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            CoroutineDispatchers.background.dispatch(continuation.context, ResumeTask(17, continuation, error))
            COROUTINE_SUSPENDED
        }
        // Runs only if the continuation is resumed normally rather than with the error.
        VersionSource.unreachable()
    }

    /**
     * Reports the whole editor text as extracted text: startOffset 0 and a partial range of -1 to
     * the full length mark the text as complete rather than a changed slice.
     */
    @JvmStatic
    fun toExtractedText(value: EditorValue): ExtractedText {
        val extracted = ExtractedText()
        val text = value.annotatedText.text
        extracted.text = text
        extracted.startOffset = 0
        extracted.partialEndOffset = text.length
        extracted.partialStartOffset = -1
        val selection = value.selection
        // Selection bounds come straight from the editor value. Example: text "ab\ncd" with
        // selection 1 to 3 gives partialEndOffset 5, selectionStart 1, selectionEnd 3 and flags 0.
        extracted.selectionStart = TextRanges.start(selection)
        extracted.selectionEnd = TextRanges.end(selection)
        // Single-line flag when the text holds no line break.
        extracted.flags = if (!value.annotatedText.text.contains('\n')) 1 else 0
        return extracted
    }

    /**
     * Writes a value into the current top frame's slots: the index is measured from slotsEnd minus
     * that frame's offset. Example: slotsEnd 100, offset 10, index 2 writes slot 92. With no
     * frames, frameCount - 1 is -1 and the array access throws.
     */
    @JvmStatic
    fun setSlot(writer: SlotTableWriter, index: Int, value: Any?) {
        writer.slots[writer.slotsEnd - writer.frames[writer.frameCount - 1].offset + index] = value
    }

    /**
     * Computes the frame base once and writes both values relative to it; if the two indexes are
     * equal, the second value wins.
     */
    @JvmStatic
    fun setTwoSlots(writer: SlotTableWriter, firstIndex: Int, first: Any?, secondIndex: Int, second: Any?) {
        val base = writer.slotsEnd - writer.frames[writer.frameCount - 1].offset
        val slots = writer.slots
        slots[firstIndex + base] = first
        slots[base + secondIndex] = second
    }

    /**
     * Writes three consecutive slots starting at the frame base, indexes 0, 1 and 2.
     */
    @JvmStatic
    fun setThreeSlots(writer: SlotTableWriter, first: Any?, second: Any?, third: Any?) {
        val base = writer.slotsEnd - writer.frames[writer.frameCount - 1].offset
        val slots = writer.slots
        slots[base] = first
        slots[base + 1] = second
        slots[base + 2] = third
    }

    /**
     * Builds a registry that shares the single registryPolicy instance and sorts each key by its
     * repeating flag: repeating keys go to repeatingKeys with REPEATING_MARKER, all others to
     * singleKeys with SINGLE_MARKER.
     */
    @JvmStatic
    fun buildKeyRegistry(keys: Set<*>): KeyRegistry? {
        val registry = KeyRegistry()
        registry.policy = registryPolicy
        for (key in keys as Set<RegistryKey>) {
            // Each element is checked against null before use; a null element ends the build in
            // NullChecks.checkNotNull.
            NullChecks.checkNotNull(key, "key")
            val repeating = key.repeating
            val repeatingKeys = registry.repeatingKeys
            val singleKeys = registry.singleKeys
            if (repeating) {
                if (repeating) {
                    singleKeys.remove(key)
                    repeatingKeys.put(key, KeyRegistry.REPEATING_MARKER)
                    continue
                }
                ArgumentErrors.fail("key must be repeating")
                return null
            }
            // Removing the key from the other map first keeps each key in only one of the two
            // maps.
            repeatingKeys.remove(key)
            singleKeys.put(key, KeyRegistry.SINGLE_MARKER)
        }
        return registry
    }

    /**
     * Restartable composable for a colored label. Changed-parameter bits are combined into dirty;
     * when the body runs, the label always receives ModifierRoot.INSTANCE regardless of modifier,
     * and the restart block captures that same value.
     */
    @JvmStatic
    fun statusLabel(text: String, color: Long, modifier: UiModifier, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(1075803317)
        // Example: text changed, color unchanged, changed 0 gives 4 | 16 | 0x180 = 0x194; masked
        // with 0x93 that is 0x10, not 146, so the body must run. With nothing changed dirty is
        // 0x192, the masked value is 146, and the composer may skip.
        val dirty = (if (composer.changed(text)) 4 else 2) or changed or (if (composer.changedLong(color)) 32 else 16) or 0x180
        val usedModifier: UiModifier
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val defaultModifier = ModifierRoot.INSTANCE
            UiComponents.label(text, color, defaultModifier, composer, dirty and 0x3fe)
            usedModifier = defaultModifier
        } else {
            composer.skipToGroupEnd()
            usedModifier = modifier
        }
        // A non-null scope means this group can be recomposed alone; the restarter gets the
        // original changed bits so the same computation is repeated on restart.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = LabelRestarter(text, color, usedModifier, changed, 0)
        }
    }

    /**
     * Composable that creates the host state and callback when neither is provided from above,
     * then provides both as locals around the content. Dirty bits are computed only for parameters
     * whose bits the caller left at zero.
     */
    @JvmStatic
    fun provideHosts(modifier: UiModifier, content: ComposableContent, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(790527681)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // Two values are remembered in a fixed order, a mutable state and then an action bound
            // to it; both reads must happen in the same order on every composition, or each would
            // receive the other's slot.
            var stateValue = composer.rememberedValue()
            val empty = ComposerMarkers.EMPTY
            if (stateValue === empty) {
                stateValue = androidx.compose.runtime.d.g(null, StatePolicies.DEFAULT)
                composer.updateRememberedValue(stateValue)
            }
            val state = stateValue as MutableValue
            var actionValue = composer.rememberedValue()
            if (actionValue === empty) {
                actionValue = ValueAction(state, 7)
                composer.updateRememberedValue(actionValue)
            }
            // The callback local comes first and the state local second in the provisions array,
            // and both are handed to provideLocals together with the content lambda.
            val provisions = arrayOfNulls<LocalProvision>(2)
            val action = actionValue as Function0<*>
            StateHosts.LOCAL_KEY
            val hostState = UiComponents.rememberHostState(HostDefaults.INITIAL, composer, 6)
            val callback = CallbackHosts.rememberCallback(action, composer, 2)
            provisions[0] = HostLocals.callbackLocal.provides(callback)
            provisions[1] = HostLocals.stateLocal.provides(hostState)
            CallbackHosts.provideLocals(
                provisions,
                RuntimeHelpers.composableLambda(1070596993, HostContent(modifier, state, content, hostState, action), composer),
                composer,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restarter repeats this call with the original arguments; 4 selects this
            // function, while hostContainer uses 3 with the same restarter type.
            scope.updateBlock = HostRestarter(modifier, content, changed, 4)
        }
    }

    // Provides whichever host locals are missing before showing the content.
    @JvmStatic
    fun hostContainer(modifier: UiModifier, content: ComposableContent, composer: UiComposer, changed: Int) {
        // Each of the four branches opens its own replace group with a distinct key, so a change
        // in which locals are present replaces the content subtree instead of reusing the previous
        // branch's slots.
        composer.startRestartGroup(155925518)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // Presence is decided by whether each local resolves to a non-null value in the
            // current composition.
            val hasState = composer.consume(HostLocals.stateLocal) != null
            val hasCallback = composer.consume(HostLocals.callbackLocal) != null
            if (hasState && hasCallback) {
                composer.startReplaceGroup(-1977156178)
                // With both locals present, a box-style layout node is emitted directly with a
                // top-start alignment, and the content is placed inside it.
                val measurePolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, true)
                val hash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val constructor = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                // A new node is created only while inserting; otherwise the existing node is
                // reused and updated by the setters that follow.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdater.set(composer, locals, NodeOps.SET_LOCALS)
                val setHash = NodeOps.SET_HASH
                // The composite hash is applied when inserting or when it differs from the
                // remembered value, which keeps an unchanged hash from being written again.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositionHelpers.applyHash(hash, composer, hash, setHash)
                }
                NodeUpdater.set(composer, materialized, NodeOps.SET_MODIFIER)
                // The content's dirty bits are moved down by three into the first parameter
                // position, since content sees composer as its only argument.
                content.invoke(composer, (dirty shr 3) and 0xe)
                composer.endGroup(true)
                composer.endGroup(false)
            } else if (hasState) {
                composer.startReplaceGroup(-1976965962)
                CallbackHosts.callbackHost(modifier, content, composer, dirty and 0x7e)
                composer.endGroup(false)
            } else if (hasCallback) {
                composer.startReplaceGroup(-1976815178)
                StateHosts.stateHost(modifier, content, composer, dirty and 0x7e)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1976684761)
                // With neither local present, provideHosts creates both before the content runs.
                provideHosts(modifier, content, composer, dirty and 0x7e)
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = HostRestarter(modifier, content, changed, 3)
        }
    }

    // Both longs pack two floats: offset (x, y) and size (width, height).
    @JvmStatic
    fun offsetRect(offset: Long, size: Long): FloatRect {
        val xBits = (offset shr 32).toInt()
        val left = Float.fromBits(xBits)
        val yBits = (offset and 0xffffffffL).toInt()
        val top = Float.fromBits(yBits)
        val right = Float.fromBits((size shr 32).toInt()) + Float.fromBits(xBits)
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + Float.fromBits(yBits)
        return FloatRect(left, top, right, bottom)
    }

    /**
     * Differs from withLayer only in passing the shape and a different mask to the same c call on
     * a_2.
     */
    @JvmStatic
    fun withLayerShape(modifier: UiModifier, shape: LayerShape): UiModifier {
        return androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, shape, 518143)
    }

    @JvmStatic
    fun withLayer(modifier: UiModifier): UiModifier {
        return androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, null, 520191)
    }

    /**
     * Converts a drawable to a bitmap of the requested size and config, reusing a BitmapDrawable's
     * own bitmap when possible. A null or hardware config is replaced by ARGB_8888, because the
     * result must be drawn into through a Canvas.
     */
    @JvmStatic
    fun toBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: PixelSize,
        scale: ScaleMode,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // The existing bitmap is reused only if its config already equals the config this
            // method would create, and either an inexact size is allowed or the scale multiplier
            // for the target size is exactly 1.0.
            if (bitmap.config == (if (config != null && !BitmapConfigs.isHardware(config)) config else Bitmap.Config.ARGB_8888)) {
                if (allowInexactSize) {
                    return bitmap
                }
                val original = PixelSize.ORIGINAL
                // A size of ORIGINAL means the target equals the source dimensions, which always
                // gives a multiplier of 1.0 for this check when ScaleMath treats equal sizes as
                // unscaled.
                if (ScaleMath.multiplier(
                        bitmap.width,
                        bitmap.height,
                        if (size == original) bitmap.width else SizeResolver.toPx(size.width, scale),
                        if (size == original) bitmap.height else SizeResolver.toPx(size.height, scale),
                        scale
                    ) == 1.0
                ) {
                    return bitmap
                }
            }
        }
        val mutated = drawable.mutate()
        SizeResolver.VALID_CONFIGS
        val isBitmapDrawable = mutated is BitmapDrawable
        val widthSource = if (isBitmapDrawable) mutated as BitmapDrawable else null
        // The bitmap's own size is preferred; otherwise intrinsic size is used, and a non-positive
        // value, as for drawables without an intrinsic size, falls back to 512.
        var width = widthSource?.bitmap?.width ?: mutated.intrinsicWidth
        var height = 512
        if (width <= 0) {
            width = 512
        }
        val heightSource = if (isBitmapDrawable) mutated as BitmapDrawable else null
        val intrinsicHeight = heightSource?.bitmap?.height ?: mutated.intrinsicHeight
        if (intrinsicHeight > 0) {
            height = intrinsicHeight
        }
        val original = PixelSize.ORIGINAL
        val multiplier = ScaleMath.multiplier(
            width,
            height,
            if (size == original) width else SizeResolver.toPx(size.width, scale),
            if (size == original) height else SizeResolver.toPx(size.height, scale),
            scale
        )
        // Example: a drawable with intrinsic size 24 by 24 and a multiplier of 2.0 produces a 48
        // by 48 bitmap.
        val scaledWidth = Rounding.roundToInt(width * multiplier)
        val scaledHeight = Rounding.roundToInt(multiplier * height)
        val result = Bitmap.createBitmap(
            scaledWidth,
            scaledHeight,
            if (config == null || BitmapConfigs.isHardware(config)) Bitmap.Config.ARGB_8888 else config
        )
        val bounds = mutated.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        // The drawable's bounds are set to the bitmap size for drawing and then restored, so its
        // bounds as seen by other code are unchanged after the call.
        mutated.setBounds(0, 0, scaledWidth, scaledHeight)
        mutated.draw(Canvas(result))
        mutated.setBounds(left, top, right, bottom)
        return result
    }

    /**
     * Builds a component spec that provides VersionInfo through a factory returning one prebuilt
     * instance holding name and version.
     */
    @JvmStatic
    fun versionComponent(name: String, version: String): ComponentSpec {
        val info = VersionInfo(name, version)
        val builder = ComponentSpec.builder(VersionInfo::class.java)
        builder.type = 1
        builder.factory = ConstantFactory(info, 0)
        return builder.build()
    }

    /**
     * Like versionComponent, but the spec declares a required Context dependency and its factory,
     * built with name and source, creates the VersionInfo when the component is resolved.
     */
    @JvmStatic
    fun versionComponentFromContext(name: String, source: VersionSource): ComponentSpec {
        val builder = ComponentSpec.builder(VersionInfo::class.java)
        builder.type = 1
        builder.add(ComponentDependency.required(Context::class.java))
        builder.factory = VersionFactory(5, name, source)
        return builder.build()
    }

    /**
     * Picks a camera id only when both "0" and "1" are listed and the requested facing value
     * matches a check on the other camera; any other case, including a null lensFacing, returns
     * null.
     */
    @JvmStatic
    @Throws(CameraAccessError::class)
    fun pickCameraId(cameras: CameraLookup, lensFacing: Int?, cameraIds: List<*>): String? {
        if (lensFacing == null) {
            return null
        }
        if (cameraIds.contains("0") && cameraIds.contains("1")) {
            if (lensFacing == 1) {
                // Example: lensFacing 1 and camera "0" reporting facing 1 returns "1"; if camera
                // "0" reports anything else, the result is null.
                if ((cameras.characteristics("0").get(CameraCharacteristics.LENS_FACING) as Int) == 1) {
                    return "1"
                }
            } else if (lensFacing == 0 &&
                (cameras.characteristics("1").get(CameraCharacteristics.LENS_FACING) as Int) == 0
            ) {
                // Symmetric case: lensFacing 0 and camera "1" reporting facing 0 returns "0".
                return "0"
            }
        }
        return null
    }

    // Bits of the mask select the default context, capacity and overflow strategy.
    @JvmStatic
    fun fuseWithDefaults(
        flow: ChannelSource,
        context: FlowContext?,
        capacity: Int,
        overflow: OverflowStrategy?,
        mask: Int
    ): FusedFlow {
        // Each set bit discards the matching argument. Example: mask 6 keeps context but uses
        // capacity -3 and OverflowStrategy.SUSPEND; mask 0 passes all three arguments through.
        return flow.fuse(
            if ((mask and 1) != 0) kotlin.coroutines.g.a else context,
            if ((mask and 2) != 0) -3 else capacity,
            if ((mask and 4) != 0) OverflowStrategy.SUSPEND else overflow
        )
    }

    /**
     * Thirty two-letter uppercase codes in ascending order; matches must use uppercase input, so
     * "de" finds nothing. The array is a public field, so callers can modify its entries.
     */
    @JvmField
    val EEA_COUNTRY_CODES = arrayOf(
        "AT",
        "BE",
        "BG",
        "CY",
        "CZ",
        "DE",
        "DK",
        "EE",
        "ES",
        "FI",
        "FR",
        "GR",
        "HR",
        "HU",
        "IE",
        "IS",
        "IT",
        "LI",
        "LT",
        "LU",
        "LV",
        "MT",
        "NL",
        "NO",
        "PL",
        "PT",
        "RO",
        "SE",
        "SI",
        "SK"
    )


    @JvmField
    val CODE_015: ByteArray = byteArrayOf(0x30, 0x31, 0x35, 0x00)

    @JvmField
    val CODE_010: ByteArray = byteArrayOf(0x30, 0x31, 0x30, 0x00)

    @JvmField
    val CODE_009: ByteArray = byteArrayOf(0x30, 0x30, 0x39, 0x00)

    @JvmField
    val CODE_005: ByteArray = byteArrayOf(0x30, 0x30, 0x35, 0x00)

    @JvmField
    val CODE_001: ByteArray = byteArrayOf(0x30, 0x30, 0x31, 0x00)
    /**
     * A separate array from CODE_001 with the same four bytes, so == on the two arrays is false
     * while contentEquals is true, and changing one does not change the other.
     */
    @JvmField
    val CODE_001_ALT: ByteArray = byteArrayOf(0x30, 0x30, 0x31, 0x00)

    @JvmField
    val CODE_002: ByteArray = byteArrayOf(0x30, 0x30, 0x32, 0x00)

    @JvmField
    val objectPool: ObjectPool = ObjectPool(22)
    @JvmField
    val intWrapperOne: KeyFilter = KeyFilter(1)
    /**
     * The single policy instance assigned to every registry built by buildKeyRegistry.
     */
    @JvmField
    val registryPolicy: KeyRegistryPolicy = KeyRegistryPolicy(1)
}
