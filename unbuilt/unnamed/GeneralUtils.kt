/*
 * Groups mostly independent static helpers in one companion: parent-activity lookup, a disk-backed
 * cache for intercepted web requests, serial descriptor hashing and formatting, flow and coroutine
 * helpers, composition helpers that track changed parameters and remembered values, text-range
 * adjustment and a two-level Huffman table builder. Both parent-intent helpers resolve names
 * through getParentActivityName, which reads the package manager. getCachedResponse stores each
 * path-and-query resource in one file, and the same key prefixes its etag, fetch time, mime type
 * and headers in a preference store. The three first-element helpers share one pattern: a sentinel
 * value plus an abort that only their own collector may end.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.NodeCoordinator
import com.google.android.gms.common.Feature
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.pow
import zendesk.ui.android.R

/**
 * Subclasses supply getContent. Every other member lives in the companion and is reachable
 * statically from Java through JvmField and JvmStatic.
 */
abstract class GeneralUtils {

    abstract fun getContent(): ContentSource

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by readers on other threads. It
         * starts null.
         */
        @JvmField
        @Volatile
        var sharedInstance: SharedInstance? = null

        @JvmField
        val emptyHolder: EmptyHolder = EmptyHolder()

        @JvmField
        val cacheHolder: CacheHolder = CacheHolder()

        @JvmField
        val NO_OWNER_TOKEN: SymbolToken = SymbolToken("NO_OWNER", 11)

        @JvmField
        val lockHolder: LockHolder = LockHolder()

        /**
         * One 1024-element array is created with the companion and shared by every caller, not
         * allocated per call; intBuffer below is built the same way.
         */
        @JvmField
        val byteBuffer: ByteArray = ByteArray(1024)

        @JvmField
        val intBuffer: IntArray = IntArray(1024)

        @JvmField
        val supportContextFeature: Feature = Feature("support_context_feature_id", 1L)

        /**
         * The third entry is the same instance as supportContextFeature, not a copy.
         */
        @JvmField
        val featureList: Array<Feature> = arrayOf(
            Feature("name_ulr_private", 1L),
            Feature("name_sleep_segment_request", 1L),
            supportContextFeature,
            Feature("get_current_location", 1L),
            Feature("get_last_activity_feature_id", 1L)
        )

        @JvmStatic
        fun getParentActivityIntent(sourceActivity: AppCompatActivity): Intent? {
            // The activity's own answer wins. The manifest lookup below runs only when it returns
            // null.
            val parentIntent = sourceActivity.getParentActivityIntent()
            if (parentIntent != null) {
                return parentIntent
            }

            val parentName: String?
            try {
                // A NameNotFoundException here means the package manager cannot find the activity
                // itself. It is handed to ArgumentChecks.throwCause, and null is returned if that
                // call comes back.
                parentName = getParentActivityName(sourceActivity, sourceActivity.getComponentName())
            } catch (exception: PackageManager.NameNotFoundException) {
                ArgumentChecks.throwCause(exception)
                return null
            }

            if (parentName == null) {
                return null
            }

            // The parent class name is resolved against the source activity's package.
            val componentName = ComponentName(sourceActivity, parentName)

            try {
                // Looking up the parent's own parent decides the intent shape. A parent with no
                // declared parent gets makeMainActivity (MAIN action, LAUNCHER category); any
                // other parent gets a plain intent that names only the component.
                val grandParentName = getParentActivityName(sourceActivity, componentName)
                return if (grandParentName == null) {
                    Intent.makeMainActivity(componentName)
                } else {
                    Intent().setComponent(componentName)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // This catch is reached when the manifest names a parent class the package manager
                // cannot find. The name is logged and the method returns null instead of throwing.
                io.sentry.android.core.o0.d(
                    "NavUtils", "getParentActivityIntent: bad parentActivityName '$parentName' in manifest"
                )
                return null
            }
        }

        /**
         * Unlike getParentActivityIntent, this method does not ask the activity first and lets
         * NameNotFoundException propagate. It builds the parent component from activityComponent's
         * package rather than from the context.
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        public fun getParentIntentFor(
            sourceActivity: AppCompatActivity,
            activityComponent: ComponentName
        ): Intent? {
            val parentActivityName: String = getParentActivityName(sourceActivity, activityComponent) ?: return null
            val intent = ComponentName(activityComponent.packageName, parentActivityName)
            val grandParentName = getParentActivityName(sourceActivity, intent)
            return if (grandParentName == null) {
                Intent.makeMainActivity(intent)
            } else {
                Intent().setComponent(intent)
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, componentName: ComponentName): String? {
            val sdkInt = Build.VERSION.SDK_INT
            // The flag set passed to getActivityInfo depends on the API level; both values are
            // used as they stand.
            val metadataFlag = if (sdkInt >= 29) 269222528 else 787072
            val activityInfo = context.getPackageManager().getActivityInfo(componentName, metadataFlag)

            // The manifest parentActivityName attribute is preferred over the meta-data entry.
            if (activityInfo.parentActivityName != null) {
                return activityInfo.parentActivityName
            }

            val metaData = activityInfo.metaData
            if (metaData == null) {
                return null
            }

            val parentActivityName = metaData.getString("android.support.PARENT_ACTIVITY")
            if (parentActivityName == null) {
                return null
            }

            // A leading dot marks a name relative to the app package: with package name pkg,
            // '.Settings' becomes 'pkg.Settings'. The context's package is used, not the
            // component's.
            if (parentActivityName[0] == '.') {
                return context.getPackageName() + parentActivityName
            }
            return parentActivityName
        }

        /**
         * Serves an intercepted WebView request from a file cache and fetches into that cache when
         * needed. The key from keyFor(path, query) names the cached file and prefixes the _etag,
         * _last_success_time, _mimetype and _headers preference entries. Null is returned whenever
         * no file ends up open: after a failed fetch, even with a stale file still on disk, and
         * after any exception, which is caught and logged.
         */
        @JvmStatic
        fun getCachedResponse(webViewClient: ResourceCache, resourceRequest: WebResourceRequest): WebResourceResponse? {
            val uri = resourceRequest.getUrl()
            val path = uri.getPath()
            val query = resourceRequest.getUrl().getQuery()
            val url = resourceRequest.getUrl().toString()
            val headers = resourceRequest.getRequestHeaders()

            val cacheKey = ResourceCache.keyFor(path, query)

            val lastSuccessTimeKey = "${cacheKey}_last_success_time"
            val cacheStorage = webViewClient.preferences as PreferenceStore
            val lastSuccessTime = cacheStorage.getLong(lastSuccessTimeKey)
            val etagKey = "${cacheKey}_etag"
            // etag is a var because a missing file clears it below, so no If-None-Match header is
            // sent for a resource that must be downloaded whole.
            var etag = cacheStorage.getString(etagKey)

            // refresh rate of the first rule whose path prefix matches
            var refreshRate = 0L
            // With an empty path, or when no rule matches, refreshRate stays 0. When several
            // prefixes match, the HashMap's key order decides which rule is found first.
            if (!TextUtil.isEmpty(path)) {
                val rulesMap = webViewClient.refreshRules as HashMap<String, Long?>
                val matchingRule = rulesMap.keys.find { rulePath ->
                    path.startsWith(rulePath)
                }
                if (matchingRule != null) {
                    // A rule mapped to null counts as 0.
                    refreshRate = rulesMap[matchingRule] ?: 0L
                }
            }

            val cacheDir = webViewClient.cacheDirectory()
            val fullCachePath = PathUtil.resolve(cacheDir)

            // The file lives directly in the resolved cache directory and is named by the cache
            // key.
            val resourcePath = "$fullCachePath${File.separator}$cacheKey"
            val file = File(resourcePath)
            val fileExists = file.exists()

            var finalResource: BufferedInputStream? = null
            try {
                // a cached file is served as is while its etag is known and it is newer than
                // both the refresh rate and one week
                var servedFromCache = false
                if (fileExists) {
                    // Example: with refreshRate 3600000 (one hour), a resource last fetched 30
                    // minutes ago is served as is, while one fetched two hours ago is fetched
                    // again with its etag. With refreshRate 0, the first check only holds when
                    // lastSuccessTime is not earlier than the current millisecond, so the resource
                    // is revalidated on practically every request.
                    if (!TextUtil.isEmpty(etag) && (lastSuccessTime >= System.currentTimeMillis() - refreshRate
                                && lastSuccessTime >= System.currentTimeMillis() - 604800000L)
                    ) {
                        servedFromCache = true
                    }
                }

                // The fetch block runs only when the cache check failed. return@fetch false leaves
                // readyToServe false, so the caller gets null rather than any older file.
                val readyToServe = servedFromCache || run fetch@{
                    if (!fileExists) {
                        val parentDir = file.parentFile
                        // Parent directories are created before the download so that the finished
                        // file can be renamed into place.
                        parentDir!!.mkdirs()
                        etag = ""
                    }

                    // Downloads go to a _temp sibling, so a failed or partial download does not
                    // overwrite the cached file.
                    val tempResourcePath = "${resourcePath}_temp"
                    val tempFile = File(tempResourcePath)
                    if (TextUtil.isNotEmpty(etag)) {
                        // The etag is put into the request's own header map, which then goes to
                        // the fetcher along with the other request headers.
                        headers.put("If-None-Match", etag)
                    }
                    val response = (webViewClient.downloader as HttpFetcher).fetch(url, headers, tempFile)
                    // An unsuccessful fetch leaves the etag, the timestamp and the cached file
                    // untouched.
                    if (!response.successful) {
                        return@fetch false
                    }

                    val newEtag = response.etag
                    // The new etag and fetch time are stored for every successful response,
                    // including statuses outside 200 to 300, which restarts the freshness window
                    // for the existing file. A commit that reports failure is tried once more.
                    val editorEtag = cacheStorage.prefs.edit()
                    editorEtag.putString(etagKey, newEtag)
                    if (!editorEtag.commit()) {
                        editorEtag.commit()
                    }

                    val newFetchTime = System.currentTimeMillis()
                    val editorTime = cacheStorage.prefs.edit()
                    editorTime.putLong(lastSuccessTimeKey, newFetchTime)
                    if (!editorTime.commit()) {
                        editorTime.commit()
                    }

                    // Only a status from 200 through 300 replaces the cached file. Any other
                    // status the fetcher reports as successful keeps the old file, whose etag and
                    // timestamp were just refreshed. The old file is deleted first because
                    // File.renameTo may fail when the target exists.
                    if ((response.statusCode in 200..300)) {
                        file.delete()
                        if (!tempFile.renameTo(file)) {
                            return@fetch false
                        }

                        val mimeTypeKey = "${cacheKey}_mimetype"
                        var mimeType = response.mimeType
                        // Any mime type containing text/html, such as 'text/html; charset=UTF-8',
                        // is reduced to text/html. An empty mime type is not stored, so the
                        // previous entry stays.
                        if (mimeType.contains("text/html")) {
                            mimeType = "text/html"
                        }
                        if (TextUtil.isNotEmpty(mimeType)) {
                            val editorMime = cacheStorage.prefs.edit()
                            editorMime.putString(mimeTypeKey, mimeType)
                            if (!editorMime.commit()) {
                                editorMime.commit()
                            }
                        }

                        val headersKey = "${cacheKey}_headers"
                        // Headers are stored in their toString form, and TextUtil.parseHeaders
                        // reads them back when the response is built.
                        val headersString = response.headers.toString()
                        val editorHeaders = cacheStorage.prefs.edit()
                        editorHeaders.putString(headersKey, headersString)
                        if (!editorHeaders.commit()) {
                            editorHeaders.commit()
                        }
                    }

                    // drop older cached variants of the same path
                    val currentFileName = file.name
                    val cacheDirectory = File(cacheDir)
                    val filesInCache = cacheDirectory.listFiles()
                    if (filesInCache != null && filesInCache.isNotEmpty()) {
                        // Cached variants of the same path under other queries are found by
                        // matching their names against the query-less key through the key matcher.
                        // The file just written is kept.
                        val keyPrefix = ResourceCache.keyFor(path, null)
                        for (cachedFile in filesInCache) {
                            val name = cachedFile.name
                            if (name != currentFileName && (webViewClient.keyMatcher as KeyMatcher).matches(name, keyPrefix)) {
                                cachedFile.delete()
                            }
                        }
                    }
                    true
                }

                if (readyToServe) {
                    // The stream is opened only after the fetch step has finished, so it reads the
                    // final file and never the _temp one.
                    finalResource = BufferedInputStream(io.sentry.config.a_2.i0(file, FileInputStream(file)))
                }
            } catch (exception: Exception) {
                LogUtil.error("resCacheMngr", "Error while fetching resource file: $url", exception)
            }

            if (finalResource == null) {
                LogUtil.error(
                    "ResCacheUtil",
                    "Error in receiving response for intercepted request to be cached- $uri \n Path: $path\n Query: $query",
                    null
                )
                return null
            }

            // Mime type and headers come from the preferences, not from the fetch response, so a
            // file served from cache gets the values stored at its last download.
            val storedMimeType = cacheStorage.getString(ResourceCache.keyFor(path, query) + "_mimetype")
            val responseHeaders = TextUtil.parseHeaders(cacheStorage.getString(ResourceCache.keyFor(path, query) + "_headers"))

            LogUtil.debug("ResCacheUtil", "Response received for intercepted request to be cached- $uri MimeType:$storedMimeType", null)
            // The response always reports status 200 OK with utf-8 encoding, whether the bytes
            // came from the cache or from a fresh download.
            return WebResourceResponse(storedMimeType, "utf-8", 200, "OK", responseHeaders, finalResource)
        }

        /**
         * Combines the hash of the descriptor's a() and the array's content hash with two ordered
         * folds over the elements i(0) to i(f() - 1): one over their a() values and one over their
         * e() values. Each fold starts at 1 and multiplies by 31 per element, with a null value
         * adding 0, so the same elements in another order give a different hash.
         */
        @JvmStatic
        fun hashDescriptor(serialDescriptor: SerialDescriptor, serialDescriptorArr: Array<SerialDescriptor>): Int {
            val descriptorHashCode: Int = serialDescriptor.a().hashCode() * 31 + Arrays.hashCode(serialDescriptorArr)
            var elementDescriptorIndex = 1
            var index = serialDescriptor.f()
            // index counts down from f() to 1, so f() - index runs up from 0. Example: f() of 2
            // visits i(0) and then i(1). With f() of 0 both folds stay at 1.
            while (index > 0) {
                val element: SerialDescriptor = serialDescriptor.i(serialDescriptor.f() - index)
                val serialElementName: String? = element.a()
                elementDescriptorIndex = elementDescriptorIndex * 31 + (serialElementName?.hashCode() ?: 0)

                index -= 1
            }
            var elementKindHashCode = 1
            var index2 = serialDescriptor.f()
            while (index2 > 0) {
                val kind: ElementKind? = serialDescriptor.i(serialDescriptor.f() - index2).e()
                elementKindHashCode = elementKindHashCode * 31 + (kind?.hashCode() ?: 0)

                index2 -= 1
            }
            return (descriptorHashCode * 31 + elementDescriptorIndex) * 31 + elementKindHashCode
        }

        @JvmStatic
        fun cancelScope(scope: ScopeOwner) {
            // Cancels whatever LayoutUtil.ownerOf returns for the scope.
            LayoutUtil.ownerOf(scope).cancel()
        }

        @JvmStatic
        fun flowOf(vararg flows: DataFlow): MergedFlow {
            val marker = FlowDefaults.marker
            // With no arguments, the merged flow reads from EmptyIterable.INSTANCE; otherwise it
            // reads from an ArrayIterable over the vararg array starting at index 0.
            val flow: Iterable<*> = if (flows.isEmpty()) EmptyIterable.INSTANCE else ArrayIterable(flows, 0)
            // The capacity -2 is the value bufferedFlow passes through unchanged, and overflow
            // suspends.
            return MergedFlow(flow, EmptyCoroutineContext, -2, OverflowMode.SUSPEND)
        }

        /**
         * Clears fromIndex inclusive up to toIndex exclusive. Example: 2 and 5 clear indexes 2, 3
         * and 4. When fromIndex is not below toIndex nothing is written, and an index outside the
         * array throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun fillNulls(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun runBlockingWith(
            function: Function0<*>, continuation: TaskContinuation
        ): Any? {
            // The function is wrapped in a FunctionTask and run by TaskRunner.run with an empty
            // context and the caller's continuation. Whatever TaskRunner.run returns is passed
            // back.
            return TaskRunner.run(EmptyCoroutineContext, FunctionTask(function, null, 18), continuation)
        }

        @JvmStatic
        fun loadScopeDefaults(receiver: ScopeReceiver) {
            val defaults = ScopeDefaults.INSTANCE
        }

        @JvmStatic
        fun loadTransitionDefaults(receiver: TransitionReceiver) {
            val defaults = TransitionDefaults.INSTANCE
        }

        /**
         * Shares one upstream collection through a shared flow. The sharing configuration supplies
         * upstream, context, buffer size and overflow mode; the shared flow is created with 0 as
         * its first argument; and a SharingTask started in the scope's context feeds it. Callers
         * get a ReadonlyShared view rather than the mutable shared flow.
         */
        @JvmStatic
        fun asyncIn(
            flow: DataFlow,
            scope: TaskScope
        ): ReadonlyShared {
            val config = CommonUtil.configureSharing(flow, 0)
            val shared = CoreUtil.createSharedFlow(0, config.bufferSize, config.overflow as OverflowMode)
            val upstreamContext = config.context as CoroutineContext
            val upstream = config.upstream as DataFlow
            val initialValue = CoreUtil.noValue
            val eager = StartPolicies.eager
            val started = StartPolicies.configured
            // The task starts UNDISPATCHED unless the configured start policy is the eager
            // instance itself, compared by reference; in that case it starts DEFAULT.
            val coroutineStart = if ((started as Any) !== eager) StartMode.UNDISPATCHED else StartMode.DEFAULT
            val coroutineImpl = SharingTask(started, upstream, shared, initialValue, null)
            val newContext = ContextUtil.newContext(scope, upstreamContext)
            val coroutineLazy = coroutineStart == StartMode.LAZY
            val coroutine: CoroutineTask =
                if (coroutineLazy) LazyTask(newContext, coroutineImpl) else ActiveTask(newContext, true)
            // The coroutine object is passed both as the one started and as the receiver, with
            // coroutineImpl as its body.
            coroutine.start(coroutineStart, coroutine, coroutineImpl)
            return ReadonlyShared(shared)
        }

        @JvmStatic
        fun createAnimationSpec(
            mask: Int, initialValue: Any?
        ): AnimationSpecConfig {
            // Bit 2 of mask picks 1500f instead of 400f, and bit 4 drops initialValue to null.
            // Example: mask 6 gives (null, 1500f) and mask 0 gives (initialValue, 400f).
            val value = if ((mask and 2) != 0) 1500f else 400f
            val v = if ((mask and 4) != 0) null else initialValue
            return AnimationSpecConfig(v, value)
        }

        @JvmStatic
        fun toDisplayName(request: EntryPoint): String? {
            // The types are tested in turn, and the first match names the entry point. Any other
            // type reaches ArgumentChecks.throwInternalError, and null comes back only if that
            // call returns.
            if (request is DefaultEntryPoint) return "Default"
            if (request is ConversationExtensionEntryPoint) return "ConversationExtension"
            if (request is ArticleEntryPoint) return "Article"
            if (request is CustomizationApiEntryPoint) return "CustomizationAPI"
            if (request is ShowMessagingEntryPoint) return "ShowMessaging"
            ArgumentChecks.throwInternalError()
            return null
        }

        @JvmStatic
        fun formatFloat(number: Float): String {
            // NaN and the two infinities get fixed strings. Every finite value is rounded to one
            // decimal place and printed with Float.toString.
            if (number.isNaN()) return "NaN"
            if (number.isInfinite()) {
                return if (number < 0) "-Infinity" else "Infinity"
            }

            // effectiveDecimals is 1, so the multiplier is 10. Example: 2.345f scales to 23.45f,
            // rounds to 23 and prints '2.3'. -0.06f scales to -0.6f, Math.round gives -1, and the
            // result prints '-0.1'.
            val effectiveDecimals = max(1, 0)
            val multiplier = 10.0.pow(effectiveDecimals.toDouble()).toFloat()
            val scaled = number * multiplier
            val rounded = Math.round(scaled)
            val result = rounded / multiplier
            return if (effectiveDecimals > 0) result.toString() else result.toInt().toString()
        }

        @JvmStatic
        fun describeSerialDescriptor(serialDescriptor: SerialDescriptor): String {
            // Builds a() followed by the g() values of indexes 0 to f() - 1, inside parentheses
            // and separated by ', '. Example: f() of 2 gives a() + '(' + g(0) + ', ' + g(1) + ')'.
            // f() of 0 gives a() + '()'.
            val range = 0 until serialDescriptor.f()

            return range.joinToString(", ", serialDescriptor.a() + "(", ")") { index: Int ->
                serialDescriptor.g(index)
            }
        }

        /**
         * Always throws; the Nothing return type lets callers use it where a value is expected.
         * Example: 'Painter' gives 'Unsupported type: Painter. If you wish to display this
         * Painter, use androidx.compose.foundation.Image.'
         */
        @JvmStatic
        fun throwUnsupportedType(name: String): Nothing {
            val image = "If you wish to display this $name, use androidx.compose.foundation.Image."
            throw IllegalArgumentException("Unsupported type: $name. $image")
        }

        // Moves a packed text range so that it stays valid after the deleted range is removed.
        @JvmStatic
        fun adjustRange(range: Long, deleted: Long): Long {
            var start: Int = TextRangeUtil.start(range)
            var end: Int = TextRangeUtil.end(range)
            val deletedStart: Int = TextRangeUtil.start(deleted)
            val rangeEnd: Int = TextRangeUtil.end(range)

            // Ranges are half-open, so this test holds only when the two ranges share at least one
            // position. Example: range [5, 10) and deleted [3, 7) overlap without either
            // containing the other. The range then starts at 3 and loses 4 from its end, giving
            // [3, 6), which is where positions 7 to 9 land once four characters are gone.
            if (deletedStart < rangeEnd && TextRangeUtil.start(range) < TextRangeUtil.end(deleted)) {
                if (TextRangeUtil.start(deleted) <= TextRangeUtil.start(range) && TextRangeUtil.end(range) <= TextRangeUtil.end(deleted)) {
                    // the deleted range covers the whole range
                    start = TextRangeUtil.start(deleted)
                    // Example: range [5, 8) inside deleted [4, 9) collapses to the empty range [4,
                    // 4).
                    end = start
                } else if (TextRangeUtil.start(range) <= TextRangeUtil.start(deleted) && TextRangeUtil.end(deleted) <= TextRangeUtil.end(range)) {
                    // the range contains the deleted range
                    end -= TextRangeUtil.length(deleted)
                } else {
                    val overlapStart: Int = TextRangeUtil.start(deleted)
                    if (start >= TextRangeUtil.end(deleted) || overlapStart > start) {
                        // The deletion covers the range's tail, so the range is cut at the
                        // deletion's start. Example: range [5, 10) and deleted [8, 12) give [5,
                        // 8).
                        end = TextRangeUtil.start(deleted)
                    } else {
                        // The deletion covers the range's head, so what survives moves back to the
                        // deletion's start and shrinks by the deleted length.
                        start = TextRangeUtil.start(deleted)
                        end -= TextRangeUtil.length(deleted)
                    }
                }
            } else if (end > TextRangeUtil.start(deleted)) {
                // the deleted range lies before the range
                start -= TextRangeUtil.length(deleted)
                end -= TextRangeUtil.length(deleted)
            }

            // A deletion starting at or after the range's end, such as [10, 12) against [5, 10),
            // arrives here with the range unchanged. A deletion wholly before the range, such as
            // [2, 4), shifts it to [3, 8).
            return TextRangePacker.pack(start, end)
        }

        @JvmStatic
        fun checkImageRequest(imageRequest: ImageRequestSpec) {
            // The checks run in this order: an unbuilt builder, then ImageBitmap, ImageVector and
            // Painter data, then a non-null target. A builder ends the method after its error
            // call. The three unsupported types end it through throwUnsupportedType, which always
            // throws, so the target check only runs for other data.
            if (imageRequest.data is ImageRequestBuilder) {
                ArgumentChecks.throwIllegalArgument(
                    "Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?"
                )
                return
            }
            if (imageRequest.data is BitmapImage) {
                throwUnsupportedType("ImageBitmap")
            }
            if (imageRequest.data is VectorImage) {
                throwUnsupportedType("ImageVector")
            }
            if (imageRequest.data is PainterImage) {
                throwUnsupportedType("Painter")
            }
            if (imageRequest.target != null) {
                ArgumentChecks.throwIllegalArgument(
                    "request.target must be null."
                )
            }
        }

        @JvmStatic
        fun collectNodes(semanticsNode: SemanticsEntry, i: Int, function: EntryVisitor) {
            // Nodes are walked depth first with an explicit stack that starts with room for 16
            // entries. Popping from the end visits the last child of each batch first.
            val stack = EntryStack(arrayOfNulls<SemanticsEntry>(16))
            var children = semanticsNode.children(false, false)
            while (true) {
                stack.addAll(stack.size, children)
                while (true) {
                    var size = stack.size
                    // An empty stack ends the whole walk at once, including the enclosing loop.
                    if (size == 0) return

                    size -= 1
                    val node = stack.removeAt(size) as SemanticsEntry
                    // Excluded and hidden nodes are dropped together with their whole subtree,
                    // because their children are never pushed.
                    if (!CommonUtil.isExcluded(node)) {
                        val element = node.config
                        val semanticsProperty = element.values
                        if (!semanticsProperty.contains(SemanticsKeys.hidden)) {
                            // A visible node without a coordinator stops the walk with an illegal
                            // state error.
                            val coordinator1: NodeCoordinator = node.coordinator()
                                ?: throw Errors.illegalState("Expected semantics node to have a coordinator.")
                            val relativeBoundsInRoot = LayoutUtil.toIntBounds(LayoutUtil.boundsInRoot(coordinator1))
                            // A node whose root bounds have zero or negative width or height is
                            // skipped along with its subtree.
                            if ((relativeBoundsInRoot.left < relativeBoundsInRoot.right) && (relativeBoundsInRoot.top < relativeBoundsInRoot.bottom)) {
                                // A node counts as scrollable only when it has both a scrollBy
                                // action and a scroll range whose maximum is above 0. It is
                                // reported at depth i + 1, and its descendants are searched by the
                                // recursive call, so a nested scrollable gets i + 2.
                                // Non-scrollable nodes pass depth i on unchanged.
                                val scrollAction = element.values.get(SemanticsActions.scrollBy) as Function2<*, *, *>?
                                val scrollRange = semanticsProperty.get(SemanticsKeys.scrollRange) as ScrollRange?
                                if (scrollAction != null && scrollRange != null && (scrollRange.maxValue.invoke() as Number).toFloat() > 0.0f) {
                                    val i1 = i + 1
                                    function.invoke(ScrollableEntry(node, i1, relativeBoundsInRoot, coordinator1))
                                    collectNodes(node, i1, function)
                                } else {
                                    // For any other visible node, its children are loaded and the
                                    // break returns to the outer loop, which appends them to the
                                    // stack before popping resumes.
                                    children = node.children(false, false)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Draws an avatar as an async image clipped to shape, with an optional border and a test
         * tag. changed carries what the caller already knows about each parameter. changed1 marks
         * the parameters that take defaults: bit 2 modifier, 8 width, 0x20 border, 0x80
         * borderWidth and 0x100 shouldLoad. These are gathered into dirty bits so the composer can
         * skip the body, and a restart is registered that replays the call with the resolved
         * values.
         */
        @JvmStatic
        fun AvatarImage(
            name: String,
            modifier: UiModifier?,
            width: Int,
            height: Int,
            border: BorderSpec?,
            shape: ShapeSpec,
            borderWidth: Float,
            shouldLoad: Boolean,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            composer.startGroup(-660675066)
            // Where changed does not already say whether a parameter changed, the composer is
            // asked, and the answer goes into that parameter's bit group, with the higher value
            // meaning changed. For name that is 4 against 2.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(name)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = changed1 and 2
            var modifier1: UiModifier?
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                modifier1 = modifier
            } else if ((changed and 0x30) == 0) {
                modifier1 = modifier
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            } else {
                modifier1 = modifier
            }
            // The 0x180 group is set without asking the composer, and width is compared only when
            // no default was requested for it.
            var dirty1 = dirty or 0x180
            if ((changed and 0xc00) == 0) {
                dirty1 = dirty1 or (if ((changed1 and 8) == 0 && composer.changedInt(width)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty1 = dirty1 or 0x2000
            }
            val borderDefault = changed1 and 0x20
            var border1: BorderSpec?
            if (borderDefault != 0) {
                dirty1 = dirty1 or 0x30000
                border1 = border
            } else if ((0x30000 and changed) == 0) {
                border1 = border
                dirty1 = dirty1 or (if (composer.changed(border)) 131072 else 65536)
            } else {
                border1 = border
            }
            if ((0x180000 and changed) == 0) {
                dirty1 = dirty1 or (if (composer.changed(shape)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty1 = dirty1 or (if ((changed1 and 0x80) == 0 && composer.changedFloat(borderWidth)) 8388608 else 4194304)
            }
            val loadDefault = changed1 and 0x100
            if (loadDefault != 0) {
                dirty1 = dirty1 or 0x6000000
            } else if ((0x6000000 and changed) == 0) {
                dirty1 = dirty1 or (if (composer.changedBoolean(shouldLoad)) 67108864 else 33554432)
            }

            var width1 = width
            var height1 = height
            var borderWidth1 = borderWidth
            var shouldLoad1 = shouldLoad
            // The body runs only when the composer decides it must, given bit 1 of the dirty mask
            // and a comparison of the masked dirty bits with a fixed pattern.
            if (composer.shouldExecute(dirty1 and 1, (0x2492493 and dirty1) != 38347922)) {
                composer.startDefaults()
                var fallbackModifier: UiModifier = EmptyModifiers.EMPTY
                val dirty2: Int
                // When the caller forces reuse and the composer still holds the defaults as valid,
                // the earlier values are kept and only the dirty bits of defaulted parameters are
                // cleared. Otherwise the defaults are computed below.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((changed1 and 8) != 0) {
                        dirty1 = dirty1 and 0x1c00.inv()
                    }
                    dirty2 = if ((changed1 and 0x80) != 0) dirty1 and 0xfe3f1fff.toInt() else dirty1 and 0xe000.inv()
                } else {
                    if (modifierDefault != 0) {
                        modifier1 = fallbackModifier
                    }
                    if ((changed1 and 8) != 0) {
                        // A default width is the resource id of the default avatar drawable, not a
                        // pixel size.
                        width1 = R.drawable.zuia_avatar_default
                        dirty1 = dirty1 and 0x1c00.inv()
                    }
                    // In this branch height1 is always set to the skeleton loader drawable id,
                    // whatever height was passed.
                    height1 = R.drawable.zuia_skeleton_loader_inbound
                    var masked = dirty1 and 0xe000.inv()
                    border1 = if (borderDefault != 0) null else border1
                    if ((changed1 and 0x80) != 0) {
                        // The default borderWidth is read from the avatar image size dimension
                        // through the composer.
                        borderWidth1 = DimenUtil.dimensionResource(R.dimen.zuia_avatar_image_size, composer)
                        masked = dirty1 and 0xfe3f1fff.toInt()
                    }
                    if (loadDefault != 0) {
                        shouldLoad1 = true
                    }
                    dirty2 = masked
                }
                composer.endDefaults()

                // The sized modifier is clipped to shape. The border modifier is built separately
                // on the empty modifier and chained after it with then.
                val modifier2 = RuntimeUtil.clip(androidx.compose.foundation.layout.c.g(modifier1, borderWidth1), shape)
                if (border1 != null) {
                    val bordered = androidx.compose.foundation.a_2.a(fallbackModifier, border1.color, LayoutUtil.rectangleShape)
                    if (bordered != null) {
                        fallbackModifier = bordered
                    }
                }

                // The final int shifts dirty2's bit groups into new positions for the image call,
                // and 900 is passed as it stands.
                CoreUtil.asyncImage(
                    name,
                    androidx.compose.ui.platform.a_2.a(modifier2.then(fallbackModifier), "AvatarTestTag"),
                    null,
                    shouldLoad1,
                    height1,
                    width1,
                    null,
                    null,
                    null,
                    composer,
                    (dirty2 and 0xe) or ((dirty2 shl 3) and 0x1c00) or ((dirty2 shr 12) and 0xe000) or ((dirty2 shl 9) and 0x380000),
                    900
                )
            } else {
                composer.skipToGroupEnd()
            }

            // endRestartGroup returns null when no restart is needed. Otherwise the restart
            // captures the resolved modifier, sizes, border and flags together with the original
            // changed masks.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updater = AvatarImageRestart(
                    name, modifier1, width1, height1, border1, shape, borderWidth1, shouldLoad1, changed, changed1
                )
            }
        }

        @JvmStatic
        fun DrawWithFunction(modifier: UiModifier, function: Function1<*, *>, composer: UiComposer, changed: Int) {
            composer.startGroup(-932836462)
            // The modifier reports 4 or 2 and the function 32 or 16, depending on whether the
            // composer saw a change. Masking with 19 keeps bits 1, 2 and 16, so the second
            // shouldExecute argument is false exactly when bits 2 and 16 are set and bit 1 is
            // clear.
            val changed1 = (if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changedInstance(function)) 32 else 16)
            if (composer.shouldExecute(changed1 and 1, (changed1 and 19) != 18)) {
                ElementKind.spacer(composer, androidx.compose.ui.draw.a_2.a(modifier, function))
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart replays the call with the same modifier, function and caller's
                // changed mask.
                scope.updater = DrawContentRestart(modifier, function, changed, 0)
            }
        }

        @JvmStatic
        fun unitScale(): ScalePair {
            // Each call returns a new pair of 1.0f scales.
            return ScalePair(1.0f, 1.0f)
        }

        @JvmStatic
        fun rememberUpdatedFunction(obj: Any?, function: Function1<*, *>, composer: UiComposer) {
            // A new entry replaces the remembered one when obj differs from the previous pass or
            // nothing has been remembered yet. Otherwise the earlier entry and its earlier
            // function stay, even if a different function was passed.
            val invalid = composer.changed(obj)
            val rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === ComposerSlots.EMPTY) {
                composer.updateRememberedValue(DisposableEffectEntry(function))
            }
        }

        @JvmStatic
        fun rememberUpdatedArray(objArr: Array<Any?>, function: Function1<*, *>, composer: UiComposer) {
            // Boolean or evaluates both sides, so composer.changed runs for every element, and
            // each key is recorded even after an earlier one reported a change.
            val result = objArr.fold(false) { acc, el ->
                acc or composer.changed(el)
            }
            val rememberedValue = composer.rememberedValue()
            if (!result && rememberedValue !== ComposerSlots.EMPTY) {
                return
            }
            composer.updateRememberedValue(DisposableEffectEntry(function))
        }

        @JvmStatic
        fun rememberOneKeyEffect(
            composer: UiComposer, obj: Any?, function: Function2<*, *, *>
        ) {
            // The apply context is read before the key check and stored in the new entry together
            // with the function.
            val applyContext = composer.applyContext
            val invalid = composer.changed(obj)

            val rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === ComposerSlots.EMPTY) {
                composer.updateRememberedValue(LaunchedEffectEntry(applyContext, function))
            }
        }

        @JvmStatic
        fun rememberTwoKeyEffect(
            key1: Any?,
            key2: Any?,
            function: Function2<*, *, *>,
            composer: UiComposer
        ) {
            val applyContext = composer.applyContext
            // or is used rather than ||, so both keys are compared on every pass.
            val invalid = composer.changed(key1) or composer.changed(key2)

            val rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === ComposerSlots.EMPTY) {
                composer.updateRememberedValue(LaunchedEffectEntry(applyContext, function))
            }
        }

        @JvmStatic
        fun kSerializerPair(serializer1: KSerializer<*>, serializer2: KSerializer<*>): EntrySerializer = EntrySerializer(
            serializer1, serializer2, 1
        )

        @JvmStatic
        fun bindWithFunction(function: Function0<*>, composer: UiComposer) {
            val returnValues = composer.changeWriter.changeList.operations
            // The function is not called here. It is recorded as the argument of a sideEffect
            // operation in the composer's pending change list.
            returnValues.push(Operations.sideEffect)

            RuntimeUtil.setArgument(returnValues, 0, function)
        }

        @JvmStatic
        fun joinToStringWithLimit(myValues: Array<Any?>, offset: Int, size: Int, listeners: CollectionBase?): String {
            // Prints size elements starting at offset, in the style of a list's toString. An
            // element that is the listeners object itself prints as '(this Collection)', so a
            // collection holding itself does not recurse into its own toString. Example: values
            // [a, b, c], offset 1, size 2 give '[b, c]', and size 0 gives '[]'.
            val builder = StringBuilder(size * 3 + 2)
            builder.append("[")
            for (i in 0 until size) {
                if (i > 0) {
                    builder.append(", ")
                }
                val entry = myValues[offset + i]
                if (entry === listeners) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(entry)
                }
            }
            builder.append("]")
            return builder.toString()
        }

        @JvmStatic
        fun bundlePagesEqual(
            bundle1: Bundle?, bundle2: Bundle?
        ): Boolean {
            // Only the PAGE and PAGE_SIZE ints are compared, each read as -1 when absent. The same
            // reference, including two nulls, counts as equal, and a null bundle equals a bundle
            // that has neither key. Example: null against a bundle with PAGE 0 is false, while two
            // bundles that differ only in other keys are equal.
            return if (bundle1 === bundle2) {
                true
            } else if (bundle1 == null) {
                bundle2!!.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle2.getInt(
                    "android.media.browse.extra.PAGE_SIZE", -1
                ) == -1
            } else if (bundle2 == null) {
                bundle1.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle1.getInt(
                    "android.media.browse.extra.PAGE_SIZE", -1
                ) == -1
            } else {
                bundle1.getInt("android.media.browse.extra.PAGE", -1) == bundle2.getInt(
                    "android.media.browse.extra.PAGE", -1
                ) && bundle1.getInt(
                    "android.media.browse.extra.PAGE_SIZE", -1
                ) == bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1)
            }
        }

        @JvmStatic
        fun deferredToListenableFuture(deferred: DeferredTask): FutureHandle {
            // The completer's cancellation signal is set before the future is created, and the
            // future is linked back into the completer before the callback is registered.
            val completer = CompleterState()
            completer.cancellationSignal = ResolvableSignal()

            val future = FutureHandle(completer)
            completer.future = future
            completer.tag = Errors::class.java

            try {
                // The completion callback is registered on the deferred. If registering throws,
                // the future fails with that exception and is still returned. The tag starts as
                // the Errors class and becomes the string label only once registration has
                // succeeded.
                deferred.invokeOnCompletion(CompletionCallback(12, completer, deferred))
                completer.tag = "Deferred.asListenableFuture"
            } catch (throwable: Exception) {
                future.setException(throwable)
            }

            return future
        }

        @JvmStatic
        fun bufferedFlow(flow: DataFlow?, i: Int): DataFlow? {
            var onBufferOverflow = OverflowMode.SUSPEND
            // -2 passes through with SUSPEND, and -1 becomes capacity 0 with DROP_OLDEST. Any
            // other negative value goes to FlowErrors.illegalArgument, and null is returned if
            // that call returns. A non-negative size is kept with SUSPEND; for example, 64 gives
            // capacity 64.
            val capacity = when (i) {
                -2 -> i
                -1 -> {
                    onBufferOverflow = OverflowMode.DROP_OLDEST
                    0
                }

                else -> {
                    if (i < 0) {
                        FlowErrors.illegalArgument(
                            "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $i"
                        )
                        return null
                    }
                    i
                }
            }
            // A FusibleFlowBase is fused with the new capacity and mode instead of being wrapped
            // again. Any other flow, null included, is wrapped in a BufferedDataFlow with an empty
            // context.
            return when (flow) {
                is FusibleFlowBase -> RuntimeUtil.fuse(
                    flow, null, capacity, onBufferOverflow, 1
                )
                else -> BufferedDataFlow(capacity, onBufferOverflow, flow, EmptyCoroutineContext)
            }
        }

        // Fills a two-level Huffman lookup table: a root table of 2^bitSz entries and sub-tables for longer codes.
        @JvmStatic
        fun buildHuffmanTable(
            tableThingOff: Int,
            bitSz: Int,
            tableThing: IntArray,
            codeLengths: IntArray,
            codeCount: Int
        ) {
            // Each codeLengths entry from 0 to codeCount - 1 must lie in 0..15, because the
            // per-length arrays have 16 slots. tableThing must hold the root table and every
            // sub-table from tableThingOff on. Each table entry keeps a code length, counted
            // within its own table, in the high 16 bits and a symbol in the low 16 bits.
            val currentCode = IntArray(codeCount)
            val currentOpFlags = IntArray(16)
            val currentSymbolIndices = IntArray(16)
            var codeValue = 0
            var bitPosition = 0

            var templ: Int
            var rem: Int

            // sort the symbols by code length
            for (x in 0 until codeCount) currentOpFlags[codeLengths[x]]++
            currentSymbolIndices[1] = 0
            // currentSymbolIndices becomes the start offset of each length's group in currentCode
            // and is advanced past each placed symbol. Symbols therefore end up ordered by length
            // and, within a length, by symbol value. Example: lengths [2, 1, 2] give currentCode
            // [1, 0, 2].
            for (i in 1 until 15) currentSymbolIndices[i + 1] = currentSymbolIndices[i] + currentOpFlags[i]
            for (a in 0 until codeCount) {
                if (codeLengths[a] != 0) {
                    currentCode[currentSymbolIndices[codeLengths[a]]] = a
                    currentSymbolIndices[codeLengths[a]]++
                }
            }
            templ = 1 shl bitSz
            // After placement, currentSymbolIndices[15] equals the number of symbols with a
            // nonzero length, so 1 means there is exactly one code. In that case the root entries
            // hold the bare symbol with no length bits.
            if (currentSymbolIndices[15] == 1) {
                // a single symbol fills the whole root table
                for (i in 0 until templ) tableThing[tableThingOff + i] = currentCode[0]
                return
            }

            // codes that fit into the root table
            var incrValue = 2
            for (i in 1..bitSz) {
                while (currentOpFlags[i] > 0) {
                    // Only the lowest i index bits belong to a code of length i, so its entry
                    // repeats every 2^i slots, starting from the bit-reversed code in codeValue.
                    // Example: with bitSz 3, a length-1 code at codeValue 0 fills slots 6, 4, 2
                    // and 0.
                    val code = (i shl 16) or currentCode[bitPosition++]
                    var x = templ
                    do {
                        x -= incrValue
                        tableThing[tableThingOff + codeValue + x] = code
                    } while (x > 0)

                    rem = 1 shl (i - 1)
                    // This is a bit-reversed increment: it clears set bits from the top down and
                    // then sets the first clear one. Example: for i = 2, codeValue goes 0, 2, 1,
                    // 3.
                    while ((codeValue and rem) != 0) rem = rem shr 1
                    codeValue = (codeValue and (rem - 1)) + rem
                    currentOpFlags[i]--
                }
                incrValue = incrValue shl 1
            }

            // longer codes go into sub-tables linked from the root table
            incrValue = 2
            val mask = templ - 1
            var blockStart = -1
            var tableOffset = tableThingOff
            var i = bitSz + 1
            while (i <= 15) {
                while (currentOpFlags[i] > 0) {
                    var low = codeValue and mask
                    // Codes that share the same low bitSz bits share one sub-table. A new low
                    // value opens the next sub-table right after the previous one, and the first
                    // opens right after the root table.
                    if (low != blockStart) {
                        tableOffset += templ
                        var left = 1 shl (i - bitSz)
                        var numBitsOfCode = i
                        // The sub-table widens one bit at a time until the codes of the current
                        // and longer lengths fill its slots. left counts the slots still free at
                        // each width.
                        while (numBitsOfCode < 15) {
                            val remaining = left - currentOpFlags[numBitsOfCode]
                            if (remaining <= 0) break
                            numBitsOfCode++
                            left = remaining shl 1
                        }
                        val subTableBits = numBitsOfCode - bitSz
                        templ = 1 shl subTableBits
                        // The root slot links to the sub-table: its high half holds bitSz plus the
                        // sub-table's width in bits, and its low half the distance from that root
                        // slot to the sub-table's start.
                        tableThing[tableThingOff + low] =
                            ((subTableBits + bitSz) shl 16) or (tableOffset - tableThingOff - low)
                    } else {
                        low = blockStart
                    }

                    // Inside the sub-table, the position comes from the code bits above the first
                    // bitSz. Entries repeat every 2^(i - bitSz) slots, because incrValue restarted
                    // at 2 for length bitSz + 1.
                    val fillPos = tableOffset + (codeValue shr bitSz)
                    val code = ((i - bitSz) shl 16) or currentCode[bitPosition++]
                    var x = templ
                    do {
                        x -= incrValue
                        tableThing[fillPos + x] = code
                    } while (x > 0)

                    rem = 1 shl (i - 1)
                    while ((codeValue and rem) != 0) rem = rem shr 1
                    codeValue = ((rem - 1) and codeValue) + rem

                    currentOpFlags[i]--
                    blockStart = low
                }
                incrValue = incrValue shl 1
                ++i
            }
        }

        // Collects the flow and returns the upstream error, or rethrows errors that came from the collector.
        @JvmStatic
        suspend fun collectSafely(flow: DataFlow, collector: DataCollector): Throwable? {
            // CatchingCollector fills downstreamError with whatever the collector itself threw, so
            // the catch below can tell collector failures apart from upstream ones.
            val downstreamError = ValueRef(0)
            try {
                flow.collect(CatchingCollector(collector, downstreamError))
            } catch (e: Throwable) {
                val fromDownstream = downstreamError.value as Throwable?
                if (fromDownstream == null || fromDownstream != e) {
                    val job = coroutineContext[JobKeys.JOB] as JobHandle?
                    val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
                    if (cancellation == null || cancellation != e) {
                        // With no collector error, e came from upstream and is returned rather
                        // than thrown.
                        if (fromDownstream == null) {
                            return e
                        }
                        // When both sides failed, the collector's error wins over an upstream
                        // cancellation, which is attached to it as suppressed. Otherwise the
                        // upstream error is thrown with the collector's error suppressed.
                        if (e is CancellationException) {
                            ThrowableUtil.addSuppressed(fromDownstream, e)
                            throw fromDownstream
                        }
                        ThrowableUtil.addSuppressed(e, fromDownstream)
                        throw e
                    }
                }
                throw e
            }
            // Normal completion returns null.
            return null
        }

        @JvmStatic
        fun withContext(context: EmptyCoroutineContext, composer: UiComposer): TaskScope {
            // The scope joins the composer's apply context with the given context, which the
            // parameter type limits to EmptyCoroutineContext.
            return ComposedScope(
                composer.applyContext, context
            )
        }

        @JvmStatic
        fun ensureShared(sharedFlow: DataFlow?): DataFlow {
            // A StateDataFlow or DistinctDataFlow comes back as the same instance. Anything else,
            // null included, is wrapped in a new DistinctDataFlow, so calling this on its own
            // result does not stack wrappers.
            if (sharedFlow is StateDataFlow) return sharedFlow
            if (sharedFlow is DistinctDataFlow) return sharedFlow

            return DistinctDataFlow(sharedFlow)
        }

        @JvmStatic
        fun emptyToNull(collection: List<*>): Collection<*>? {
            // A non-empty list comes back as the same instance, not a copy.
            return if (collection.isEmpty()) null else collection
        }

        @JvmStatic
        fun filterNotBlank(strs: Iterable<CharSequence>): ArrayList<CharSequence> {
            // Non-blank sequences are kept in their original order, while empty and
            // whitespace-only ones are dropped. Example: ['a', '', '  ', 'b'] gives ['a', 'b'].
            val destination: ArrayList<CharSequence> = ArrayList()
            for (stringValue in strs) {
                if (!stringValue.isBlank()) {
                    destination.add(stringValue)
                }
            }
            return destination
        }

        @JvmStatic
        suspend fun firstOrNullValue(flow: DataFlow): Any? {
            // result is seeded with the FlowSymbols.NULL sentinel, so a null first element can be
            // told apart from no element at all. Only an AbortCollection owned by this collector
            // is swallowed, after which ensureActive checks the coroutine is still active. With no
            // element, ElementErrors.noSuchElement is called, and null is returned only if it
            // returns.
            val noValue = FlowSymbols.NULL
            val result = ValueRef(0)
            result.value = noValue
            val collector = FirstValueCollector(0, result)
            try {
                flow.collect(collector)
            } catch (abort: AbortCollection) {
                if (abort.owner !== collector) {
                    throw abort
                }
                JobUtil.ensureActive(coroutineContext)
            }
            val value = result.value
            if (value !== noValue) {
                return value
            }
            ElementErrors.noSuchElement("Expected at least one element")
            return null
        }

        @JvmStatic
        suspend fun firstMatch(flow: DataFlow, predicate: Function2<*, *, *>): Any? {
            // Uses the same sentinel and abort handling as firstOrNullValue, with the predicate
            // held by PredicateCollector. Whether the flow was empty or nothing was stored, the
            // result reaches noSuchElement.
            val noValue = FlowSymbols.NULL
            val result = ValueRef(0)
            result.value = noValue
            val collector = PredicateCollector(4, predicate, result)
            try {
                flow.collect(collector)
            } catch (abort: AbortCollection) {
                if (abort.owner !== collector) {
                    throw abort
                }
                JobUtil.ensureActive(coroutineContext)
            }
            val value = result.value
            if (value !== noValue) {
                return value
            }
            ElementErrors.noSuchElement("Expected at least one element matching the predicate")
            return null
        }

        @JvmStatic
        suspend fun firstElementOrNull(flow: DataFlow): Any? {
            // Unlike the two methods above, there is no sentinel and no error: whatever the
            // collector left in result is returned, so an empty flow yields the ValueRef's initial
            // value.
            val result = ValueRef(0)
            val collector = FirstValueCollector(1, result)
            try {
                flow.collect(collector)
            } catch (abort: AbortCollection) {
                if (abort.owner !== collector) {
                    throw abort
                }
                JobUtil.ensureActive(coroutineContext)
            }
            return result.value
        }

        @JvmStatic
        fun getInstance(context: Context): ProviderFuture {
            val holder: ProviderHolder = ProviderHolder.INSTANCE
            var downloader: FutureHandle

            // The init future is created once per ProviderHolder, under its lock, from the first
            // caller's context. Later calls reuse it, even with another context.
            synchronized(holder.lock) {
                downloader = holder.initFuture
                    ?: run {
                        val initializer = ProviderInitializer(context)
                        val newDownloader = FutureUtil.create(InitTask(10, holder, initializer))
                        holder.initFuture = newDownloader
                        newDownloader
                    }
            }

            // Each call derives a new future by transforming the shared init future with a mapping
            // built from its own context, run on the executor from ExecutorUtil.directExecutor.
            val memoizingSupplier = ContextTask(context, 1)
            val supplier = MappingTask(memoizingSupplier, 19)
            val newPipeSettings = ExecutorUtil.directExecutor()
            val requestExecutor = FutureTransforms.transform(downloader, TransformFunction(supplier, 9), newPipeSettings)

            return requestExecutor
        }

        @JvmStatic
        fun chooseTheme(context: Context, themeProvider: ThemeProvider, defaultTheme: ThemeSpec, nightTheme: ThemeSpec): ThemeResult? {
            // Mode 2 forces the dark theme and mode 1 the light one. Any other mode follows the
            // system night setting.
            val ordinal = NightModeSetting.mode
            val str = if (ordinal == 2) {
                ThemeUtil.resolve(context, themeProvider.darkTheme, nightTheme)

            } else if (ordinal == 1) {
                ThemeUtil.resolve(context, themeProvider.lightTheme, defaultTheme)

            } else {
                // Masking uiMode with 48 keeps the night bits. 32 selects dark, while 16, 0 and
                // any other value select light.
                val i: Int = context.getResources().getConfiguration().uiMode and 48
                val i2 = 16
                if (i != 0) {
                    if (i != i2) {
                        if (i != 32) {
                            ThemeUtil.resolve(context, themeProvider.lightTheme, defaultTheme)
                        } else {
                            // UI_MODE_NIGHT_YES
                            ThemeUtil.resolve(context, themeProvider.darkTheme, nightTheme)
                        }
                    } else {
                        // UI_MODE_NIGHT_NO
                        ThemeUtil.resolve(context, themeProvider.lightTheme, defaultTheme)
                    }
                } else {
                    // UI_MODE_NIGHT_UNDEFINED
                    ThemeUtil.resolve(context, themeProvider.lightTheme, defaultTheme)
                }
            }

            return str
        }

        @JvmStatic
        fun serializerOrWrap(serializer: KSerializer<*>): KSerializer<*> {
            // A serializer whose descriptor reports c() as true is returned as is. Any other is
            // wrapped in a new NullableSerializerWrapper.
            return if (serializer.descriptor.c()) {
                serializer
            } else {
                NullableSerializerWrapper(serializer)
            }
        }
    }
}
