/*
 * Collects standalone helpers that share no state and need no call order: theme and XML attribute
 * reading for colors and ints, serial-descriptor unwrapping used to pick a JSON encoding mode,
 * tracker event routing, vendor list conversion, and small string, date and stream utilities. The
 * color and int helpers check the Android-namespace attribute through hasAttribute before reading
 * the TypedArray, so a missing attribute yields a default without a lookup. encodingModeOf relies
 * on carrierDescriptor to see through contextual and inline wrappers before judging map keys.
 * Inflation failures in the color helpers are logged and turned into null or a default.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.node.LayoutNode
import androidx.core.viewtree.R
import com.google.android.gms.drive.metadata.internal.MetadataBundle
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.descriptors.SerialDescriptor
import org.xmlpull.v1.XmlPullParser

const val DEFAULT_VALUE = 0

/**
 * Keys each vendor by its d value and converts it with toStorageVendor; when two vendors share a
 * key, associateBy keeps the later one.
 */
fun toStorageVendorMap(list: List<TCFVendor>) =
    list.associateBy({ vendor -> vendor.d }, { vendor -> toStorageVendor(vendor) })

/**
 * Skips the entry when the value is null or the key is empty, so the map never receives null
 * values or empty keys; an existing entry under the same key is replaced.
 */
fun putIfPresent(map: MutableMap<String, Any>, key: String, value: Any?) {
    if (value != null && key.length != 0) {
        map.put(key, value)
    }
}

/**
 * Unwraps a descriptor down to the one that carries the data. A contextual descriptor is replaced
 * by the registry's contextual serializer descriptor and an inline one by its single element,
 * repeating until neither applies. For example, an inline wrapper around a String resolves to the
 * String descriptor.
 */
fun carrierDescriptor(descriptor: SerialDescriptor, registry: SerializerRegistry): SerialDescriptor {
    if (descriptor.kind == ContextualKind.INSTANCE) {
        val capturedClass = SerializationHelpers.capturedClass(descriptor)
        var contextual: SerialDescriptor? = null
        if (capturedClass != null) {
            val serializer = registry.findContextual(capturedClass, EmptyArguments.INSTANCE)
            if (serializer != null) {
                contextual = serializer.descriptor
            }
        }
        // If there is no captured class or no registered contextual serializer, the contextual
        // descriptor itself is returned unchanged.
        if (contextual != null) {
            return carrierDescriptor(contextual, registry)
        }
    } else if (descriptor.isInline) {
        return carrierDescriptor(descriptor.getElementDescriptor(0), registry)
    }
    return descriptor
}

/**
 * Resolves attr against the context theme, following references; a non-zero resolved resource id
 * makes it return attr itself, otherwise fallback.
 */
fun resolveAttributeOr(context: Context, attr: Int, fallback: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    if (value.resourceId != 0) {
        return attr
    }
    return fallback
}

fun formatIsoDate(date: Date): String {
    // A fresh formatter on every call keeps formatter state from being shared between callers. The
    // fixed English locale keeps digits independent of the device locale.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
    // Formatting in UTC is what makes the literal Z suffix accurate; midnight UTC prints as
    // 00:00:00.000Z in any device time zone.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(date)
}

/**
 * Reads the tint attribute, always from index 1 of the array, and returns null when the attribute
 * is absent or a referenced color list fails to inflate.
 */
fun getTintList(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? {
    if (hasAttribute(parser, "tint")) {
        val value = TypedValue()
        array.getValue(1, value)
        val type = value.type
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute left unresolved, so there is no
        // value to build a color from.
        if (type == 2) {
            throw UnsupportedOperationException("Failed to resolve attribute at index 1: $value")
        }
        // Plain color value
        if (type >= 28 && type <= 31) {
            return ColorStateList.valueOf(value.data)
        }
        // Any other type is treated as a reference to a color state list XML resource; a resource
        // id of 0 fails to load and lands in the catch.
        val resources = array.resources
        val resourceId = array.getResourceId(1, 0)
        try {
            return ColorStateListInflater.inflate(resources, resources.getXml(resourceId), theme)
        } catch (e: Exception) {
            io.sentry.android.core.o0.e("CSLCompat", "Failed to inflate ColorStateList.", e)
            return null
        }
    }
    return null
}

/**
 * Same flow as getTintList but for any named attribute and index, producing a ComplexColor; types
 * 28 to 31 are the TypedValue color-int range.
 */
fun getNamedComplexColor(
    array: TypedArray,
    parser: XmlPullParser,
    theme: Resources.Theme?,
    name: String,
    index: Int,
): ComplexColor {
    if (hasAttribute(parser, name)) {
        val value = TypedValue()
        array.getValue(index, value)
        val type = value.type
        // Plain color value
        if (type >= 28 && type <= 31) {
            return ComplexColor(null, null, value.data, 1)
        }
        val resources = array.resources
        val resourceId = array.getResourceId(index, 0)
        val color = try {
            ComplexColor.inflate(resourceId, theme, resources)
        } catch (e: Exception) {
            io.sentry.android.core.o0.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
            null
        }
        // A null from a failed inflation falls through to the same default returned when the
        // attribute is absent.
        if (color != null) {
            return color
        }
    }
    return ComplexColor(null, null, 0, 1)
}

/**
 * Returns defaultValue without reading the array when the XML lacks the attribute; otherwise
 * getInt still falls back to defaultValue for an empty slot.
 */
fun getNamedInt(array: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultValue: Int): Int {
    if (!hasAttribute(parser, name)) {
        return defaultValue
    }
    return array.getInt(index, defaultValue)
}

/**
 * Prefers the real parent; a view without one can still report a parent stored in its
 * view_tree_disjoint_parent tag, and a tag of any other type is ignored.
 */
fun getParentOrDisjointParent(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) {
        return parent
    }
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

/**
 * Asks the node's getTextLayout action to fill a list and returns the first entry only when the
 * action reports true; a missing action or a false result gives null.
 */
fun getTextLayoutInfo(node: SemanticNode): TextLayoutInfo? {
    val list = ArrayList<TextLayoutInfo>()
    val key = SemanticActions.getTextLayout
    val holder = node.config.getOrNull(key) as ActionHolder?
    if (holder != null) {
        val action = holder.action as Function1<Any?, Any?>?
        if (action != null && action.invoke(list) as Boolean) {
            return list[0]
        }
    }
    return null
}

fun hasAttribute(parser: XmlPullParser, name: String): Boolean {
    // Only attributes in the Android resource namespace count; the same name in another namespace
    // reads as absent.
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
}

fun isNetworkConnected(context: Context): Boolean {
    var connected = false
    TrackerLog.trace("is5", "Checking tracker internet connectivity.")
    // A missing service or failed cast leaves the manager null, which ends as not connected.
    val manager = context.getSystemService("connectivity") as? ConnectivityManager
    var info: NetworkInfo? = null
    try {
        if (manager != null) {
            info = manager.activeNetworkInfo
        }
        if (info != null && info.isConnected) {
            connected = true
        }
        TrackerLog.debug("is5", "Tracker connection online: %s", connected)
        return connected
    } catch (e: SecurityException) {
        TrackerLog.warn("is5", "Security exception checking connection: %s", e.toString())
        // When the platform denies the check with SecurityException, the result is true, so a
        // denied check is treated as online.
        return true
    }
}

fun obtainAttributes(
    resources: Resources,
    theme: Resources.Theme?,
    set: AttributeSet?,
    attrs: IntArray,
): TypedArray {
    // Without a theme, attributes come straight from resources with no style resolution; with one,
    // the default style attribute and resource are both 0.
    if (theme == null) {
        return resources.obtainAttributes(set, attrs)
    }
    return theme.obtainStyledAttributes(set, attrs, 0, 0)
}

@Throws(IOException::class)
fun readFully(reader: InputStreamReader): String {
    val writer = StringWriter()
    // Reads in 8192-character chunks until read returns -1; the reader is not closed here.
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

/**
 * Finds the first holder entry whose layout node's b equals semanticsId and calls
 * ComposeChecks.fail when that entry holds a non-null value; no match passes silently.
 */
fun checkHolderAbsent(handler: ViewsHandler, semanticsId: Int) {
    val entry = handler.layoutNodeToHolder.entries.firstOrNull { (it.key as LayoutNode).b == semanticsId }
    if (entry != null && entry.value != null) {
        ComposeChecks.fail()
    }
}

/**
 * Chooses how a value is written: any polymorphic kind as POLY_OBJ, lists as LIST, maps as MAP,
 * everything else as OBJ.
 */
fun encodingModeOf(json: JsonFormat, descriptor: SerialDescriptor): EncodingMode {
    val kind = descriptor.kind
    if (kind is PolymorphicKindBase) {
        return EncodingMode.POLY_OBJ
    }
    if (kind == StructureKinds.LIST) {
        return EncodingMode.LIST
    }
    if (kind == StructureKinds.MAP) {
        // Map keys are unwrapped first, so an inline or contextual key over a primitive or enum is
        // accepted; any other key kind raises the key-kind error.
        val keyDescriptor = carrierDescriptor(descriptor.getElementDescriptor(0), json.registry)
        val keyKind = keyDescriptor.kind
        if (keyKind !is PrimitiveKindBase && keyKind != EnumKind.INSTANCE) {
            throw SharedUtils.keyKindError(keyDescriptor)
        }
        return EncodingMode.MAP
    }
    return EncodingMode.OBJ
}

/**
 * Maps a role number to a widget class name; roles 2 and 4, and any number outside 0 to 7, give
 * null.
 */
fun roleToClassName(role: Int): String? {
    return when (role) {
        0 -> "android.widget.Button"
        1 -> "android.widget.CheckBox"
        3 -> "android.widget.RadioButton"
        5 -> "android.widget.ImageView"
        6 -> "android.widget.Spinner"
        7 -> "android.widget.NumberPicker"
        else -> null
    }
}

/**
 * Each of the vendor's f, i and l lists is reduced to its a values, and the three id lists go into
 * StorageVendor in that order.
 */
fun toStorageVendor(vendor: TCFVendor): StorageVendor {
    val idsFirst = vendor.f.map { it.a }
    val idsSecond = vendor.i.map { it.a }
    val idsThird = vendor.l.map { it.a }
    return StorageVendor(idsFirst, idsSecond, idsThird)
}

/**
 * Routes an event either to the local tracker found by the request's tracker name or, when a
 * target name is present, to the remote tracker of that name.
 */
fun dispatchEvent(event: TrackerEvent, request: TrackRequest) {
    val properties = TrackRequest.properties
    // The names of TrackRequest properties 0 and 3 are the keys read from trackerValues and
    // targetValues.
    val handle = TrackerRegistry.find(MapAccess.read(request.trackerValues, properties[0].name) as String?)
    val targetName = MapAccess.read(request.targetValues, properties[3].name) as String?
    if (targetName == null) {
        // With no target name and no tracker registered under the name, nothing happens.
        if (handle != null) {
            val tracker = handle.tracker as TrackerCore
            // A null instanceRef only produces a warning; the event is still tracked.
            if (tracker.instanceRef == null) {
                io.sentry.android.core.o0.d(
                    "uw4",
                    "Recreating tracker instance after it was removed. This will not be supported in future versions.",
                )
            }
            tracker.dispatcher().track(event)
            return
        }
    } else {
        // Without a handle, a remote set or a remote of that name, the event is dropped.
        val remotes = if (handle != null) (handle.tracker as TrackerCore).remoteTrackers.value as RemoteTrackerSet? else null
        val remote = if (remotes != null) remotes.byName.get(targetName) as RemoteTracker? else null
        if (remote != null) {
            // Each settings provider is built only if present, so a missing provider passes null
            // for that part.
            val subject = request.subjectSettings.value as SubjectSettingsProvider?
            val session = request.sessionSettings.value as SessionSettingsProvider?
            val emitter = request.emitterSettings.value as EmitterSettingsProvider?
            remote.track(event, subject?.build(), session?.build(), emitter?.build())
        }
    }
}

fun shortenScheme(url: String): String {
    val parts = url.split("://")
    return if (parts.size > 1) {
        (listOf(TextHelpers.shorten(16, parts.first())) + parts.drop(1)).joinToString("://")
    } else {
        url
    }
}

fun getPopulatedField(bundle: MetadataBundle): MetadataField<*>? {
    val fields = HashSet<MetadataField<*>?>()
    // Unknown key names map to null, which also counts as a set entry, and keys naming the same
    // field collapse into one.
    for (key in bundle.a.keySet()) {
        fields.add(MetadataFields.byName.get(key) as MetadataField<*>?)
    }
    if (fields.size == 1) {
        return fields.iterator().next()
    }
    // With zero or several distinct fields Checks.fail is called, and null is returned if it comes
    // back.
    Checks.fail("bundle should have exactly 1 populated field")
    return null
}
