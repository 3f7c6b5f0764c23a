/*
 * Bundles several unrelated roles in one class: the constructor picks an integer kind and fills
 * the untyped first and second slots, and each method casts those slots to the types it expects. A
 * method called on an instance built for another role fails with ClassCastException. The roles are
 * a two-level bitmap memory cache, future callbacks that dispatch on kind, a search for views by
 * their edges, lookup of strings by resource name, a toString for each kind, and companion
 * builders that turn a content source and its labels into list items.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.Surface
import android.view.View
import coil.memory.MemoryCache
import com.google.android.gms.common.R
import okhttp3.OkHttpClient
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import kotlin.collections.CollectionsKt
import kotlin.text.StringsKt

// kind selects which of the bundled behaviours an instance provides
class ResultContainer(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : CallbackWrapper, MemoryCacheHandler, FunctionBridge, ResultListener2 {
    /**
     * The flag is ignored, so this gives kind 10 with both slots null.
     */
    constructor(flag: Boolean) : this(10, null, null)
    /**
     * buildSession later reads first back as the ContextHolder.
     */
    constructor(holder: ContextHolder) : this(19, holder, StateFlag(0))
    /**
     * Kind 18 exists for getString: first holds the package that owns a Play services string
     * resource, and second holds that package's Resources.
     */
    constructor(context: Context) : this(18, null, null) {
        Checks.checkNotNull(context)
        val resources = context.resources
        second = resources
        // getResourcePackageName throws Resources.NotFoundException if the id cannot be resolved,
        // so construction fails rather than leaving first null.
        val packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
        first = packageName
    }
    /**
     * Kind 24 pairs a label with an action; wrapperItem creates instances this way.
     */
    constructor(label: String, action: () -> Any?) : this(24, label, action)
    /**
     * Presets the slots for the listed kinds; any other kind keeps both slots null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            8 -> second = PageState(0, 0, EmptyItems.INSTANCE)
            7 -> second = TextValue("", "", 0, 0)
            13 -> {
                first = CodeBuffer(7)
                second = TextRecord("", 0, 0, "")
            }
            16 -> {
                first = ArrayList<Any>()
                second = AnimatorTracker()
            }
            14 -> {
                first = LinkedHashMap<Any, Any>()
                second = LinkedHashMap<Any, Any>()
            }
            3 -> {
                first = HashMap<Any, Any>()
                second = HashMap<Any, Any>()
            }
            10 -> {
                first = null
                second = null
            }
            23 -> {
                first = StateFlag(1)
                second = BoundedCache(16)
            }
        }
    }
    constructor(source: SourceRef) : this(4, null, source)
    /**
     * Kind 9 is the memory cache: first is the overflow store for oversized bitmaps, and second is
     * the size-bounded cache, which also receives this container.
     */
    constructor(maxSize: Int, weakCache: VariantHolder) : this(9, weakCache, null) { second = ConfigCache(maxSize, this) }
    constructor(first: PairHolder, second: PairHolder) : this(17, first, second)
    constructor(executor: ExecutorService) : this(11, executor, TaskQueue(0))
    /**
     * The arguments are stored swapped (config in first, node in second), which is the layout
     * onFailure and onSuccess read for kind 20.
     */
    constructor(node: ContentHolder, config: OutputSpec) : this(20, config, node)
    constructor(text: String) : this(12, text, null) {
        System.currentTimeMillis()
    }
    /**
     * The HashMap copy constructor makes shallow copies, so later changes to the MapPair's maps do
     * not reach this container.
     */
    constructor(maps: MapPair) : this(
        3,
        HashMap<Any, Any>(maps.first),
        HashMap<Any, Any>(maps.second)
    )
    /**
     * The single BoundsState is scratch space that findViewInBounds and isViewInBounds overwrite
     * on every check, so those calls must not overlap.
     */
    constructor(callback: BoundsCallback) : this(29, callback, null) {
        val state = BoundsState()
        state.flags = 0
        second = state
    }

    /**
     * Passes the value to the one-argument function held in second and returns its result.
     */
    override fun map(value: Any?): Any? {
        return (second as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Looks only in the bounded cache in second and turns a hit into a MemoryCacheValue with the
     * same bitmap and extras; a miss returns null, and the store in first is not consulted.
     */
    override fun get(key: MemoryCache.Key): MemoryCacheValue? {
        val holder = (second as ConfigCache).get(key) as CacheEntry?
        return holder?.let { entry ->
            MemoryCacheValue(
                entry.bitmap,
                entry.extras
            )
        }
    }

    /**
     * Follows Android trim levels: at 40 or above the cache is emptied; from 10 to 19 it is
     * trimmed to half its current size, so size 100 at level 15 becomes 50; levels 20 to 39 and
     * those below 10 leave it as it is.
     */
    override fun trimMemory(level: Int) {
        val cache = second as ConfigCache
        if (level >= 40) {
            cache.evictAll()
            return
        }
        if (10 <= level && level < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * A bitmap larger than the cache's whole limit cannot be held there. Any entry under that key
     * is removed so get cannot return an older bitmap, and the new one goes to the store in first.
     * Example: with maxSize 1000, a size of 1200 takes the else branch.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>?) {
        val size = StorageInfo.sizeOf(bitmap)
        val cache = second as ConfigCache
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            cache.remove(key)
            (first as VariantHolder).store(key, bitmap, extras, size)
        }
    }

    /**
     * Ignores both arguments and returns first as a nullable Boolean, the same value kind 2 prints
     * in toString.
     */
    override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        return first as Boolean?
    }

    /**
     * Forwards both arguments to the two-argument function held in first.
     */
    override fun combine(target: CallTarget, value: Any?): Any? {
        return (first as Function2<CallTarget, Any?, Any?>).invoke(target, value)
    }

    /**
     * Attaches the shared AnimatorTracker from second, so one tracker listens to every tracked
     * animator. Each call also appends a new ListenerEntry to the list in first.
     */
    fun track(animator: ValueAnimator) {
        val entry = ListenerEntry(29)
        animator.addListener(second as AnimatorTracker)
        (first as ArrayList<ListenerEntry>).add(entry)
    }

    /**
     * Reads the endpoint from fetchConfig twice. It builds an ApiClient on a new OkHttpClient with
     * a decoder over a lazily created value, then combines it with the config in second, the
     * holder in first, the scope and a handle on that scope.
     */
    suspend fun buildSession(scope: SessionScope, source: ArgRef): RealtimeClient {
        val handle = ScopeHandle(scope, 0)
        val endpoint = (source.fetchConfig() as ConfigSnapshot).endpoint
        val address = (source.fetchConfig() as ConfigSnapshot).endpoint.address
        val lazyValue = LazyFactory.create(ConfigLambda(6))
        val transport = HttpTransport(OkHttpClient())
        val decoder = Decoder(lazyValue)
        val client = ApiClient(address, transport, decoder)
        return RealtimeClient(
            client,
            second as ClientConfig,
            first as ContextHolder,
            scope,
            ArgWrapper(source),
            handle,
            endpoint
        )
    }

    /**
     * Runs the request on the TaskRunner in second. Coroutine cancellation, which on the JVM uses
     * this same exception class, is rethrown so that it propagates; any other exception is
     * swallowed and gives EmptyResult.INSTANCE.
     */
    suspend fun fetch(request: FetchRequest): FetchResult {
        val result: FetchResult = try {
            (second as TaskRunner).run(RunnerLambda(this, request, null, 6)) as FetchResult
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            LogTags.level
            return EmptyResult.INSTANCE
        }
        return result
    }

    /**
     * Visits children from fromIndex toward toIndex, excluding toIndex, and loads the parent and
     * child edges into the shared state for each. A preferredFlags match returns at once. An
     * acceptableFlags match is remembered, and a later match replaces it. Example: from 5 to 0
     * visits 5, 4, 3, 2, 1; if only 4 and 2 match the acceptable flags, the result is 2. A flag
     * value of 0 skips that test, and equal indexes return null.
     */
    fun findViewInBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val state = second as BoundsState
        val callback = first as BoundsCallback
        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        val ascending = toIndex > fromIndex
        val step = if (ascending) 1 else -1
        var index = fromIndex
        var result: View? = null
        while (index != toIndex) {
            val view = callback.childAt(index)
            val childStart = callback.childStart(view)
            val childEnd = callback.childEnd(view)
            state.parentStart = parentStart
            state.parentEnd = parentEnd
            state.childStart = childStart
            state.childEnd = childEnd
            if (preferredFlags != 0) {
                state.flags = preferredFlags
                if (state.matches()) return view
            }
            if (acceptableFlags != 0) {
                state.flags = acceptableFlags
                if (state.matches()) result = view
            }
            index += step
        }
        return result
    }

    /**
     * Dispatches on kind. Kind 5 fails the completer. Kind 20 logs, at debug level for a
     * cancellation when targets is 2 and as a warning otherwise. Kind 21 cancels the pending
     * future without interrupting it on surface cancellation, and otherwise completes with null.
     * Every other kind checks that the failure was a cancellation and reports result code 1 with
     * the surface.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            5 -> (first as FutureCompleter).fail(e)
            20 -> {
                val targets = (first as OutputSpec).targets
                if (targets == 2 && e is CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode")
                    return
                }
                CameraLog.warn(
                    "SurfaceProcessorNode",
                    "Downstream node failed to provide Surface. Target: ${TargetNames.readableName(targets)}",
                    e
                )
                return
            }

            21 -> {
                if (e is SurfaceCancelledException) {
                    ListUtils.check(
                        null,
                        (second as PendingFuture).cancel(false)
                    )
                } else {
                    ListUtils.check(null, (first as FutureCompleter).complete(null))
                }
            }

            else -> {
                val cancelled = e is SurfaceCancelledException
                ListUtils.check(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$e",
                    cancelled
                )
                (first as ResultConsumer).accept(SurfaceResult(1, second as Surface))
            }
        }
    }

    /**
     * Success mirrors onFailure. Kind 5 completes with the SessionResult already stored in second
     * and ignores result. Kind 20 hands the surface to the node's processor. Kind 21 completes
     * with null. Other kinds report result code 0 with the surface.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> (first as FutureCompleter).complete(second as SessionResult)
            20 -> {
                val output = result as OutputSurface
                ((second as ContentHolder).processor as OutputSurfaceHandler).onOutputSurface(output)
            }
            21 -> ListUtils.check(null, (first as FutureCompleter).complete(null))
            else -> (first as ResultConsumer).accept(SurfaceResult(0, second as Surface))
        }
    }

    /**
     * getIdentifier returns 0 when no string with that name exists in the package, so an unknown
     * name gives null instead of an exception.
     */
    fun getString(name: String): String? {
        val packageName = first as String
        val resources = second as Resources
        val resId = resources.getIdentifier(name, "string", packageName)
        return if (resId == 0) null else resources.getString(resId)
    }

    /**
     * Uses the same edge loading as findViewInBounds for a single view, checked against a fixed
     * flag set.
     */
    fun isViewInBounds(view: View): Boolean {
        val state = second as BoundsState
        val callback = first as BoundsCallback
        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        state.parentStart = parentStart
        state.parentEnd = parentEnd
        state.childStart = callback.childStart(view)
        state.childEnd = callback.childEnd(view)
        state.flags = 24579
        return state.matches()
    }

    /**
     * The EnumMap is created on first use, so second stays null until a flag is put. EnumMap
     * accepts null values, so a null value is stored as a mapping.
     */
    fun putFlag(flag: Flags, value: Any?) {
        if (second == null) {
            second = EnumMap<Flags, Any?>(Flags::class.java)
        }
        (second as EnumMap<Flags, Any?>)[flag] = value
    }

    /**
     * The item gets a clickable kind 24 container only when the body has an action; the lambda
     * captures this container and that action.
     */
    fun wrapperItem(wrapper: WrapperSource): ContentItem {
        val body = wrapper.body as WrapperBody
        val action = body.action
        val item = if (action != null) ResultContainer(action.label, UiActionLambda(18, this, action)) else null
        return ContentItem(wrapper.title, body.subtitle, item)
    }

    /**
     * Kind 2 shows the boolean. Kind 4 lists grid values 0 through 8 and then the grid itself, so
     * its grid needs at least nine values. Kind 12 returns the stored text. Other kinds use
     * Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "ObservableProperty(value=${first as Boolean?})"
            4 -> {
                val grid = first as ValueGrid?
                var str = "[ "
                if (grid != null) {
                    for (i in 0 until 9) {
                        str = StringUtils2.builderOf(str).append((first as ValueGrid).values[i]).append(" ").toString()
                    }
                }
                TextJoin.concat(str, "] ").append(first as ValueGrid?).toString()
            }
            12 -> first as String
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Parses the primary values and returns an item only if the list is non-empty, titled from
         * the primary ActionInfo; otherwise null.
         */
        @JvmStatic
        fun primaryItem(source: ContentSource, holder: ConversationHolder): ContentItem? {
            val list = GeneralUtils.parseList(source.primaryValues)
            if (list.isNotEmpty()) {
                val item = (holder.labels as ActionSource).primaryInfo as ActionInfo
                return ContentItem(item.title, item.subtitle, entries = list)
            }
            return null
        }

        /**
         * Same as primaryItem, using the secondary values and the secondary ActionInfo.
         */
        @JvmStatic
        fun secondaryItem(source: ContentSource, holder: ConversationHolder): ContentItem? {
            val list = GeneralUtils.parseList(source.secondaryValues)
            if (list.isNotEmpty()) {
                val item = (holder.labels as ActionSource).secondaryInfo as ActionInfo
                return ContentItem(item.title, item.subtitle, entries = list)
            }
            return null
        }

        /**
         * Same pattern, but the item has only the extra title and no subtitle.
         */
        @JvmStatic
        fun extraItem(source: ContentSource, holder: ConversationHolder): ContentItem? {
            val list = GeneralUtils.parseList(source.extraValues)
            if (list.isNotEmpty()) {
                return ContentItem((holder.labels as ActionSource).extraTitle as String, entries = list)
            }
            return null
        }

        /**
         * Returns null for a missing or empty group. Otherwise each entry becomes a SectionRow
         * with the same label, value and enabled flag, under the section title and the header's
         * heading and caption.
         */
        @JvmStatic
        fun sectionItem(source: ContentSource, holder: ConversationHolder): SectionItem? {
            val entryList: ArrayList<SectionEntry>? = source.sectionGroup?.entries
            return if (entryList != null && !entryList.isEmpty()) {
                val sectionTitle = ((holder.labels as ActionSource).sectionInfo as ActionInfo).title
                val entries = CollectionsKt.K(entryList)
                val items = ArrayList<SectionRow>(IterableUtils.sizeOrDefault(entries, 10))
                for (item in entries as Iterable<SectionEntry>) {
                    items.add(SectionRow(item.label, item.value, item.enabled))
                }

                val pair = holder.header as PairSource
                SectionItem(sectionTitle, pair.heading as String, pair.caption as String, items)
            } else {
                null
            }
        }

        /**
         * Joins header and body, skipping any part that is null or rejected by StringsKt.F; a
         * newline is added only when both parts are kept. Example: header "A" and body "B" give
         * "A\nB", and only the body "B" gives "B". A result that F rejects gives null.
         */
        @JvmStatic
        fun detailsItem(source: ContentSource, holder: ConversationHolder): ContentItem? {
            val prompt = StringBuilder()
            val details = source.details
            val header = details?.header
            if (header != null && !StringsKt.F(header)) {
                prompt.append(header)
            }
            val body = details?.body
            if (body != null && !StringsKt.F(body)) {
                val hasContent = prompt.isNotEmpty()
                if (hasContent) {
                    prompt.append("\n")
                }
                prompt.append(body)
            }
            val response = prompt.toString()
            if (!StringsKt.F(response)) {
                return ContentItem((holder.labels as ActionSource).detailsTitle as String, response)
            }
            return null
        }

        /**
         * Builds the item from the summary alone, under the summary title, when StringsKt.F does
         * not reject it.
         */
        @JvmStatic
        fun summaryItem(source: ContentSource, holder: ConversationHolder): ContentItem? {
            if (!StringsKt.F(source.summary)) {
                return ContentItem((holder.labels as ActionSource).summaryTitle as String, source.summary)
            }
            return null
        }
    }
}
