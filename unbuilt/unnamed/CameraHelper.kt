/*
 * Bundles unrelated helpers behind one class whose integer kind, fixed by the constructor, decides
 * what the two untyped slots primary and secondary hold and so which methods make sense: camera2
 * access and capture-result state mapping, emoji handling for an EditText, seek-bar drawable
 * rebuilding, action-mode forwarding, intent delivery to a service, JSON envelopes, device facts,
 * file downloads and image binarization. Every method casts a slot to the type it expects, so
 * calling it on an instance built for another kind fails at that cast. Some methods write back
 * into the slots as a cache (binarize, wrapDrawable, release), and the companion keeps one shared
 * service connection guarded by LOCK.
 */
package unnamed

import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapShader
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.InputConfiguration
import android.hardware.camera2.params.OutputConfiguration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AbsSeekBar
import android.widget.EditText
import androidx.appcompat.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.Pair
import kotlin.text.StringsKt
import kotlinx.serialization.json.JsonElement
import zendesk.conversationkit.android.internal.rest.SunshineConversationsApi

/**
 * Each instance serves one role chosen at construction, and both ActionModeCallback and
 * CaptureResultSource are implemented by casting the slots, so the interface methods only work for
 * instances whose slots hold an action-mode callback and delegate, or capture tags and a
 * CaptureResult.
 */
class CameraHelper : ActionModeCallback, CaptureResultSource {
    /**
     * Role tag set once by every constructor; applyStyle branches on kind 1 and toString on kinds
     * 4 and 19, while other methods rely on the caller having built the matching kind.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot; its type depends on kind, for example a Context for kind 2, a
     * CameraManager for kind 28 or a lock object for kind 21. Methods that synchronize on it need
     * it non-null.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot; its type depends on kind. binarize and wrapDrawable fill it lazily when
     * it is null, so it also serves as a cache.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds the empty starting state for a handful of kinds; any kind not listed gets two fresh
     * Rect objects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                this.secondary = EntryList()
            }
            12 -> {
                this.primary = IndexedFactory(6)
                this.secondary = Range3(0, 0, 0)
            }
            13 -> {
                this.primary = IndexedFactory(7)
                this.secondary = LayoutState(0, 0, 0, 0, false, false)
            }
            20 -> {
                this.primary = TypedFactory(29)
                this.secondary = TextState("", false, null, null, null)
            }
            21 -> {
                // Kind 21 pairs a lock object with an insertion-ordered map; addCharacteristics
                // and getAllCharacteristics synchronize on primary before touching the map in
                // secondary.
                this.primary = ReentrantLock()
                this.secondary = LinkedHashMap<Any, Any>()
            }
            29 -> {
                this.primary = Any()
                this.secondary = LinkedHashMap<Any, Any>()
                HashSet<Any>()
            }
            else -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
        }
    }

    /**
     * Sets only kind, leaving both slots null for the caller to fill.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
    }

    /**
     * Kind 17 keeps the JSON format in primary, which parseJson and encodeJson use to decode and
     * encode.
     */
    constructor(ysAuthParametersKey: JsonFormat) {
        this.kind = 17
        this.primary = ysAuthParametersKey
        this.secondary = CollectionUtils.of(arrayOf("long-polling", "callback-polling", "iframe", "websocket"))
    }

    constructor(
        keyGeneratorFactory: String,
        settingsManager: SunshineConversationsApi,
    ) {
        // Kind 10 keeps the string and the API object as given, without validation.
        this.kind = 10
        this.primary = keyGeneratorFactory
        this.secondary = settingsManager
    }

    constructor(mContextWrapper: ServiceContext, clock: ScopeProvider, wrapped: TokenUpdater) {
        this.kind = 15
        this.primary = mContextWrapper
        // Kind 15: primary keeps the service context for downloadFile, and secondary becomes a
        // state holder built from its preference store, the token updater and the scope provider.
        val prefs = mContextWrapper.preferences as PreferenceStore
        this.secondary = StateFlows.create(TokenFlow(prefs, wrapped, 0), clock)
    }

    constructor(captureSession: CameraCaptureSession, runnableExecutor: CaptureSessionState) {
        // Kind 26 backs setRepeatingRequest2 and captureBurst2: primary is the live session,
        // secondary supplies the handler that capture callbacks run on.
        this.kind = 26
        this.primary = captureSession
        this.secondary = runnableExecutor
    }

    constructor(device: CameraDevice, imageDimension: DeviceState) {
        // Kind 27 backs createCaptureSession: primary is the opened device, secondary supplies the
        // handler for session callbacks.
        this.kind = 27
        this.primary = device
        this.secondary = imageDimension
    }

    constructor(context: Context, rectLArea: CameraManagerState) {
        this.kind = 28
        // Kind 28 looks up the camera system service once here; openCamera2, the
        // availability-callback methods and getCameraCharacteristics2 all use it with the handler
        // held in secondary.
        this.primary = context.getSystemService("camera") as CameraManager
        this.secondary = rectLArea
    }

    constructor(editText: EditText) {
        this.kind = 8
        this.primary = editText
        // Kind 8 pairs the EditText with an emoji helper; applyStyle, wrapInputConnection,
        // setEmojiEnabled and wrapKeyListener read them.
        this.secondary = EmojiEditTextHelper(editText)
    }

    constructor(context: Context) {
        this.kind = 2
        // Kind 2 backs handleIntent, which runs its start-service work on the TaskExecutor kept in
        // secondary.
        this.primary = context
        this.secondary = TaskExecutor()
    }

    constructor(view: View) {
        this.kind = 0
        this.primary = view
        // Kind 0: secondary holds a lazy value created with this instance, and
        // getInputMethodManager reads it.
        this.secondary = Lazies.create(LazyMode.NONE, ServiceLookup(this, 3))
    }

    @Throws(CameraAccessFailure::class)
    constructor(context: Context, cameraManager: Any?, cameraIds: LinkedHashSet<*>) {
        this.kind = 25
        val coordinator = CameraCoordinator(27)
        this.primary = HashMap<String, Any>()
        this.secondary = coordinator
        val manager = if (cameraManager is CameraManagerWrapper) {
            cameraManager
        } else {
            CameraManagerWrapper.from(context, ThreadUtils.mainHandler())
        }
        // The map is keyed by camera id; a repeated id in the set cannot occur, so each id gets
        // exactly one entry.
        for (id in cameraIds as LinkedHashSet<String>) {
            (this.primary as HashMap<String, Any>).put(
                id,
                CameraInfoEntry(context, id, manager, this.secondary as CameraCoordinator),
            )
        }
    }

    constructor(configSource: CameraConfigSource) {
        // Kind 24 keeps the config source in secondary and leaves primary null.
        this.kind = 24
        this.secondary = configSource
        this.primary = null
    }

    /**
     * General form used when the caller already has both slot values, for example kind 1 with an
     * AbsSeekBar or kind 19 with a holder for binarize.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(
        drawBounds: ActivityDelegate,
        settingsManager: ActionModeCallback,
    ) {
        // Kind 7 wraps an action-mode callback: primary gets the wrapped callback the interface
        // methods forward to, secondary the activity delegate whose views they update.
        this.kind = 7
        this.secondary = drawBounds
        this.primary = settingsManager
    }

    /**
     * Reads the app-specific locale on API 33 and later, falling back to the default locale when
     * none is set or on older versions; any exception yields "unknown".
     */
    fun getAppLanguage(): String {
        return try {
            val context = this.primary as Context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val appLocales = context.getSystemService(LocaleManager::class.java).getApplicationLocales()
                if (appLocales != null && !appLocales.isEmpty()) appLocales.get(0).toLanguageTag() else Locale.getDefault().toLanguageTag()
            } else {
                Locale.getDefault().toLanguageTag()
            }
        } catch (ex: Exception) {
            AppLog.warn("Device", "Error getting app language", ex)
            "unknown"
        }
    }

    /**
     * Copies camera characteristics into the map in secondary under the lock in primary, iterating
     * a snapshot of the id set in its order. An access failure midway is rethrown as
     * InitializationException, and entries stored before it stay in the map.
     */
    @Throws(InitializationException::class)
    fun addCharacteristics(cameraMetadataMap: CameraMetadataSource) {
        synchronized(this.primary!!) {
            try {
                for (next in LinkedHashSet<String>(cameraMetadataMap.cameraIds)) {
                    CameraLog.isDebugEnabled("CameraRepository")
                    (this.secondary as LinkedHashMap<String, Any?>).put(next, cameraMetadataMap.getCharacteristics(next))
                }
            } catch (e: CameraAccessFailure) {
                throw InitializationException(e)
            }
        }
    }

    /**
     * True only when an active network exists and reports connected; any exception is logged and
     * counts as offline.
     */
    fun isNetworkConnected(): Boolean {
        return try {
            val cm = (this.primary as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.getActiveNetworkInfo()
            activeNetwork != null && activeNetwork.isConnected()
        } catch (ex: Exception) {
            AppLog.warn("Device", "Exception while getting system connectivity service", ex)
            false
        }
    }

    /**
     * Kind 1 rebuilds a seek bar's indeterminate and progress drawables; every other kind treats
     * primary as an EditText and reads the emojiCompatEnabled attribute, defaulting to enabled
     * when the attribute is absent.
     */
    fun applyStyle(attrs: AttributeSet?, defStyleAttr: Int) {
        if (this.kind != 1) {
            val input = this.primary as EditText
            val attrs0 = input.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0)
            val z: Boolean
            try {
                z =
                    if (attrs0.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                        attrs0.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true)
                    } else true
            } finally {
                attrs0.recycle()
            }
            setEmojiEnabled(z)
            return
        }
        val seekBar = this.primary as AbsSeekBar
        val context = seekBar.context
        // drawableAttrs lists the indeterminate drawable first and the progress drawable second,
        // so index 0 and 1 below follow that order.
        val a = StyledAttributes.obtain(context, attrs, drawableAttrs, defStyleAttr)
        var tempDrawable = a.getDrawable(0)
        if (tempDrawable != null) {
            // An animated indeterminate drawable is rebuilt frame by frame so each frame becomes a
            // clipped rounded shape; level 10000 is the full level for a ClipDrawable, so frames
            // show unclipped.
            if (tempDrawable is AnimationDrawable) {
                val frameCount = tempDrawable.numberOfFrames
                val wrapped = AnimationDrawable()
                wrapped.isOneShot = tempDrawable.isOneShot
                for (i in 0 until frameCount) {
                    val frame = wrapDrawable(tempDrawable.getFrame(i), true)
                    frame.level = 10000
                    wrapped.addFrame(frame, tempDrawable.getDuration(i))
                }
                wrapped.level = 10000
                tempDrawable = wrapped
            }
            seekBar.indeterminateDrawable = tempDrawable
        }
        val progressDrawable = a.getDrawable(1)
        // The progress drawable itself is not clipped at the top level; inside a LayerDrawable,
        // wrapDrawable clips only the progress and secondaryProgress layers.
        if (progressDrawable != null) { seekBar.progressDrawable = wrapDrawable(progressDrawable, false) }
        a.recycle()
    }

    /**
     * Returns null for a null connection, passes an existing emoji connection through unchanged,
     * and otherwise wraps it with the EditText held by the helper's implementation.
     */
    fun wrapInputConnection(connection: InputConnection?, info: EditorInfo): EmojiInputConnection? {
        val helper = this.secondary as EmojiEditTextHelper
        val result: InputConnection?
        if (connection == null) {
            result = null
        } else {
            val impl = helper.helperImpl as ValueHolder
            result = if (connection !is EmojiInputConnection) EmojiInputConnection(info, connection, impl.second as EditText) else connection
        }
        return result as EmojiInputConnection?
    }

    /**
     * Status 0 is success and posts the typeface to the callback through the executor; any other
     * status posts a failure carrying that status code.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val executor = this.secondary as CallbackExecutor
        val callback = this.primary as FontCallback
        val status = result.status
        if (status == 0) {
            executor.execute(CallbackRunnable(4, callback, result.typeface))
            return
        }
        executor.execute(FailureRunnable(status, callback, 0))
    }

    @Throws(CameraAccessError::class)
    fun openCamera2(
        cameraId: String,
        executor: Executor,
        callback: CameraDevice.StateCallback,
    ) {
        // The platform callback is wrapped so the caller's callback runs on the given executor,
        // while the platform delivers to the handler held in secondary.
        val stateCallback = ExecutorStateCallback(executor, callback)
        val state = this.secondary as CameraManagerState
        try {
            (this.primary as CameraManager).openCamera(cameraId, stateCallback, state.handler)
        } catch (e: CameraAccessException) {
            throw CameraAccessError(e)
        }
    }

    /**
     * Returns null for null input, for text that fails both leading checks against "{" and "[",
     * and for any exception while decoding, so callers never see a parse error.
     */
    fun parseJson(json: String?): JsonElement? {
        if (json == null) {
            return null
        }
        return try {
            if (!kotlin.text.e.m(json, "{", false) && !kotlin.text.e.m(json, "[", false)) {
                null
            } else {
                (this.primary as JsonFormat).decode(json, ElementSerializer.INSTANCE) as JsonElement
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Turns a base64 raw-data extra into a byte-array "rawData" extra and removes the encoded one
     * before delivery.
     */
    fun handleIntent(intent: Intent): Task<*> {
        val rawData64 = intent.getStringExtra("gcm.rawData64")
        if (rawData64 != null) {
            intent.putExtra("rawData", Base64.decode(rawData64, Base64.DEFAULT))
            intent.removeExtra("gcm.rawData64")
        }
        val context = this.primary as Context
        val executor = this.secondary as TaskExecutor
        // With API 26+ behaviour in force and no foreground flag, delivery goes through the shared
        // service connection; in that branch foreground is false, so dispatchIntent takes its
        // non-wakeful path.
        val restricted = PlatformVersion.isAtLeastO() && context.applicationInfo.targetSdkVersion >= 26
        val foreground = (intent.flags and Intent.FLAG_RECEIVER_FOREGROUND) != 0
        if (restricted && !foreground) {
            return dispatchIntent(context, intent, foreground)
        }
        // Otherwise the start-service callable runs on the task executor and its result is chained
        // into the fallback continuation on the same executor.
        return Tasks.call(executor, StartServiceCallable(0, context, intent)).continueWithTask(
            executor,
            StartServiceFallback(context, intent, foreground),
        )
    }

    /**
     * Returns a FileResult when a file with the computed local name already exists in the
     * application's external documents location; otherwise queues a download and returns
     * DownloadQueued without waiting for it.
     */
    suspend fun downloadFile(
        url: String,
        fileName: String,
        authorization: String?,
        ownerId: String,
        itemId: String,
    ): Any? {
        val service = this.primary as ServiceContext
        val nameExtension = "." + StringsKt.S(fileName, ".")
        val urlExtension = "." + StringsKt.S(url, ".")
        // When the two extracted extensions differ, the one from the URL wins.
        val extension = if (nameExtension != urlExtension) urlExtension else nameExtension
        // The owner and item ids are appended to the local name so the same file name for
        // different items maps to different local files.
        val suffix = Concat.concat4("_", ownerId, "_", itemId)
        val localName = Concat.concat3(StringsKt.V(fileName), suffix, extension)
        val location = StorageLocation(StorageType.APPLICATION_EXTERNAL_STORAGE, DirectoryType.DOCUMENTS)
        val storage = service.storage as ValueHolder
        // The existence check runs on the dispatcher held by the storage object rather than on the
        // caller's context.
        val file = ThreadUtils.runWithContext(
            storage.third as DispatcherContext,
            FileLookupTask(location, localName, storage, null, 4),
        ) as File?
        if (file != null) {
            return FileResult(file)
        }
        val uri = Uri.parse(url)
        val resolvedName = UriUtils.resolveName(uri)
        // The Authorization header is sent only when a value is given; otherwise an empty header
        // map is used.
        var headers: Map<*, *>? = if (authorization == null) null else Maps.singletonMap(Pair("Authorization", authorization))
        if (headers == null) {
            headers = EmptyHeaders.INSTANCE
        }
        val request = DownloadRequest(url, localName, 2, location, resolvedName, headers, 64)
        val info = DownloadInfo(localName, ownerId, itemId)
        service.download(info, request, DownloadMode.DEFAULT)
        return DownloadQueued.INSTANCE
    }

    /**
     * Keeps one wrapper per listener: registering the same listener again reuses its wrapper, and
     * the map is touched only under its own lock, while the platform registration happens outside
     * that lock.
     */
    fun addAvailabilityCallback(executor: CameraExecutor, listener: AvailabilityListener) {
        val state = this.secondary as CameraManagerState
        val wrapper = synchronized(state.callbackMap) {
            var existing = state.callbackMap.get(listener) as AvailabilityCallbackWrapper?
            if (existing == null) {
                existing = AvailabilityCallbackWrapper(executor, listener)
                state.callbackMap.put(listener, existing)
            }
            existing
        }
        (this.primary as CameraManager).registerAvailabilityCallback(wrapper, state.handler)
    }

    /**
     * Decides whether a chat event is intercepted. Disabled config or a failed load passes
     * through. After a successful load, an action other than Close with confirmOnClose set
     * intercepts when alwaysConfirm is set or the page does not hold exactly one item. Example:
     * enabled, confirmOnClose, not alwaysConfirm, three items and no action gives Intercept.
     */
    suspend fun evaluate(event: ChatEvent): Any? {
        val config = this.secondary as EventConfig
        val enabled = config.enabled
        val confirmOnClose = config.confirmOnClose
        val alwaysConfirm = config.alwaysConfirm
        // Only these three event types carry an action; any other event yields null, which counts
        // as not Close below.
        val action: ActionType? = when (event) {
            is EventWithAction -> event.action
            is ActionEvent -> event.action
            is NavigationEvent -> event.action
            else -> null
        }
        if (!enabled) {
            return PassThrough.INSTANCE
        }
        val result = (this.primary as Repository).load() as LoadResult
        if (result is LoadSuccess) {
            val items = (result.page as ItemPage).items
            if (action != ActionType.Close && confirmOnClose) {
                if (alwaysConfirm) {
                    return Intercept.INSTANCE
                }
                if (items.size != 1) {
                    return Intercept.INSTANCE
                }
            }
        } else if (result !is LoadFailure) {
            // A load result that is neither success nor failure reaches this branch, and the
            // method then returns null.
            Errors.noBranchMatched()
            return null
        }
        return PassThrough.INSTANCE
    }

    /**
     * Does nothing when the state is unchanged. On a change, a pending init callback is first
     * removed from the shared emoji manager under its write lock, and enabling also reprocesses
     * the current text with the manager's load state.
     */
    fun setEmojiEnabled(enabled: Boolean) {
        val watcher = ((this.secondary as EmojiEditTextHelper).helperImpl as ValueHolder).third as EmojiTextWatcher
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val manager = EmojiManager.get()
                val callback = watcher.initCallback
                Checks.requireNonNull(callback, "initCallback cannot be null")
                val lock = manager.lock
                lock.writeLock().lock()
                try {
                    manager.initCallbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            if (enabled) {
                EmojiTextWatcher.process(watcher.editText, EmojiManager.get().getLoadState())
            }
        }
    }

    @Throws(CameraAccessException::class)
    fun setRepeatingRequest2(request: CaptureRequest, executor: CameraExecutor, callback: CameraCaptureSession.CaptureCallback): Int {
        // Wraps the callback to run on the given executor and returns the platform's sequence id
        // for the repeating request.
        return (this.primary as CameraCaptureSession).setRepeatingRequest(request, ExecutorCaptureCallback(executor, callback), (this.secondary as CaptureSessionState).handler)
    }

    /**
     * True only when evaluate returns Intercept; a null or PassThrough result both count as false.
     */
    suspend fun shouldIntercept(event: ChatEvent): Boolean {
        return evaluate(event) == Intercept.INSTANCE
    }

    /**
     * Recurses through layer drawables, turns bitmaps into rounded shapes and returns any other
     * drawable unchanged.
     */
    fun wrapDrawable(drawable: Drawable, clip: Boolean): Drawable {
        if (drawable is LayerDrawable) {
            val layerCount = drawable.numberOfLayers
            val layers = arrayOfNulls<Drawable>(layerCount)
            for (i in 0 until layerCount) {
                val id = drawable.getId(i)
                // Within a layer list, only layers whose id is progress or secondaryProgress are
                // clipped, so the track stays full while progress grows.
                layers[i] = wrapDrawable(
                    drawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress,
                )
            }
            val wrapped = LayerDrawable(layers)
            // The rebuilt layer list copies each layer's id, gravity, size and insets so it lays
            // out like the source.
            for (i in 0 until layerCount) {
                wrapped.setId(i, drawable.getId(i))
                wrapped.setLayerGravity(i, drawable.getLayerGravity(i))
                wrapped.setLayerWidth(i, drawable.getLayerWidth(i))
                wrapped.setLayerHeight(i, drawable.getLayerHeight(i))
                wrapped.setLayerInsetLeft(i, drawable.getLayerInsetLeft(i))
                wrapped.setLayerInsetRight(i, drawable.getLayerInsetRight(i))
                wrapped.setLayerInsetTop(i, drawable.getLayerInsetTop(i))
                wrapped.setLayerInsetBottom(i, drawable.getLayerInsetBottom(i))
                wrapped.setLayerInsetStart(i, drawable.getLayerInsetStart(i))
                wrapped.setLayerInsetEnd(i, drawable.getLayerInsetEnd(i))
            }
            return wrapped
        }
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // The first bitmap seen is kept in secondary; later bitmaps do not replace it.
            if (this.secondary == null) {
                this.secondary = bitmap
            }
            val radii = floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f)
            val shape = RoundRectShape(radii, null, null)
            val shapeDrawable = ShapeDrawable(shape)
            // The shader tiles the bitmap horizontally and stretches its edge pixels vertically,
            // and the 5-pixel corner radius applies to all four corners.
            val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.shader = shader
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            if (clip) {
                // Gravity 3 is left and orientation 1 is horizontal, so the clip reveals the shape
                // from the left as the level rises from 0 to 10000.
                return ClipDrawable(shapeDrawable, 3, 1)
            }
            return shapeDrawable
        }
        return drawable
    }

    /**
     * Removes the listener's wrapper from the map and marks it disabled under the wrapper's own
     * lock before unregistering it from the platform; for a null or unknown callback the wrapper
     * is null.
     */
    fun removeAvailabilityCallback(callback: CameraManager.AvailabilityCallback?) {
        val wrapper: AvailabilityCallbackWrapper?
        if (callback != null) {
            val state = this.secondary as CameraManagerState
            wrapper = synchronized(state.callbackMap) {
                state.callbackMap.remove(callback) as AvailabilityCallbackWrapper?
            }
        } else {
            wrapper = null
        }
        if (wrapper != null) {
            synchronized(wrapper.lock) {
                wrapper.disabled = true
            }
        }
        (this.primary as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    /**
     * Tags and CaptureResult come from the two slots, so this interface is only usable on an
     * instance built with capture tags in primary and a CaptureResult in secondary.
     */
    override fun getTags(): CaptureTags {
        return this.primary as CaptureTags
    }

    override fun getTimestamp(): Long {
        // A result without a sensor timestamp reports -1.
        return (this.secondary as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L
    }

    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        return (this.primary as ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Forwards first, then cancels any pending popup show, replaces a running fade with a fade to
     * transparent, notifies the app callback, clears the stored action mode and refreshes insets
     * and state.
     */
    override fun onDestroyActionMode(mode: SupportActionMode) {
        (this.primary as ActionModeCallback).onDestroyActionMode(mode)
        val delegate = this.secondary as ActivityDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val running = delegate.fadeAnimation
            running?.cancel()
            val animator = ViewAnimations.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimation = animator
            // The fade listener is built with this instance, so it can reach the delegate once the
            // fade finishes.
            animator.setListener(FadeOutListener(this, 2))
        }
        delegate.appCompatCallback.onSupportActionModeFinished(delegate.actionMode)
        delegate.actionMode = null
        ViewInsets.requestApply(delegate.subDecor)
        delegate.refreshState()
    }

    /**
     * Camera2 SEARCHING maps to METERING; a missing key or an unlisted value gives UNKNOWN, the
     * latter with a warning.
     */
    override fun getAwbState(): AwbState {
        val value = (this.secondary as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return AwbState.UNKNOWN
        return when (value) {
            CaptureResult.CONTROL_AWB_STATE_INACTIVE -> AwbState.INACTIVE
            CaptureResult.CONTROL_AWB_STATE_SEARCHING -> AwbState.METERING
            CaptureResult.CONTROL_AWB_STATE_CONVERGED -> AwbState.CONVERGED
            CaptureResult.CONTROL_AWB_STATE_LOCKED -> AwbState.LOCKED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined awb state: $value")
                AwbState.UNKNOWN
            }
        }
    }

    override fun onCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        return (this.primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    override fun getAeState(): AeState {
        val value = (this.secondary as CaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return AeState.UNKNOWN
        return when (value) {
            CaptureResult.CONTROL_AE_STATE_INACTIVE -> AeState.INACTIVE
            CaptureResult.CONTROL_AE_STATE_SEARCHING -> AeState.SEARCHING
            CaptureResult.CONTROL_AE_STATE_CONVERGED -> AeState.CONVERGED
            CaptureResult.CONTROL_AE_STATE_LOCKED -> AeState.LOCKED
            CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> AeState.FLASH_REQUIRED
            // PRECAPTURE is reported as SEARCHING, so callers cannot tell a precapture sequence
            // from ordinary metering.
            CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> AeState.SEARCHING
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined ae state: $value")
                AeState.UNKNOWN
            }
        }
    }

    override fun onPrepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        // Insets are requested on the sub-decor before the wrapped callback prepares the menu.
        ViewInsets.requestApply((this.secondary as ActivityDelegate).subDecor)
        return (this.primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    override fun getCaptureResult(): CaptureResult {
        return this.secondary as CaptureResult
    }

    /**
     * Both passive and active scans map to SCANNING; a missing key or an unlisted value gives
     * UNKNOWN.
     */
    override fun getAfState(): AfState {
        val value = (this.secondary as CaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return AfState.UNKNOWN
        return when (value) {
            CaptureResult.CONTROL_AF_STATE_INACTIVE -> AfState.INACTIVE
            CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN -> AfState.SCANNING
            CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED -> AfState.PASSIVE_FOCUSED
            CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> AfState.SCANNING
            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> AfState.LOCKED_FOCUSED
            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> AfState.LOCKED_NOT_FOCUSED
            CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> AfState.PASSIVE_NOT_FOCUSED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined af state: $value")
                AfState.UNKNOWN
            }
        }
    }

    /**
     * Sets the cancelled flag before cancelling the future with interruption, so running work can
     * see the flag; primary is cleared, so a second call does nothing.
     */
    fun release() {
        val task = this.primary as ScheduledTask?
        if (task != null) {
            (task.cancelled as AtomicBoolean).set(true)
            (task.future as ScheduledFuture<*>).cancel(true)
        }
        this.primary = null
    }

    @Throws(CameraAccessException::class)
    fun captureBurst2(requests: ArrayList<CaptureRequest>, executor: CameraExecutor, callback: CameraCaptureSession.CaptureCallback): Int {
        // Same wrapping as setRepeatingRequest2, submitting the requests as one burst and
        // returning the sequence id.
        return (this.primary as CameraCaptureSession).captureBurst(requests, ExecutorCaptureCallback(executor, callback), (this.secondary as CaptureSessionState).handler)
    }

    /**
     * Wraps the event id and the parsed event JSON in an envelope; unparseable event JSON becomes
     * a null payload, and any encoding exception returns an empty string.
     */
    fun encodeJson(eventId: String, events: EventPayload): String {
        return try {
            val originJson = parseJson(events.json)
            val envelope = EventEnvelope(eventId, originJson)
            (this.primary as JsonFormat).encode(EventEnvelope.serializer(), envelope)
        } catch (e: Exception) {
            ""
        }
    }

    @Throws(CameraAccessError::class)
    fun createCaptureSession(config: SessionConfig) {
        val cameraDevice = this.primary as CameraDevice
        val impl = config.impl
        // A missing state callback fails here, before the outputs and executor are checked.
        impl.getStateCallback()!!
        val outputs = impl.getOutputConfigurations()
        if (outputs == null) {
            Errors.illegalArgument("Invalid output configurations")
            return
        }
        if (impl.getExecutor() == null) {
            Errors.illegalArgument("Invalid executor")
            return
        }
        val id = cameraDevice.getId()
        // Per-output physical camera ids are only logged and ignored; the session is built from
        // the outputs as they are.
        for (output in outputs as List<OutputConfig>) {
            val physicCameraId = output.impl.getPhysicalCameraId()
            if (physicCameraId != null && physicCameraId.isNotEmpty()) {
                CameraLog.info(
                    "CameraDeviceCompat",
                    LogText.concat5("Camera ", id, ": Camera doesn't support physicalCameraId ", physicCameraId, ". Ignoring."),
                )
            }
        }
        val sessionCallback = ExecutorSessionCallback(impl.getExecutor(), impl.getStateCallback())
        val outputList = impl.getOutputConfigurations()
        val state = this.secondary as DeviceState
        val handler = state.handler
        val inputConfig = impl.getInputConfiguration()
        try {
            // Exactly one of three session types is created: reprocessable when an input
            // configuration exists, constrained high-speed when the session type is 1, and a
            // regular session otherwise. All use the handler from secondary and report to the
            // executor-wrapped callback.
            if (inputConfig != null) {
                val inputConfiguration = inputConfig.impl.inputConfiguration as InputConfiguration
                cameraDevice.createReprocessableCaptureSessionByConfigurations(
                    inputConfiguration,
                    SessionConfig.toOutputConfigurations(outputList),
                    sessionCallback,
                    handler,
                )
                return
            }
            if (impl.getSessionType() == 1) {
                // Constrained high speed session.
                val surfaces = ArrayList<Surface>(outputList.size)
                for (output in outputList as List<OutputConfig>) {
                    surfaces.add((output.impl.getOutputConfiguration() as OutputConfiguration).getSurface())
                }
                cameraDevice.createConstrainedHighSpeedCaptureSession(surfaces, sessionCallback, handler)
                return
            }
            cameraDevice.createCaptureSessionByOutputConfigurations(
                SessionConfig.toOutputConfigurations(outputList),
                sessionCallback,
                handler,
            )
        } catch (e: CameraAccessException) {
            throw CameraAccessError(e)
        }
    }

    /**
     * Falls back to "Support" when the label lookup throws.
     */
    fun getAppName(): String {
        val context = this.primary as Context
        var name: String?
        try {
            name = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString()
        } catch (ex: Exception) {
            AppLog.error("Device", "Error getting application name", ex)
            name = null
        }
        return name ?: "Support"
    }

    /**
     * Returns the package's version name, or null when the lookup throws.
     */
    fun getAppVersion(): String? {
        val context = this.primary as Context
        try {
            val packageName = context.getPackageName()
            val pInfoMain = context.getPackageManager().getPackageInfo(packageName, 0)
            return pInfoMain.versionName
        } catch (ex: Exception) {
            AppLog.error("Device", "Error getting app version", ex)
        }
        return null
    }

    fun getBatteryLevel(): String {
        val context = this.primary as Context
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering with a null receiver returns the last sticky battery broadcast without
        // subscribing; with none, the result is an empty string.
        val batteryStatus = context.registerReceiver(null, intentFilter) ?: return ""
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // The level is scaled to a percentage and truncated; for example level 45 of scale 200
        // gives 22.5, reported as "22%".
        val batteryPct = (level.toFloat() / scale.toFloat() * 100).toInt()
        return batteryPct.toString() + "%"
    }

    /**
     * Computes the black-and-white grid once per instance and caches it in secondary; the shared
     * holder also caches it so other instances over the same holder reuse it. Throws NotFoundError
     * when a small image has no usable contrast.
     */
    @Throws(NotFoundError::class)
    fun binarize(): BitGrid {
        if (this.secondary == null) {
            val holder = this.primary as SharedHolder
            var matrix = holder.matrix as BitGrid?
            if (matrix == null) {
                val source = holder.source as LuminanceData
                val width = source.width
                val height = source.height
                if (width < 40 || height < 40) {
                    // Small images: one global threshold from a luminance histogram.
                    val result = BitGrid(width, height)
                    // The row buffer is grown only when too short, so it is reused across calls.
                    if ((holder.rowBuffer as ByteArray).size < width) {
                        holder.rowBuffer = ByteArray(width)
                    }
                    val buckets = holder.histogram as IntArray
                    for (i in 0 until 32) {
                        buckets[i] = 0
                    }
                    // Samples four rows at 1/5 to 4/5 of the height and, in each, the middle
                    // columns from width/5 up to 4·width/5 exclusive; for width 30 that is columns
                    // 6 to 23. Each luminance shifted right by 3 picks one of 32 buckets, for
                    // example 200 goes to bucket 25.
                    for (step in 1 until 5) {
                        val rowIndex = height * step / 5
                        val row = source.getRow(holder.rowBuffer as ByteArray, rowIndex)
                        val right = (width shl 2) / 5
                        for (x in width / 5 until right) {
                            buckets[(row[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    val bucketCount = buckets.size
                    var firstPeakSize = 0
                    var maxBucketSize = 0
                    var firstPeak = 0
                    // The tallest bucket becomes the first peak; on ties the earliest bucket wins
                    // because the comparison is strict.
                    for (x in 0 until bucketCount) {
                        val size = buckets[x]
                        if (size > firstPeakSize) {
                            firstPeak = x
                            firstPeakSize = size
                        }
                        if (size > maxBucketSize) {
                            maxBucketSize = size
                        }
                    }
                    var secondPeak = 0
                    var secondPeakScore = 0
                    // The second peak weights each bucket by its squared distance from the first,
                    // favouring a well-populated bucket far away over a neighbour of the first
                    // peak.
                    for (x in 0 until bucketCount) {
                        val distance = x - firstPeak
                        val score = buckets[x] * distance * distance
                        if (score > secondPeakScore) {
                            secondPeak = x
                            secondPeakScore = score
                        }
                    }
                    // Keep the brighter peak in firstPeak.
                    if (firstPeak <= secondPeak) {
                        val temp = firstPeak
                        firstPeak = secondPeak
                        secondPeak = temp
                    }
                    // Peaks no more than 32/16 = 2 buckets apart mean too little contrast, and the
                    // image is rejected.
                    if (firstPeak - secondPeak <= bucketCount / 16) {
                        throw NotFoundError.INSTANCE
                    }
                    // Searches between the peaks for the valley, scoring emptiness times distance
                    // from the bright peak times squared distance from the dark peak.
                    var x = firstPeak - 1
                    var bestValleyScore = -1
                    var bestValley = x
                    while (x > secondPeak) {
                        val fromDark = x - secondPeak
                        val score = (maxBucketSize - buckets[x]) * ((firstPeak - x) * (fromDark * fromDark))
                        if (score > bestValleyScore) {
                            bestValley = x
                            bestValleyScore = score
                        }
                        x--
                    }
                    // The valley bucket times 8 is the luminance threshold; for a valley at bucket
                    // 12 it is 96, and every pixel darker than that is set in the grid.
                    val threshold = bestValley shl 3
                    val luminances = source.getMatrix()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (column in 0 until width) {
                            if ((luminances[offset + column].toInt() and 0xff) < threshold) {
                                result.set(column, y)
                            }
                        }
                    }
                    holder.matrix = result
                } else {
                    // Larger images: a threshold per 8x8 block, averaged over 5x5 neighbouring blocks.
                    val luminances = source.getMatrix()
                    // Blocks are 8×8 and a partial last block counts as a full one; width 100
                    // gives 12 blocks plus one for the 4 leftover columns, 13 in all.
                    var subWidth = width shr 3
                    if ((width and 7) != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if ((height and 7) != 0) {
                        subHeight++
                    }
                    val maxYOffset = height - 8
                    val maxXOffset = width - 8
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        // Offsets are clamped so the last block overlaps its neighbour rather than
                        // reading past the edge; for width 100 the 13th block starts at column 92,
                        // not 96.
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var offset = yOffset * width + xOffset
                            var row = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            while (row < 8) {
                                for (column in 0 until 8) {
                                    val pixel = luminances[offset + column].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // Once a block's range exceeds 24, the rest of its rows are summed
                                // without tracking min and max, and the outer loop then ends.
                                if (max - min > 24) {
                                    while (true) {
                                        row++
                                        offset += width
                                        if (row >= 8) {
                                            break
                                        }
                                        for (column in 0 until 8) {
                                            sum += luminances[offset + column].toInt() and 0xff
                                        }
                                    }
                                }
                                row++
                                offset += width
                            }
                            // Sum shifted right by 6 divides by the 64 pixels of the block.
                            var average = sum shr 6
                            // A flat block, range 24 or less, uses half its minimum, raised to the
                            // weighted average of its left, upper and upper-left neighbours (left
                            // counted twice) when the minimum lies below that average.
                            if (max - min <= 24) {
                                average = min / 2
                                if (y > 0 && x > 0) {
                                    val above = blackPoints[y - 1]
                                    val aboveValue = above[x]
                                    val current = blackPoints[y]
                                    val left = x - 1
                                    val neighbourAverage = (current[left] * 2 + aboveValue + above[left]) / 4
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage
                                    }
                                }
                            }
                            blackPoints[y][x] = average
                        }
                    }
                    val result = BitGrid(width, height)
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        // The 5×5 window center is clamped to rows 2 to subHeight−3 so the window
                        // stays inside the grid; images of at least 40 pixels give at least 5
                        // blocks, so the range is never empty.
                        var top = subHeight - 3
                        if (y < 2) {
                            top = 2
                        } else if (y <= top) {
                            top = y
                        }
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var left = subWidth - 3
                            if (x < 2) {
                                left = 2
                            } else if (x <= left) {
                                left = x
                            }
                            var sum = 0
                            for (dy in -2..2) {
                                val blackRow = blackPoints[top + dy]
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum
                            }
                            // The threshold is the mean of the 25 block values around the block,
                            // and pixels at or below it are set.
                            val average = sum / 25
                            var offset = yOffset * width + xOffset
                            var row = 0
                            while (row < 8) {
                                for (column in 0 until 8) {
                                    if ((luminances[offset + column].toInt() and 0xff) <= average) {
                                        result.set(xOffset + column, yOffset + row)
                                    }
                                }
                                row++
                                offset += width
                            }
                        }
                    }
                    holder.matrix = result
                }
                // The grid just stored in the holder is read back so both paths end with the same
                // cached value.
                matrix = holder.matrix as BitGrid?
            }
            this.secondary = matrix
        }
        return this.secondary as BitGrid
    }

    @Throws(CameraAccessError::class)
    fun getCameraCharacteristics2(cameraId: String): CameraCharacteristics {
        try {
            return (this.primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessError(e)
        }
    }

    override fun toString(): String {
        // Kind 4 prints its slots as an animation result; kind 19 prints the binarized grid, or an
        // empty string when binarization finds nothing.
        return when (kind) {
            4 -> "AnimationResult(endReason=" + secondary + ", endState=" + primary + ")"
            19 -> {
                var s = ""
                try {
                    s = binarize().toString()
                } catch (e: NotFoundError) {
                }
                s
            }
            else -> super.toString()
        }
    }

    /**
     * Returns a snapshot of the stored characteristics in insertion order, copied under the lock
     * in primary so later additions do not change it.
     */
    fun getAllCharacteristics(): LinkedHashSet<Any?> {
        synchronized(this.primary!!) {
            return LinkedHashSet<Any?>((this.secondary as LinkedHashMap<*, *>).values)
        }
    }

    @Throws(CameraAccessError::class)
    fun getCameraIdGroups(): Set<*> {
        return Collections.EMPTY_SET
    }

    /**
     * Returns the stored device id, creating and persisting a random UUID under the "hs_did" key
     * the first time it is empty.
     */
    fun getDeviceId(): String? {
        val storage = this.secondary as DeviceStorage
        var storedId = (storage.store as KeyValueStore).getString("hs_did")
        if (TextUtil.isEmpty(storedId)) {
            storedId = UUID.randomUUID().toString()
            storage.put("hs_did", storedId)
        }
        return storedId
    }

    /**
     * Resolves the lazy value set up by the kind-0 constructor.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (this.secondary as LazyValue).getValue() as InputMethodManager
    }

    /**
     * Number key listeners and existing emoji listeners pass through unchanged, null stays null,
     * and any other listener is wrapped.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            if (listener is EmojiKeyListener) {
                return listener
            }
            if (listener == null) {
                return null
            }
            if (listener is NumberKeyListener) {
                return listener
            }
            return EmojiKeyListener(listener)
        }
        return listener
    }

    companion object {
        @JvmField
        var sharedInstance: IntentServiceConnection? = null

        @JvmField
        val drawableAttrs = intArrayOf(android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable)

        @JvmField
        val LOCK = Any()

        /**
         * Non-wakeful delivery returns the send task mapped through a result mapper. Wakeful
         * delivery returns a task already completed with −1 without waiting for the send.
         */
        @JvmStatic
        fun dispatchIntent(context: Context, intent: Intent, wakeful: Boolean): Task<*> {
            val connection = synchronized(LOCK) {
                if (sharedInstance == null) {
                    sharedInstance = IntentServiceConnection(context)
                }
                sharedInstance!!
            }
            if (wakeful) {
                // The wakeful extra marks an intent that already holds the wake lock, so
                // redelivery does not acquire it twice; the completion listener is attached while
                // the lock's guard is held.
                if (SharedHolder.getInstance().canUseWakeLock(context)) {
                    synchronized(AppLog.wakeLockSync) {
                        AppLog.initWakeLock(context)
                        val alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                        if (!alreadyWakeful) {
                            AppLog.wakeLock.acquire()
                        }
                        connection.sendIntent(intent).addOnCompleteListener(IntentCompleteListener(intent, 10))
                    }
                } else {
                    // When a wake lock cannot be used, the intent is still sent without one.
                    connection.sendIntent(intent)
                }
                return Tasks.forResult(-1)
            }
            return connection.sendIntent(intent).continueWith(TaskExecutor(), ResultMapper(23))
        }

        @JvmStatic
        fun getStorageInfo(): ValuePair {
            val stat = StatFs(Environment.getDataDirectory().getPath())
            val freeStorage = Math.round(stat.availableBlocksLong.toDouble() * stat.blockSizeLong / 1.073741824E09 * 100.0) / 100.0
            val totalStorage = Math.round(stat.blockCountLong.toDouble() * stat.blockSizeLong / 1.073741824E09 * 100.0) / 100.0
            return ValuePair(28, "$totalStorage GB", "$freeStorage GB")
        }
    }
}
