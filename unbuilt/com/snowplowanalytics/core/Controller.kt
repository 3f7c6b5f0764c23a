/*
 * Defines an abstract base that stores a single untyped serviceProvider whose real type depends on
 * which constructor ran. Each method casts it to the type it needs: predefinedUIServiceConsent
 * needs UsercentricsSettings and zzg needs zzib, so any other construction ends in
 * ClassCastException. The class also declares key-format hooks for subclasses to parse, validate
 * and create key messages, plus a default empty keyFormats map. The five zz getters always throw
 * NullPointerException.
 */
package com.snowplowanalytics.core

import android.content.Context

import com.android.billingclient.api.zzcm
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjf
import com.google.crypto.tink.shaded.protobuf.AbstractMessageLite
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.snowplowanalytics.core.tracker.ServiceProvider
import com.usercentrics.sdk.core.time.DateTime
import com.usercentrics.sdk.models.settings.LegacyConsent
import com.usercentrics.sdk.models.settings.PredefinedUIHistoryEntry
import com.usercentrics.sdk.models.settings.PredefinedUIServiceConsent
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

import io.sentry.SentryExecutorService

import java.security.GeneralSecurityException
import java.util.Collections

abstract class Controller : zzjf {

    /**
     * This is typed Any because its meaning depends on the constructor. It stays null only with
     * the Int constructor.
     */
    @JvmField
    var serviceProvider: Any? = null

    constructor(serviceProvider: zzib?) {
        zzae.checkNotNull(serviceProvider)
        this.serviceProvider = serviceProvider
    }

    constructor() {
        // Stores a fresh empty ArrayList, so the casting methods below fail on instances built
        // this way.
        serviceProvider = ArrayList<Any?>()
    }

    constructor(settings: UsercentricsSettings) {
        serviceProvider = settings
    }

    constructor(serviceProvider: ServiceProvider) {
        this.serviceProvider = serviceProvider
    }

    constructor(serviceProvider: Class<*>?) {
        this.serviceProvider = serviceProvider
    }

    /**
     * The value is ignored, leaving serviceProvider null.
     */
    constructor(value: Int)

    open fun keyFormats(): Map<*, *> {
        // Returns the shared immutable empty map, so subclasses override this to supply formats.
        return Collections.EMPTY_MAP
    }

    open fun predefinedUIServiceConsent(legacyConsent: LegacyConsent): PredefinedUIServiceConsent {
        // Produces one output entry per history entry, in the same order. For an empty history the
        // cast below never runs and the list is empty.
        val list = legacyConsent.history.map { entry ->
            val status = entry.status
            val settings = this.serviceProvider as UsercentricsSettings
            val type = entry.type
            // Pick the label matching the consent status and whether it was given implicitly or explicitly.
            val label = when {
                status && type == UsercentricsConsentType.IMPLICIT -> settings.labels.yesImplicit
                !status && type == UsercentricsConsentType.IMPLICIT -> settings.labels.noImplicit
                // The else branch covers status true with EXPLICIT or any other type. For example,
                // true with EXPLICIT gives labels.yes.
                !status && type == UsercentricsConsentType.EXPLICIT -> settings.labels.no
                else -> settings.labels.yes
            }
            val time = DateTime(entry.timestampInMillis)
            // The millisecond timestamp goes through a Calendar and is formatted with the shared
            // local date format.
            val date = DateTime.localDateFormat.format(time.calendar.time)
            PredefinedUIHistoryEntry(label, date, status)
        }
        // The overall status is copied from legacyConsent, not derived from the history entries.
        return PredefinedUIServiceConsent(list, legacyConsent.status)
    }

    override fun zzaU(): zzcm {
        // These five overrides all throw unconditionally, so a subclass must override any it needs
        // before calling.
        throw NullPointerException()
    }

    override fun zzaV(): zzgt {
        throw NullPointerException()
    }

    override fun zzaW(): zzhy {
        throw NullPointerException()
    }

    override fun zzaY(): Context {
        throw NullPointerException()
    }

    override fun zzaZ(): Clock {
        throw NullPointerException()
    }

    open fun zzg() {
        // Requires the zzib constructor. zzib.zzP receives the scheduler before zzg is invoked on
        // it.
        val scheduler = (serviceProvider as zzib).zzi
        zzib.zzP(scheduler)
        scheduler.zzg()
    }

    abstract fun apply(executorService: SentryExecutorService)

    abstract fun createKey(keyFormat: AbstractMessageLite): AbstractMessageLite

    abstract fun getClassName(): String

    /**
     * Turns serialized bytes into a key-format message, throwing InvalidProtocolBufferException on
     * malformed input.
     */
    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseKeyFormat(byteString: ByteString): AbstractMessageLite

    /**
     * Reports an unacceptable key format by throwing GeneralSecurityException rather than
     * returning a flag.
     */
    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(keyFormat: AbstractMessageLite)
}
