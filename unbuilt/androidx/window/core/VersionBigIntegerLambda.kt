/*
 * Bundles many unrelated small jobs behind one zero-argument function object, picking the job from
 * an integer code stored at construction. Each branch casts the stored receiver to the type that
 * code expects. It then either computes a value, such as a version key, converted reader data, a
 * pixel size or a user-agent variant, or it performs a side effect and returns Unit. The receiver
 * and the code never change after construction, so a code paired with the wrong receiver type
 * fails with ClassCastException when the object is invoked. Because it implements () -> Any?, it
 * can be passed wherever such a function is accepted.
 */
package androidx.window.core

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.google.android.gms.location.zzn
import com.snowplowanalytics.core.media.controller.MediaTrackingImpl
import com.snowplowanalytics.core.media.event.MediaPingEvent
import com.snowplowanalytics.snowplow.media.entity.MediaAdBreakType
import com.snowplowanalytics.snowplow.media.entity.MediaType
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow_tracker.readers.configurations.MediaTrackingConfigurationReader
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextPropertiesReader
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextBatteryLevel
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextIsPortrait
import com.snowplowanalytics.snowplow_tracker.readers.configurations.PlatformContextScale
import com.snowplowanalytics.snowplow_tracker.readers.configurations.TrackerConfigurationReader
import com.snowplowanalytics.snowplow_tracker.readers.entities.MediaAdBreakEntityReader
import com.snowplowanalytics.snowplow_tracker.readers.entities.MediaPlayerEntityReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ConsentDocumentReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ConsentGrantedReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ConsentWithdrawnReader
import com.snowplowanalytics.snowplow_tracker.readers.events.ScreenViewReader
import com.snowplowanalytics.snowplow_tracker.readers.events.SelfDescribingJsonReader
import com.snowplowanalytics.snowplow_tracker.readers.messages.StartMediaTrackingMessageReader
import com.sellerex.id.scid_plugin.SharedDataRequest
import com.sellerex.id.scid_plugin.SharedDataWhitelist
import com.usercentrics.sdk.StackProps
import com.usercentrics.sdk.UpdatedConsentPayload
import com.usercentrics.sdk.UsercentricsEvent
import com.usercentrics.sdk.UsercentricsInternal
import com.usercentrics.sdk.UsercentricsInitialize
import com.usercentrics.sdk.core.NativeClassLocator
import com.usercentrics.sdk.mediation.data.MediationResultPayload
import com.usercentrics.sdk.services.initialValues.InitialValuesStrategyImpl
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.banner.UCBannerContainerView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.cards.UCCardSections
import com.usercentrics.sdk.ui.components.cookie.UCCookiesViewLoadInformation
import com.usercentrics.sdk.ui.components.links.UCLink
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerView
import com.usercentrics.sdk.ui.userAgent.NativeUserAgentProvider
import com.usercentrics.sdk.v2.banner.service.mapper.tcf.TCFFirstLayerMapper
import com.usercentrics.sdk.v2.consent.api.SaveConsentsApiImpl
import com.usercentrics.sdk.v2.cookie.service.UsercentricsCookieInformationService

import java.math.BigInteger
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.UUID

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

import org.json.JSONException
import org.json.JSONObject

import unnamed.CookieInformationHolder

/**
 * self is the value that every branch casts and reads, and classId selects the branch; any code
 * outside 0 to 28 falls to the last branch.
 */
class VersionBigIntegerLambda(private val self: Any, private val classId: Int) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		when (classId) {
			0-> {
		// Packs major, minor and patch into 32-bit slots of one number
		val version = self as Version
		// For version 1.2.3 this gives (1 shl 64) or (2 shl 32) or 3 = 18446744082299486211, so
		// comparing keys orders versions by major, then minor, then patch, provided each part is
		// non-negative and below 2^32 and the slots do not overlap.
		return BigInteger.valueOf(version.major.toLong())
			.shiftLeft(32)
			.or(BigInteger.valueOf(version.minor.toLong()))
			.shiftLeft(32)
			.or(BigInteger.valueOf(version.patch.toLong()))
	}
			1-> {
		return ViewTreeLifecycleOwner.getSavedStateHandlesVM(self as ViewModelStoreOwner)
	}
			2-> {
			// A fresh ping event is built on every call and tracked with the three remaining
			// arguments left null.
			val event = MediaPingEvent(0)
			(self as MediaTrackingImpl).updateAndTrack(event, null, null, null)
			return Unit
	}
			3-> {
		val adBreaks = (self as MediaTrackingConfigurationReader).adBreaks
			// A null list yields null rather than an empty list; otherwise each raw entry is
			// wrapped in a reader and converted to a self-describing JSON.
			return adBreaks?.map(::SelfDescribingJsonReader)?.map(SelfDescribingJsonReader::toSelfDescribingJson)
	}
			4-> {
		val player = (self as Map<String, *>)["player"]
			// A missing "player" key yields null, while a present value must be a Map<String, Any>
			// or the cast throws.
			return player?.let { MediaPlayerEntityReader(it as Map<String, Any>) }
	}
			5-> {
		val platformContextProperties = (self as TrackerConfigurationReader).platformContextProperties
			// Null properties yield null; otherwise a new retriever has every field assigned, to
			// null wherever the reader has no value.
			return platformContextProperties?.let { properties ->
			val platformContextPropertiesReader = PlatformContextPropertiesReader(properties)
			val platformContextRetriever = PlatformContextRetriever()
			// Most fields wrap the value in a SharedDataRequest with a differing second argument,
			// while battery level, orientation and scale use their own wrapper types.
			platformContextRetriever.osType = platformContextPropertiesReader.osType?.let { SharedDataRequest(it, 1) }
			platformContextRetriever.osVersion = platformContextPropertiesReader.osVersion?.let { SharedDataRequest(it, 9) }
			platformContextRetriever.deviceVendor = platformContextPropertiesReader.deviceVendor?.let { SharedDataRequest(it, 11) }
			platformContextRetriever.deviceModel = platformContextPropertiesReader.deviceModel?.let { SharedDataRequest(it, 12) }
			platformContextRetriever.carrier = platformContextPropertiesReader.carrier?.let { SharedDataRequest(it, 13) }
			platformContextRetriever.networkType = platformContextPropertiesReader.networkType?.let { SharedDataRequest(it, 14) }
			platformContextRetriever.networkTechnology = platformContextPropertiesReader.networkTechnology?.let { SharedDataRequest(it, 15) }
			platformContextRetriever.androidIdfa = platformContextPropertiesReader.androidIdfa?.let { SharedDataRequest(it, 16) }
			platformContextRetriever.availableStorage = platformContextPropertiesReader.availableStorage?.let { SharedDataRequest(it, 17) }
			platformContextRetriever.totalStorage = platformContextPropertiesReader.totalStorage?.let { SharedDataRequest(it, 2) }
			platformContextRetriever.physicalMemory = platformContextPropertiesReader.physicalMemory?.let { SharedDataRequest(it, 3) }
			platformContextRetriever.systemAvailableMemory = platformContextPropertiesReader.systemAvailableMemory?.let { SharedDataRequest(it, 4) }
			platformContextRetriever.batteryLevel = platformContextPropertiesReader.batteryLevel?.let { PlatformContextBatteryLevel(it) }
			platformContextRetriever.batteryState = platformContextPropertiesReader.batteryState?.let { SharedDataRequest(it, 5) }
			platformContextRetriever.isPortrait = platformContextPropertiesReader.isPortrait?.let(::PlatformContextIsPortrait)
			platformContextRetriever.resolution = platformContextPropertiesReader.resolution?.let { SharedDataRequest(it, 6) }
			platformContextRetriever.scale = platformContextPropertiesReader.scale?.let(::PlatformContextScale)
			platformContextRetriever.language = platformContextPropertiesReader.language?.let { SharedDataRequest(it, 7) }
			platformContextRetriever.appSetId = platformContextPropertiesReader.appSetId?.let { SharedDataRequest(it, 8) }
			platformContextRetriever.appSetIdScope = platformContextPropertiesReader.appSetIdScope?.let { SharedDataRequest(it, 10) }
			platformContextRetriever
		}
	}
			6-> {
		val type = (self as MediaAdBreakEntityReader).type
			// Matching is exact and case-sensitive, so "Linear" or a null type yields null.
			return when (type) {
			"companion" -> MediaAdBreakType.Companion
			"linear" -> MediaAdBreakType.Linear
			"nonLinear" -> MediaAdBreakType.NonLinear
			else -> null
		}
	}
			7-> {
		val type = (self as MediaPlayerEntityReader).type
			// Only the lowercase strings "audio" and "video" map to a type; anything else,
			// including null, yields null.
			return when (type) {
			"audio" -> MediaType.Audio
			"video" -> MediaType.Video
			else -> null
		}
	}
			8-> {
		val documents = (self as ConsentGrantedReader).documents
			// Each raw document is wrapped in a reader before conversion, and null documents give
			// a null list.
			return documents?.map(::ConsentDocumentReader)?.map(ConsentDocumentReader::toConsentDocument)
	}
			9-> {
		val documents = (self as ConsentWithdrawnReader).documents
			// Same conversion as the granted case, applied to the withdrawn event's documents.
			return documents?.map(::ConsentDocumentReader)?.map(ConsentDocumentReader::toConsentDocument)
	}
			10-> {
		val id = (self as ScreenViewReader).id
			// A null id yields null, but a string that is not a valid UUID makes fromString throw
			// IllegalArgumentException.
			return id?.let { UUID.fromString(it) }
	}
			11-> {
			// A missing "configuration" entry is cast to a non-null map, so this throws instead of
			// returning null.
			return MediaTrackingConfigurationReader((self as StartMediaTrackingMessageReader).values["configuration"] as Map<String, Any>)
	}
			12-> {
		val whitelist = self as SharedDataWhitelist
			// Missing preferences, a missing key or unparseable JSON all end in the built-in
			// WHITELIST default.
			val dataWhitelist = whitelist.context.getSharedPreferences("SharedDataWhitelist", Context.MODE_PRIVATE)?.getString("Whitelist", null)?.let {
			try { // Check if we have a cached version of the whitelist
				JSONObject(it)
			} catch (e: JSONException) { // Fetching the default one
				null
			}
		} ?: SharedDataWhitelist.WHITELIST
			// persist = false keeps the loaded whitelist from being written back to the
			// preferences it may have just come from.
			whitelist.updateWhitelist(dataWhitelist, persist = false)
			return Unit
	}
			13-> {
		// The receiver itself is wrapped as a successful Result and emitted to readiness
		// observers.
		UsercentricsInternal.isReadyObservable.emit(Result.success(self))
			return Unit
	}
			14-> {
		val mediationConsentEvent = UsercentricsEvent.mediationConsentEvent
			// The list is cast without element checks, so an entry that is not a one-argument
			// function fails at the call below.
			val listeners = mediationConsentEvent.url as ArrayList<*>
			// Without listeners the payload is kept; registered listeners receive it
			if (listeners.isEmpty()) {
			// A later payload arriving with no listeners overwrites the one stored earlier.
			mediationConsentEvent.httpTransport = self as MediationResultPayload
		} else {
			// Null entries are skipped.
			for (listener in listeners) {
				if (listener != null) {
					(listener as (MediationResultPayload) -> Unit)(self as MediationResultPayload)
				}
			}
		}
			return Unit
	}
			15-> {
			(self as UsercentricsInitialize).invoke()
			return Unit
	}
			16-> {
		val updatedConsentEvent = UsercentricsEvent.updatedConsentEvent
			val payload = self as UpdatedConsentPayload
			// Same dispatch as the mediation branch, but for updated-consent payloads.
			val listeners = updatedConsentEvent.url as ArrayList<*>
			// Without listeners the payload is kept; registered listeners receive it
			if (listeners.isEmpty()) {
			updatedConsentEvent.httpTransport = payload
		} else {
			// Null entries are skipped.
			for (listener in listeners) {
				if (listener != null) {
					(listener as (UpdatedConsentPayload) -> Unit)(payload)
				}
			}
		}
			return Unit
	}
			17-> {
		(self as HttpURLConnection).disconnect()
			return Unit
	}
			18-> {
		// Returns the receiver's location service's current location as-is, which may be null.
		return (self as InitialValuesStrategyImpl).locationService.location
	}
			19-> {
		// getDimensionPixelOffset truncates the scaled dimension to whole pixels.
		return (self as UCBannerContainerView).resources.getDimensionPixelOffset(R.dimen.ucFirstLayerPopupMargin)
	}
			20-> {
		// getDimension returns a float, and toInt truncates toward zero, so 12.75 px becomes 12.
		return (self as UCCardSections).context.resources.getDimension(R.dimen.ucCardVerticalMargin).toInt()
	}
			21-> {
		// Reading Lazy.value initializes the cookie information service on first use and reuses it
		// afterwards.
		return (((self as CookieInformationHolder).cookieInformationService as Lazy<*>).value as UsercentricsCookieInformationService).cookieInformationLabels()
	}
			22-> {
			(self as UCCookiesViewLoadInformation).invoke()
			return Unit
	}
			23-> {
		// findViewById returns null if the link has no child with that id, hence the nullable
		// type.
		return (self as UCLink).findViewById<UCTextView?>(R.id.ucLinkText)
	}
			24-> {
		return (self as UCFirstLayerView).resources.getDimensionPixelOffset(R.dimen.ucFirstLayerCardsVerticalMargin)
	}
			25-> {
		// The layout is created without attributes, and only its orientation is set.
		return LinearLayoutCompat(self as ContextThemeWrapper, null).apply {
			orientation = LinearLayoutCompat.VERTICAL
		}
	}
			26-> {
		val predefinedUIMediator = self as NativeUserAgentProvider
			// A stored variant takes priority, returned by name; otherwise "predefined" is
			// returned when the bridge flag class can be located, else "custom".
			val variant = predefinedUIMediator.predefinedUIMediator.getStoredVariant()
			return if (variant != null) {
			variant.name
		} else if (NativeClassLocator.locate("com.usercentrics.sdk.bridge.UCPredefinedUIFlag") || NativeClassLocator.locate("com.usercentrics.sdk.bridge.UCPredefinedUIFlag")) {
			"predefined"
		} else "custom"
	}
			27-> {
		val tcfData = (self as TCFFirstLayerMapper).tcfData
			// Stacks are sorted with the given comparator before mapping. A stack is marked
			// accepted when any purpose or special feature whose id it lists has consent == true;
			// false or null consent counts as not accepted. Example: purposeIds [1, 2] with
			// purpose 2 consented gives true.
			return tcfData.stacks.sortedWith(zzn(10)).map { stack ->
			StackProps(
			isAnyPurposeOrSpecialFeatureAccepted = tcfData.purposes.filter { stack.purposeIds.contains(it.id) }
				.any { it.consent == true } || tcfData.specialFeatures.filter {
				stack.specialFeatureIds.contains(it.id)
			}.any { it.consent == true }, stack = stack
		)
		}.toList()
	}
			28-> {
		// The user agent comes entirely from the provider this API holds.
		return (self as SaveConsentsApiImpl).userAgentProvider.provide()
			}
			else-> {
			(self as VersionBigIntegerLambda).invoke()
			// The receiver's own invoke runs and its result is discarded, so any unknown code
			// returns Unit.
			return Unit
	}
		}
	}

}
