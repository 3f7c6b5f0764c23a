/*
 * Wraps one target object and forwards many unrelated interface calls to it, casting target to
 * whatever type each call needs. Each constructor sets kind and target: some pick the target from
 * the kind or the SDK level, others take it directly. A call works only when target has the type
 * that call casts to; otherwise the cast throws. Groups of methods share target in one role each:
 * the key methods use it as a keyset builder, the ticket methods as a ticket field store, the
 * scroll methods as a NestedScrollView and the size methods as an ExtendedFloatingActionButton.
 */
package unnamed

import android.content.ClipDescription
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.compose.runtime.mutableStateOf
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver
import coil.memory.MemoryCache.Key
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class MultiTypeWrapper :
    MemoryCacheStore,
    AsyncTransform,
    PropertyConverter,
    ApiCallback,
    ProfileEventListener,
    ButtonSize,
    FlingTarget,
    ValueLookup,
    ResultCallback<Void?>,
    ViewHost,
    DisposableRequest {
    /**
     * Chooses the target in the kind-only constructor and switches toString, where kind 17 prints
     * as a result.
     */
    @JvmField
    val kind: Int

    /**
     * The object every method casts to its own expected type; it stays null when a constructor
     * does not set it.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 8, 22 and 27 build their own target. Any other kind looks up the registered
        // SmallDisplaySizeQuirk, which may be null.
        when (kind) {
            8 -> target = ListState(0, 0, 0, EmptyContent.INSTANCE)
            // SDK 28 and later get VersionedImpl, and older versions get LegacyImpl, both built
            // with 22.
            22 -> target = if (Build.VERSION.SDK_INT >= 28) VersionedImpl(22) else LegacyImpl(22)
            27 -> target = mutableStateOf(false)
            else -> target = QuirkRegistry.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
        }
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    /**
     * dependencies is not stored; only store becomes the target, with kind fixed at 19.
     */
    constructor(store: TicketFieldStore, dependencies: TicketDependencies) {
        this.kind = 19
        target = store
    }

    /**
     * flag is not used, and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(view: View) {
        this.kind = 28
        // From API 30 the wrapper also keeps the view as its own target; older versions get the
        // compat wrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = ViewWrapper(view)
            helper.target = view
            target = helper
        } else {
            target = ViewWrapperCompat(view)
        }
    }

    constructor(controller: WindowInsetsController) {
        this.kind = 28
        // No view is available, so the wrapper is built with null and holds the controller
        // instead.
        val helper = ViewWrapper(null as View?)
        helper.controller = controller
        target = helper
    }

    constructor(text: EditText) {
        this.kind = 3
        target = EditTextHelper(text)
    }

    constructor(uri: Uri, description: ClipDescription, uri1: Uri) {
        this.kind = 13
        // API 25 and later use ContentInfoWrapper; older versions use CompatHolder with the fixed
        // arguments 7 and false.
        target = if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoWrapper(uri, description, uri1)
        } else {
            CompatHolder(uri, description, uri1, 7, false)
        }
    }

    // Combines the stored ticket field values and tags into request attributes.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchTicketFields(): Map<String, Any?>? {
        val store = target as TicketFieldStore
        val dispatcher = store.dispatcher
        // Both reads run in turn on the store's dispatcher: task 2 yields the field map and task 3
        // yields the tag list.
        val ticketFields = withContext(
            dispatcher,
            TicketStoreTask(store, null, 2) as suspend CoroutineScope.() -> Map<String, Any?>?,
        )
        val tags = withContext(
            dispatcher,
            TicketStoreTask(store, null, 3) as suspend CoroutineScope.() -> List<Any?>?,
        )
        val attrs: MutableMap<String, Any?> = LinkedHashMap()
        if (!ticketFields.isNullOrEmpty()) {
            val fieldAttrs: MutableMap<String, Any?> = LinkedHashMap()
            for ((k, v) in ticketFields) {
                // Each field key gets a prefix, so key 42 becomes zen:ticket_field:42.
                fieldAttrs[String.format("zen:ticket_field:%s", k)] = v
            }
            attrs.putAll(fieldAttrs)
        }
        if (!tags.isNullOrEmpty()) {
            val tagAttrs: MutableMap<String, Any?> = LinkedHashMap()
            if (tags.isNotEmpty()) {
                // Tags are joined with commas under one attribute, so [a, b] becomes "a,b".
                tagAttrs["zen:ticket:tags"] = tags.joinToString(",")
            }
            attrs.putAll(tagAttrs)
        }
        // An empty map becomes null, so callers see null both when nothing was stored and when
        // both reads came back empty.
        return attrs.ifEmpty { null }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun newKey(keyData: KeyDataProto, prefixType: OutputPrefix): KeyProto {
        var keyId: Int
        synchronized(this) {
            // Random ids are drawn until one is not already in the keyset, so each new key's id is
            // unique among the current keys.
            do {
                keyId = KeyIds.random()
            } while (this.hasKeyWithId(keyId))
        }
        // The prefix type is checked only after the id is chosen; an unknown prefix throws before
        // any key is built.
        if (prefixType == OutputPrefix.UNKNOWN_PREFIX) {
            throw GeneralSecurityException("unknown output prefix type")
        }
        // Sets key data, id, enabled status and prefix type in turn, calling copyOnWrite before
        // each set.
        val builder: MessageBuilder = KeyProto.newBuilder()
        builder.copyOnWrite()
        KeyProto.setKeyData(builder.instance as KeyProto, keyData)
        builder.copyOnWrite()
        KeyProto.setKeyId(builder.instance as KeyProto, keyId)
        builder.copyOnWrite()
        KeyProto.setEnabledStatus(builder.instance as KeyProto)
        builder.copyOnWrite()
        KeyProto.setOutputPrefixType(builder.instance as KeyProto, prefixType)
        return builder.build() as KeyProto
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun addNewKey(keyTemplate: KeyTemplateProto) {
        val key = synchronized(this) {
            this.newKey(KeyRegistry.newKeyData(keyTemplate), keyTemplate.getOutputPrefixType())
        }
        // The new key is appended to the keyset builder held in target, so later hasKeyWithId
        // calls see its id.
        val builder: MessageBuilder = this.target as KeysetProtoBuilder
        builder.copyOnWrite()
        KeysetProto.addKey(builder.instance as KeysetProto, key)
    }

    @Synchronized
    fun getKeysetHandle(): CompatHolder {
        // Builds the handle from the builder's keys as they are at the time of each call.
        return CompatHolder.fromKeyset((this.target as KeysetProtoBuilder).build() as KeysetProto)
    }

    override fun isDisposed(): Boolean {
        // Disposed means the target task is no longer active.
        return !(target as ActiveTask).isActive
    }

    override fun getEntry(key: Key): CachedBitmap? {
        // Never returns a cached bitmap, although setEntry still stores entries in the target.
        return null
    }

    /**
     * Stores the bitmap in the target together with its allocation byte count as the entry size.
     */
    override fun setEntry(key: Key, value: Bitmap, extras: Map<String, Any>) {
        (target as CacheMetadata).set(key, value, extras, BitmapSizes.allocationByteCountCompat(value))
    }

    override fun apply(value: Any?): PendingResult {
        // Applies the target transformer at once and wraps its result in an already-completed
        // future.
        return FutureUtils.immediateFuture((this.target as Transformer).apply(value))
    }

    override fun dispose() {
        // Returns early when the task is already inactive, so cancel runs only on an active task.
        if (isDisposed()) {
            return
        }
        (target as ActiveTask).cancel(null)
    }

    override fun onFailure(throwable: Throwable) {
        // A failure closes the target.
        val binding = target as ChatMessage
        binding.close()
    }

    override fun onLayout(view: View, group: ViewGroup) {}

    override fun getScrollFactor(): Float {
        // Returns the view's vertical scroll factor negated; for example, 64 becomes -64.
        return -(target as NestedScrollView).verticalScrollFactorCompat
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResumeWith(call: ApiCall, response: ApiResponse) {
        // Resumes the waiting coroutine with the response as success; onError resumes the same
        // continuation with a failure.
        val binding = target as Continuation<Any?>
        binding.resumeWith(Result.success(response))
    }

    override fun fling(velocity: Float): Boolean {
        // Zero velocity does nothing and returns false. Otherwise any running scroll is stopped
        // before the fling, at the velocity truncated to Int: 1500.7 becomes 1500.
        return velocity != 0.0f && run {
            this.stopScroll()
            (target as NestedScrollView).fling(velocity.toInt())
            true
        }
    }

    override fun getValue(label: String): Any? {
        // A missing label yields null rather than an error.
        return (this.target as ResultListener).getOrDefault(label, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(call: ApiCall, throwable: Throwable) {
        val binding = target as Continuation<Any?>
        binding.resumeWith(Result.failure(throwable))
    }

    override fun setVisibility(visibility: Int) {
        (target as View).visibility = visibility
    }

    fun hasKeyWithId(keyId: Int): Boolean {
        synchronized(this) {
            // Scans the keyset builder's current key list for a matching id, under the same lock
            // that newKey holds.
            val keys = Collections.unmodifiableList(((target as KeysetProtoBuilder).instance as KeysetProto).getKeyList())
            for (key in keys) {
                if ((key as KeyProto).getKeyId() == keyId) {
                    return true
                }
            }
            return false
        }
    }

    companion object {
        @JvmField
        var reflectedClass: Class<*>? = null

        @JvmField
        var reflectedClassLoaded: Boolean = false

        @JvmField
        var firstReflectedMethod: Method? = null

        @JvmField
        var firstReflectedMethodLoaded: Boolean = false

        @JvmField
        var secondReflectedMethod: Method? = null

        @JvmField
        var secondReflectedMethodLoaded: Boolean = false

        @JvmStatic
        fun checkConfiguration(characteristics: CameraInfoHolder): MultiTypeWrapper {
            var mismatch: MultiTypeWrapper? = null
            if (Build.VERSION.SDK_INT >= 33) {
                val dynamicRangeProfiles =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (dynamicRangeProfiles != null) {
                    ListUtils.checkState(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        Build.VERSION.SDK_INT >= 33,
                    )
                    mismatch = MultiTypeWrapper(DynamicRangeProfilesWrapper(dynamicRangeProfiles), 2)
                }
            }
            return mismatch ?: DynamicRangeDefaults.instance
        }

        @JvmStatic
        fun getJsonObjectOrNull(name: String, jsonObject: JSONObject): JSONObject? {
            try {
                return jsonObject.getJSONObject(name)
            } catch (e: JSONException) {
                AppLog.error("genricDataMngr", "Error in reading the json value for key $name", e)
            }
            return null
        }
    }

    override fun onTrimMemory(i: Int) {}

    /**
     * Halts the scroller's animation, which ends any fling in progress.
     */
    override fun stopScroll() {
        (target as NestedScrollView).mScroller.abortAnimation()
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingStart
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        // Width when extended: the measured width minus the collapsed padding on both sides, plus
        // both extended paddings. For example, 200 - 2*16 + 20 + 20 = 208.
        return button.measuredWidth -
            button.collapsedPadding * 2 +
            button.extendedPaddingStart +
            button.extendedPaddingEnd
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun onSuccess(result: Void?) {}

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun reportInstallResult(resultCode: Int, params: Any?) {
        // Codes with no name here, such as 9, keep an empty description.
        var desc = ""
        when (resultCode) {
            1 -> desc = "RESULT_INSTALL_SUCCESS"
            2 -> desc = "RESULT_ALREADY_INSTALLED"
            3 -> desc = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> desc = "RESULT_NOT_WRITABLE"
            5 -> desc = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> desc = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> desc = "RESULT_IO_EXCEPTION"
            8 -> desc = "RESULT_PARSE_EXCEPTION"
            10 -> desc = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> desc = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Only codes 6, 7 and 8 are logged, with params as the throwable; every code is then
        // passed on to the receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            io.sentry.android.core.o0.e("ProfileInstaller", desc, params as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun convert(thisRef: Any?, property: KProperty<*>): Any {
        // Delegated reads take the saved state from thisRef, which must be a SavedStateStore.
        return readSavedState(thisRef as SavedStateStore, property)
    }

    // Restores the screen state saved under "MESSAGING_SCREEN", falling back to the default one.
    fun readSavedState(savedStateHandle: SavedStateStore, property: KProperty<*>): ConsentSnapshot {
        val codec = JsonCodec.instance
        val fallback = this.target as DefaultConsentSnapshot
        // The default snapshot is encoded first, so when nothing is saved the decode step still
        // has valid JSON to read.
        val data = codec.encode(ConsentSnapshot.serializer(), fallback)
        val objectConsentValues = savedStateHandle.stateFlow("MESSAGING_SCREEN", false, null).current() as String?
        val consentValuesJson2 = objectConsentValues ?: data
        // Malformed saved JSON falls back to the default snapshot instead of throwing.
        return try {
            codec.decode(consentValuesJson2, ConsentSnapshot.serializer()) as ConsentSnapshot
        } catch (e: Exception) {
            fallback
        }
    }

    suspend fun differsFrom(fields: Map<*, *>?): Boolean {
        // Returns true only when some stored attribute differs from fields; keys that appear only
        // in fields are ignored. Keys are compared in prefixed form, such as zen:ticket_field:42.
        // A null fields map counts as differing unless every stored value is null.
        val oldHashMap = fetchTicketFields() ?: return false
        if (oldHashMap.isEmpty()) {
            return false
        }
        for ((key, value) in oldHashMap) {
            if (fields?.get(key) != value) {
                return true
            }
        }
        return false
    }

    fun buildUnreadMessage(unreadCount: Int, label: String): String {
        // The template comes from the notification_content setting as JSON; an empty or
        // unparseable setting gives the fixed default message.
        val unreadCountMessageConfig = ((target as ConfigHolder).store as SettingsStore).getString("notification_content")
        var unreadTicketsMessageObject: JSONObject? = null
        val unreadTicketsMessage: String? = if (StringUtils.isEmpty(unreadCountMessageConfig)) null else unreadCountMessageConfig
        if (unreadTicketsMessage != null) {
            try {
                unreadTicketsMessageObject = JSONObject(unreadTicketsMessage)
            } catch (e: Exception) {
                AppLog.error(
                    "genricDataMngr",
                    "Error in reading unread count notification content",
                    e,
                )
            }
        }
        if (unreadTicketsMessageObject == null) {
            return "You have new messages"
        }
        return try {
            // In the text under label, every placeholder token is replaced by the count. For
            // example, placeholder "{n}" in "{n} new" with count 3 gives "3 new". A missing key
            // falls back to the default message.
            unreadTicketsMessageObject.getString(label).replace(
                unreadTicketsMessageObject.getString("placeholder"),
                unreadCount.toString(),
            )
        } catch (e: Exception) {
            AppLog.error("genricDataMngr", "Error in constructing unread count string", e)
            "You have new messages"
        }
    }

    override fun toString(): String {
        return when (kind) {
            17 -> {
                // Kind 17 prints its target, for example [Result: <Value: x>]; other kinds use the
                // default toString.
                val value = "Value: " + (target as OperationResult)
                "[Result: <$value>]"
            }
            else -> super.toString()
        }
    }
}
