/*
 * Bundles many small, unrelated deferred computations into one Function0 whose branch is chosen by
 * an integer id. Each call to invoke casts the stored ref to the type that id expects and runs
 * only that branch. The branches pack version numbers, check a preferences file, build tracker and
 * media objects from map-backed readers, load a shared-data whitelist, signal consent SDK
 * readiness, read banner dimensions, detect the UI variant and map TCF stacks to consent flags.
 * The only state is ref and id, both fixed at construction, so the one rule callers must keep is
 * that ref has the type its id casts to; otherwise invoke throws ClassCastException.
 */
package androidx.window.core

import android.net.NetworkInfo
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import com.helpshift.log.HSLogger
import com.snowplowanalytics.core.media.controller.MediaTrackingImpl
import com.snowplowanalytics.core.media.event.MediaPingEvent
import com.snowplowanalytics.core.tracker.PlatformContext
import com.snowplowanalytics.snowplow.media.entity.MediaAdBreakType
import com.snowplowanalytics.snowplow.media.entity.MediaType
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow_tracker.readers.configurations.MediaTrackingConfigurationReader
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextPropertiesReader
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextPropertiesReaderToPlatformContextRetriever1_1
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextPropertiesReaderToPlatformContextRetriever13_1
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextPropertiesReaderToPlatformContextRetriever15_1
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextPropertiesReaderToPlatformContextRetriever17_1
import com.snowplowanalytics.snowplow_tracker.readers.configurations.TrackerConfigurationReader
import com.snowplowanalytics.snowplow_tracker.readers.entities.MediaAdBreakEntityReader
import com.snowplowanalytics.snowplow_tracker.readers.entities.MediaPlayerEntityReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ConsentDocumentReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ConsentGrantedReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ConsentWithdrawnReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ScreenViewReader
import com.snowplowanalytics.snowplow_tracker.readers.events.SelfDescribingJsonReader
import com.snowplowanalytics.snowplow_tracker.readers.messages.StartMediaTrackingMessageReader
import com.sellerex.id.scid_plugin.platform_interface.PackageValidation
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist
import com.sellerex.titan.usercentrics.UsercentricsSDK
import com.usercentrics.sdk.StackProps
import com.usercentrics.sdk.UsercentricsInternal
import com.usercentrics.sdk.UsercentricsInternalInitialize1
import com.usercentrics.sdk.UsercentricsSDKImpl
import com.usercentrics.sdk.core.application.MainApplicationFileStorage1
import com.usercentrics.sdk.models.settings.PredefinedUIVariant
import com.usercentrics.sdk.services.initialValues.InitialValuesStrategyImpl
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.banner.UCBannerContainerView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.cards.UCCardSections
import com.usercentrics.sdk.ui.components.cookie.UCCookiesViewLoadInformation2
import com.usercentrics.sdk.ui.components.links.UCLink
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerView
import com.usercentrics.sdk.ui.userAgent.NativeUserAgentProvider
import com.usercentrics.sdk.v2.banner.service.mapper.tcf.TCFFirstLayerMapper
import com.usercentrics.sdk.v2.consent.api.SaveConsentsApiImpl
import com.usercentrics.sdk.v2.cookie.service.UsercentricsCookieInformationService
import io.sentry.SentryExecutorService
import java.io.File
import java.math.BigInteger
import java.net.HttpURLConnection
import java.util.UUID
import kotlin.sequences.SequencesExternalSyntheticLambda0
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/**
 * Holds a captured object and a branch selector. An instance can be invoked any number of times
 * and re-runs its branch on each call, so branches with side effects (3, 15, 16, 18, 27 and
 * others) act again every time. Ids outside 0..28, including negative ones, fall through to the
 * final else branch.
 */
class MergedLambda(
    val ref: Any?,
    val id: Int,
) : Function0<Any?> {

    /**
     * Only info is kept, as ref for branch 4; the context argument is not stored, and info may be
     * null.
     */
    constructor(context: PlatformContext, info: NetworkInfo?) : this(info, 4)

    /**
     * Only impl is kept, as ref for branch 18; the lambda argument is not stored.
     */
    constructor(impl: UsercentricsSDKImpl, lambda: SequencesExternalSyntheticLambda0) : this(impl, 18)

    /**
     * Every branch returns a value: either a computed result, null, or Unit for branches run only
     * for their side effects.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val version = this.ref as Version
                // Packs the three version parts into one number as major·2^64 + minor·2^32 +
                // patch, so 1.2.3 becomes 18446744073709551616 + 8589934592 + 3. Comparing the
                // results follows component order only while minor and patch are non-negative and
                // below 2^32, because a negative BigInteger sets the high bits when or-ed in.
                var result = BigInteger.valueOf(version.major.toLong())
                result = result.shiftLeft(32)
                result = result.or(BigInteger.valueOf(version.minor.toLong()))
                result = result.shiftLeft(32)
                result = result.or(BigInteger.valueOf(version.patch.toLong()))
                return result
            }
            1 -> {
                // The storage lambda supplies the file. The extension is the text after the last
                // dot, or empty when the name has no dot, so "settings.preferences_pb" passes
                // while "settings" and "a.pb" fail.
                val file = (this.ref as MainApplicationFileStorage1).invoke() as File
                val fileExtension = file.name
                    .substringAfterLast('.', "")
                if (fileExtension != "preferences_pb") {
                    // error throws IllegalStateException, so no file is returned for a wrong
                    // extension.
                    error(
                        "File extension for file: $file does not match required extension" +
                        " for Preferences file: preferences_pb"
                    )
                }
                // Returns an absolute path so the result does not depend on the process working
                // directory.
                return file.absoluteFile
            }
            2 -> {
                val owner = this.ref as ViewModelStoreOwner
                return owner.savedStateHandlesVM
            }
            3 -> {
                val mediaTracking = this.ref as MediaTrackingImpl
                mediaTracking.updateAndTrack(MediaPingEvent(0), null, null, null)
                return Unit
            }
            4 -> {
                // Yields the subtype name only for a network whose type name is MOBILE in any
                // case. Wi-Fi, other types and a null info all return null.
                val networkInfo = this.ref as NetworkInfo?
                if (networkInfo != null && networkInfo.typeName.equals("MOBILE", ignoreCase = true)) {
                    return networkInfo.subtypeName
                }
                return null
            }
            5 -> {
                val reader = this.ref as MediaTrackingConfigurationReader
                val delegatedProperty =
                    MediaTrackingConfigurationReader.delegatedProperties[6]
                // Returns null when the entry is absent. Each element must be a map; any other
                // element throws ClassCastException while mapping.
                return (reader.valuesDefault[delegatedProperty.name] as kotlin.collections.List<*>?)?.map {
                    SelfDescribingJsonReader(it as Map<String, Any?>).toSelfDescribingJson()
                }
            }
            6 -> {
                val reader = this.ref as Map<*, *>
                // A missing "player" key gives null rather than an empty reader.
                val viewMap = reader["player"]?.let {
                    MediaPlayerEntityReader(it as Map<String, Any?>)
                }
                return viewMap
            }
            7 -> {
                // Returns null when the tracker configuration has no platform context entry.
                // Otherwise each property present in that map replaces the matching retriever
                // field, and absent keys leave the retriever's own defaults in place.
                val viewMap = (this.ref as TrackerConfigurationReader)
                    .valuesDefault[TrackerConfigurationReader.delegatedProperties[11].name]
                    ?.let {
                        PlatformContextPropertiesReader(it as Map<String, Any?>)
                    }
                    ?: return null
                val platformContextRetriever = PlatformContextRetriever()
                val valuesDefault = viewMap.valuesDefault
                val p = PlatformContextPropertiesReader.delegatedProperties

                var osType = valuesDefault[p[0].name] as String?
                if (osType != null)
                    platformContextRetriever.osType =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(osType, 0)

                var osVersion = valuesDefault[p[1].name] as String?
                if (osVersion != null)
                    platformContextRetriever.osVersion =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(osVersion, 8)

                var deviceVendor = valuesDefault[p[2].name] as String?
                if (deviceVendor != null)
                    platformContextRetriever.deviceVendor =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(deviceVendor, 10)

                var deviceModel = valuesDefault[p[3].name] as String?
                if (deviceModel != null)
                    platformContextRetriever.deviceModel =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(deviceModel, 11)

                var carrier = valuesDefault[p[4].name] as String?
                if (carrier != null)
                    platformContextRetriever.carrier =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(carrier, 12)

                var networkType = valuesDefault[p[5].name] as String?
                if (networkType != null)
                    platformContextRetriever.networkType =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(networkType, 13)

                var networkTechnology = valuesDefault[p[6].name] as String?
                if (networkTechnology != null)
                    platformContextRetriever.networkTechnology =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(networkTechnology, 14)

                var androidIdfa = valuesDefault[p[7].name] as String?
                if (androidIdfa != null)
                    platformContextRetriever.androidIdfa =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(androidIdfa, 15)

                var availableStorage = valuesDefault[p[8].name] as String?
                if (availableStorage != null)
                    platformContextRetriever.availableStorage =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(availableStorage, 16)

                var totalStorage = valuesDefault[p[9].name] as String?
                if (totalStorage != null)
                    platformContextRetriever.totalStorage =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(totalStorage, 1)

                var physicalMemory = valuesDefault[p[10].name] as String?
                if (physicalMemory != null)
                    platformContextRetriever.physicalMemory =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(physicalMemory, 2)

                var systemAvailableMemory = valuesDefault[p[11].name] as String?
                if (systemAvailableMemory != null)
                    platformContextRetriever.systemAvailableMemory =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(systemAvailableMemory, 3)

                // Unlike the string fields, battery level must be stored as an Int, orientation as
                // a Boolean and scale as a Double; a value of another type throws
                // ClassCastException.
                val batteryLevel = valuesDefault[p[12].name] as Int?
                if (batteryLevel != null)
                    platformContextRetriever.batteryLevel =
                        PlatformContextPropertiesReaderToPlatformContextRetriever13_1(batteryLevel)

                val batteryState = valuesDefault[p[13].name] as String?
                if (batteryState != null)
                    platformContextRetriever.batteryState =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(batteryState, 4)

                val isPortrait = valuesDefault[p[14].name] as Boolean?
                if (isPortrait != null)
                    platformContextRetriever.isPortrait =
                        PlatformContextPropertiesReaderToPlatformContextRetriever15_1(isPortrait)

                var resolution = valuesDefault[p[15].name] as String?
                if (resolution != null)
                    platformContextRetriever.resolution =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(resolution, 5)

                val scale = valuesDefault[p[16].name] as Double?
                if (scale != null)
                    platformContextRetriever.scale =
                        PlatformContextPropertiesReaderToPlatformContextRetriever17_1(scale)

                var language = valuesDefault[p[17].name] as String?
                if (language != null)
                    platformContextRetriever.language =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(language, 6)

                var appSetId = valuesDefault[p[18].name] as String?
                if (appSetId != null)
                    platformContextRetriever.appSetId =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(appSetId, 7)

                var appSetIdScope = valuesDefault[p[19].name] as String?
                if (appSetIdScope != null)
                    platformContextRetriever.appSetIdScope =
                        PlatformContextPropertiesReaderToPlatformContextRetriever1_1(appSetIdScope, 9)

                return platformContextRetriever
            }
            8 -> {
                val delegatedProperty =
                    MediaAdBreakEntityReader.delegatedProperties[2]
                return (this.ref as MediaAdBreakEntityReader)
                    .valuesDefault[delegatedProperty.name].let {
                        // Matching is exact and case-sensitive, so "Linear", an unknown string or
                        // a missing value all give null.
                        when (it as String?) {
                            "linear" -> MediaAdBreakType.Linear
                            "nonLinear" -> MediaAdBreakType.NonLinear
                            "companion" -> MediaAdBreakType.Companion
                            else -> null
                        }
                    }
            }
            9 -> {
                val subType =
                    MediaPlayerEntityReader.delegatedProperties[7]
                return (this.ref as MediaPlayerEntityReader)
                    .valuesDefault[subType.name].let {
                        // Only the exact strings "video" and "audio" map to a type; anything else,
                        // including a missing value, gives null.
                        when (it as String?) {
                            "video" -> MediaType.Video
                            "audio" -> MediaType.Audio
                            else -> null
                        }
                    }
            }
            10 -> {
                val reader = this.ref as ConsentGrantedReader
                val delegatedProperty =
                    ConsentGrantedReader.delegatedProperties[5]
                // Builds one consent document per list element. A missing list gives null, and an
                // element that is not a map throws.
                return (reader.valuesDefault[delegatedProperty.name] as kotlin.collections.List<*>?)?.map {
                    ConsentDocumentReader(it as Map<String, Any?>).toConsentDocument()
                }
            }
            11 -> {
                val reader = this.ref as ConsentWithdrawnReader
                val delegatedProperty =
                    ConsentWithdrawnReader.delegatedProperties[5]
                return (reader.valuesDefault[delegatedProperty.name] as kotlin.collections.List<*>?)?.map {
                    ConsentDocumentReader(it as Map<String, Any?>).toConsentDocument()
                }
            }
            12 -> {
                val reader = this.ref as ScreenViewReader
                val id = ScreenViewReader.delegatedProperties[1]
                // A missing id gives null, but a present string that is not a valid UUID makes
                // UUID.fromString throw IllegalArgumentException.
                return (reader.valuesDefault[id.name] as String?)?.let {
                    UUID.fromString(it)
                }
            }
            13 -> {
                // The "configuration" entry must exist and be a map; a missing entry makes the
                // non-null cast throw.
                return MediaTrackingConfigurationReader(
                    (this.ref as StartMediaTrackingMessageReader)
                        .values["configuration"] as Map<String, Any?>
                )
            }
            14 -> return (this.ref as PackageValidation).validateCaller()
            15 -> {
                val ref = (this.ref as SharedDataWhitelist)
                // Load the whitelist from the encrypted storage if available
                val json: JSONObject? = try {
                    ref.encryptedStorage?.get("whitelist")?.let { JSONObject(it) }
                } catch (e: Exception) {
                    null
                }

                if (json != null) {
                    // A stored whitelist wins over the hardcoded one whenever it parses.
                    ref.updateWhitelist(json, false)
                } else {
                    // Locking on ref makes the check-then-complete step atomic with respect to
                    // other code that locks on the same object. This keeps the fallback from
                    // overwriting a whitelist that was completed in between.
                    synchronized(ref) {
                        if (!ref.whitelist.isCompleted) {
                            val completable = ref.whitelist as? CompletableDeferred<Any?>
                            // If the current deferred cannot be completed here, either because it
                            // is not a CompletableDeferred or because complete reports it was
                            // already done, a new deferred that already holds the hardcoded list
                            // replaces it. Awaiting callers then always see a completed value.
                            if (completable == null || !completable.complete(SharedDataWhitelist.HARDCODED_WHITELIST)) {
                                ref.whitelist = CompletableDeferred(SharedDataWhitelist.HARDCODED_WHITELIST)
                            }
                        }
                    }
                }
                return Unit
            }
            16 -> {
                // Publishes the captured success or failure to readiness observers; it is emitted
                // again on every invoke.
                UsercentricsInternal.isReadyObservable.emit(this.ref as Result<Unit>)
                return Unit
            }
            17 -> {
                (this.ref as UsercentricsInternalInitialize1).invoke()
                return Unit
            }
            18 -> {
                val ref = this.ref as UsercentricsSDKImpl
                ref.application.logger.debug("Clear User Session finished with success", null)
                // Passes the current ready status to the session-clear success callback after
                // logging.
                UsercentricsSDK.onClearUserSessionSuccess(ref.readyStatus())
                return Unit
            }
            // disconnect returns Unit, so this branch yields Unit.
            19 -> return (this.ref as HttpURLConnection).disconnect()
            20 -> return (this.ref as InitialValuesStrategyImpl).locationService.location
            21 -> {
                val container = this.ref as UCBannerContainerView
                // getDimensionPixelOffset truncates the scaled dimension to whole pixels.
                return container.resources.getDimensionPixelOffset(R.dimen.ucFirstLayerPopupMargin)
            }
            22 -> {
                val cardSections = this.ref as UCCardSections
                // The float dimension is truncated toward zero by toInt, matching the pixel-offset
                // rounding used in branches 21 and 26.
                return cardSections.context.resources.getDimension(R.dimen.ucCardVerticalMargin).toInt()
            }
            23 -> {
                // Reading value forces the lazy service to initialise on the first call and reuses
                // it afterwards.
                val ref = ((this.ref as SentryExecutorService).dummyRunnable as Lazy<UsercentricsCookieInformationService>).value
                return ref.cookieInformationLabels()
            }
            24 -> {
                (this.ref as UCCookiesViewLoadInformation2).invoke()
                return Unit
            }
            25 -> return (this.ref as UCLink).findViewById<UCTextView>(R.id.ucLinkText)
            26 -> return (this.ref as UCFirstLayerView).resources
                .getDimensionPixelOffset(R.dimen.ucFirstLayerCardsVerticalMargin)
            27 -> {
                // A stored UI variant is read once and then deleted from sharedPreferences
                val predefinedUIMediator = (this.ref as NativeUserAgentProvider)
                    .predefinedUIMediator
                val keyValueStorage = predefinedUIMediator.keyValueStorage
                // Blank stored values count as absent. A non-empty value is deleted before it is
                // parsed, so a name that PredefinedUIVariant.valueOf rejects throws
                // IllegalArgumentException and is lost from storage.
                val storedVariant = keyValueStorage
                    .getString("ui_variant", null)
                    ?.let { HSLogger.emptyToNull(it) }
                    ?.let {
                        keyValueStorage.deleteKey("ui_variant")
                        PredefinedUIVariant.valueOf(it)
                    }
                // A stored variant takes priority. Otherwise the result is "custom" when the
                // predefined UI flag class cannot be located and "predefined" when it can, so a
                // second call after the stored key is consumed falls back to that class check.
                val UIVariant = when {
                    storedVariant != null -> storedVariant.name
                    !predefinedUIMediator.classLocator.locate("com.usercentrics.sdk.bridge.UCPredefinedUIFlag") &&
                        !predefinedUIMediator.classLocator.locate("com.usercentrics.sdk.bridge.UCPredefinedUIFlag") -> "custom"
                    else -> "predefined"
                }
                return UIVariant
            }
            28 -> {
                val mapper = this.ref as TCFFirstLayerMapper
                val tcfAllConsented = mapper.tcfData.let { data ->
                    val stacks = data.stacks.sortedBy { it.name }
                    stacks.map { stack ->
                        val purposes = data.purposes.filter { stack.purposeIds.contains(it.id) }
                        val specialFeatures = data.specialFeatures.filter { stack.specialFeatureIds.contains(it.id) }
                        // A stack counts as consented when at least one of its purposes or special
                        // features has consent exactly true. Null or false consent counts as not
                        // consented, and a stack with no matching items is never consented.
                        val stackConsented = purposes.any { it.consent == true } || specialFeatures.any { it.consent == true }
                        StackProps(stackConsented, stack)
                    }.toList()
                }
                return tcfAllConsented
            }
            else -> return (this.ref as SaveConsentsApiImpl).userAgentProvider.provide()
        }
    }
}
