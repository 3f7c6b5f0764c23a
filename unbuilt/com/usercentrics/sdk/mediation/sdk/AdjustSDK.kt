/*
 * Forwards consent decisions to the Adjust SDK: a general measurement consent, per-partner sharing
 * settings, and three granular flags for a single partner id. Each public method first loads a
 * class by a name built at runtime. It calls Adjust only if that load succeeds, returns true on
 * success, and otherwise hands the exception to logException and returns false. Every class name,
 * partner id and option key comes from the companion object, which rebuilds them once from integer
 * seeds through the file-level helpers below. The methods share no mutable state, so they can be
 * called in any order.
 */
package com.usercentrics.sdk.mediation.sdk

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.mediation.data.MediationGranularConsent

import io.sentry.SentryUUID

internal class AdjustSDK(@JvmField val logger: UsercentricsLogger) : SentryUUID() {

    /**
     * Class.forName throws if the named class cannot be loaded, so Adjust.trackMeasurementConsent
     * is reached only after that check passes. Either failure lands in the catch block, and the
     * caller sees false rather than an exception.
     */
    fun addAdjustGeneralConsent(consent: Boolean): Boolean {
        return try {
            Class.forName(generalConsentClassName)
            Adjust.trackMeasurementConsent(consent)
            true
        } catch (expected: Exception) {
            logException(expected)
            false
        }
    }

    /**
     * Records the same partnerName and consent value under three separate keys on one sharing
     * object, then sends it with a single tracking call. It returns true only if the class check,
     * all three additions and the tracking call finish without throwing.
     */
    fun addPartnerSharingSetting(partnerName: String, consent: Boolean): Boolean {
        try {
            Class.forName(thirdPartySharingClassName)
            // A fresh sharing object is built on every call, so settings from earlier calls are
            // never carried along.
            AdjustThirdPartySharing(null).let {
                it.addPartnerSharingSetting(partnerName, partnerKeyOne, consent)
                it.addPartnerSharingSetting(partnerName, partnerKeyTwo, consent)
                it.addPartnerSharingSetting(partnerName, partnerKeyThree, consent)
                // Tracking happens only after all three settings are added, so an exception from
                // any addition means nothing is sent.
                Adjust.trackThirdPartySharing(it)
            }
            return true
        } catch (expected: Exception) {
            logException(expected)
            return false
        }
    }

    // Google partner
    fun signalGooglePartnerFlags(granularConsent: MediationGranularConsent): Boolean {
        try {
            // Uses the same guard pattern as the other two methods, but against its own class
            // name.
            Class.forName(granularConsentClassName)
            val partnerID = googlePartnerId
            AdjustThirdPartySharing(null).let {
                // addGranularOption takes string values, so each flag from granularConsent is
                // first converted with SentryUUID.booleanToString. All three options share one
                // partner id and are sent together.
                it.addGranularOption(partnerID, eeaGranularKey, SentryUUID.booleanToString(granularConsent.eea))

                it.addGranularOption(partnerID, adPersonalizationGranularKey,
                    SentryUUID.booleanToString(granularConsent.adPersonalization))

                it.addGranularOption(partnerID, adUserDataGranularKey,
                    SentryUUID.booleanToString(granularConsent.adUserData))

                // The three granular options reach Adjust in one call, or not at all if an earlier
                // step threw.
                Adjust.trackThirdPartySharing(it)
            }
            return true
        } catch (expected: Exception) {
            logException(expected)
            return false
        }
    }

    /**
     * These values are computed once, when the class is initialized and before any method uses
     * them. intern() returns the pooled instance for each rebuilt string.
     */
    companion object {
        // region keys
        private val generalConsentClassName =
            1122896048.minus(86352655).minus(119).createCharsFromKey().concatToString().intern()
        /**
         * The seed is formed by xor and then subtraction before it is passed to its helper. Each
         * helper expects its own seed, so swapping seeds between helpers yields unrelated text.
         */
        private val thirdPartySharingClassName =
            (0x4618a350 xor 0x397e230b).minus(98).createCharsForThirdPartyClass().concatToString().intern()
        private val granularConsentClassName =
            1184636493.minus(899484863).minus(71).createCharsForGranularClass().concatToString().intern()
        /**
         * The hex literal does not fit in an Int, so toInt keeps its low 32 bits. The helper xors
         * with a constant built the same way, so the matching upper bits cancel.
         */
        private val googlePartnerId =
            0xffffb0b9.toInt().createCharsForGooglePartner().concatToString().intern()
        private val eeaGranularKey =
            0xffff814a.toInt().createCharsForEEA().concatToString().intern()
        private val adPersonalizationGranularKey =
            0x44cf.createCharsForAdPersonal().concatToString().intern()
        private val adUserDataGranularKey =
            0x693d.createCharsForUserData().concatToString().intern()
        private val partnerKeyOne = 0x5479.createCharsFromOne().concatToString().intern()
        private val partnerKeyTwo = 0x5e57.createCharsFromTwo().concatToString().intern()
        private val partnerKeyThree = 0x633a.createCharsFromThree().concatToString().intern()
        // endregion
    }
}

// Each helper rebuilds an obfuscated string by chaining XOR operations from a seed value.
private fun Int.createCharsFromKey() = CharArray(21).let {
    // toChar keeps only the low 16 bits of the xor result, so the seed's higher bits have no
    // effect on the characters.
    it[6] = this.xor(0x6540).toChar()
    // Each later slot is derived from a slot already set above it. Reordering these lines would
    // read a zero character from an unset slot and corrupt the string.
    it[7] = it[6].code.xor(0x1f).toChar()
    it[16] = it[7].code.xor(0x11).toChar()
    it[11] = it[16].code.xor(0x17).toChar()
    it[12] = it[11].code.xor(0x17).toChar()
    it[9] = it[11].code.xor(7).toChar()
    it[14] = it[9].code.xor(0x5a).toChar()
    // An xor with 0 copies a character, so slots 18 and 7 are always equal.
    it[18] = it[7].code.xor(0).toChar()
    it[13] = it[6].code.xor(1).toChar()
    it[5] = it[6].code.xor(0xe).toChar()
    it[19] = it[6].code.xor(0x19).toChar()
    it[0] = it[18].code.xor(0x16).toChar()
    it[20] = it[9].code.xor(0).toChar()
    it[17] = it[11].code.xor(0x19).toChar()
    it[3] = it[0].code.xor(0x4d).toChar()
    it[10] = it[18].code.xor(0x5b).toChar()
    it[4] = it[19].code.xor(0x12).toChar()
    it[15] = it[13].code.xor(0x2a).toChar()
    it[1] = it[16].code.xor(0xb).toChar()
    it[2] = it[11].code.xor(0x1e).toChar()
    it[8] = it[5].code.xor(0x17).toChar()
    it
}

/**
 * Builds a 38-character string with the same chaining as the helper above, starting from slot 9.
 * The array size fixes the length of the resulting string.
 */
private fun Int.createCharsForGranularClass() = CharArray(38).let {
    it[9] = this.xor(0x1133).toChar()
    it[17] = it[9].code.xor(0x1e).toChar()
    it[4] = it[17].code.xor(0xb).toChar()
    it[24] = it[9].code.xor(6).toChar()
    it[31] = it[4].code.xor(0x32).toChar()
    it[32] = it[17].code.xor(2).toChar()
    it[22] = it[24].code.xor(0x1a).toChar()
    it[20] = it[4].code.xor(0x15).toChar()
    it[11] = it[9].code.xor(7).toChar()
    it[33] = it[32].code.xor(9).toChar()
    it[18] = it[32].code.xor(0x1d).toChar()
    it[10] = it[18].code.xor(0x5b).toChar()
    it[1] = it[22].code.xor(7).toChar()
    it[13] = it[24].code.xor(0x19).toChar()
    it[2] = it[4].code.xor(0xc).toChar()
    it[8] = it[10].code.xor(0x5d).toChar()
    it[21] = it[31].code.xor(7).toChar()
    it[28] = it[22].code.xor(0x1a).toChar()
    it[3] = it[31].code.xor(0x7d).toChar()
    it[14] = it[17].code.xor(0x44).toChar()
    it[16] = it[21].code.xor(0x30).toChar()
    it[23] = it[10].code.xor(0x47).toChar()
    it[19] = it[16].code.xor(0x17).toChar()
    it[29] = it[14].code.xor(0x5a).toChar()
    it[27] = it[18].code.xor(0x14).toChar()
    it[35] = it[1].code.xor(6).toChar()
    it[0] = it[16].code.xor(7).toChar()
    it[12] = it[2].code.xor(9).toChar()
    it[37] = it[16].code.xor(3).toChar()
    it[15] = it[18].code.xor(0x34).toChar()
    it[25] = it[33].code.xor(5).toChar()
    it[6] = it[32].code.xor(2).toChar()
    it[7] = it[22].code.xor(0x1d).toChar()
    it[26] = it[22].code.xor(0x38).toChar()
    it[34] = it[33].code.xor(0x13).toChar()
    it[30] = it[24].code.xor(0xb).toChar()
    it[5] = it[2].code.xor(9).toChar()
    it[36] = it[31].code.xor(0x3d).toChar()
    it
}

/**
 * Also fills 38 slots, starting from slot 7. Each step reads only a slot filled on an earlier
 * line.
 */
private fun Int.createCharsForThirdPartyClass() = CharArray(38).let {
    it[7] = this.xor(0x7f8c).toChar()
    it[21] = it[7].code.xor(0x21).toChar()
    it[31] = it[21].code.xor(7).toChar()
    it[33] = it[31].code.xor(0x32).toChar()
    it[15] = it[21].code.xor(0x15).toChar()
    it[19] = it[21].code.xor(0x27).toChar()
    it[6] = it[33].code.xor(0xb).toChar()
    it[28] = it[15].code.xor(0x33).toChar()
    it[20] = it[28].code.xor(6).toChar()
    it[25] = it[20].code.xor(0x10).toChar()
    it[14] = it[33].code.xor(0x4f).toChar()
    it[35] = it[21].code.xor(0x3d).toChar()
    it[10] = it[28].code.xor(0x5c).toChar()
    it[29] = it[15].code.xor(0x35).toChar()
    it[0] = it[10].code.xor(0x4d).toChar()
    it[23] = it[6].code.xor(3).toChar()
    it[17] = it[28].code.xor(0x18).toChar()
    it[2] = it[0].code.xor(0xe).toChar()
    it[27] = it[19].code.xor(0x12).toChar()
    it[11] = it[23].code.xor(0x1a).toChar()
    it[1] = it[25].code.xor(0xb).toChar()
    it[34] = it[2].code.xor(0x1f).toChar()
    it[3] = it[2].code.xor(0x43).toChar()
    it[32] = it[27].code.xor(9).toChar()
    it[16] = it[10].code.xor(0x4a).toChar()
    it[22] = it[2].code.xor(5).toChar()
    it[24] = it[1].code.xor(0x1d).toChar()
    it[9] = it[0].code.xor(0x17).toChar()
    it[26] = it[24].code.xor(0x22).toChar()
    it[18] = it[35].code.xor(0x1c).toChar()
    it[37] = it[28].code.xor(0x15).toChar()
    it[36] = it[33].code.xor(0xf).toChar()
    it[8] = it[36].code.xor(0x1d).toChar()
    it[12] = it[33].code.xor(5).toChar()
    it[5] = it[31].code.xor(0x37).toChar()
    it[13] = it[25].code.xor(0xf).toChar()
    it[4] = it[8].code.xor(0x12).toChar()
    it[30] = it[1].code.xor(0x16).toChar()
    it
}

/**
 * Starts from slot 0 of a 10-character array. Its xor constant, like the seed passed at the call
 * site, is a negative Int from toInt, so the two sets of upper bits cancel.
 */
private fun Int.createCharsForGooglePartner() = CharArray(10).let {
    it[0] = this.xor(0xffffb0de.toInt()).toChar()
    it[8] = it[0].code.xor(0xa).toChar()
    it[1] = it[0].code.xor(8).toChar()
    it[6] = it[0].code.xor(0x38).toChar()
    it[9] = it[0].code.xor(6).toChar()
    it[2] = it[6].code.xor(0x30).toChar()
    it[3] = it[2].code.xor(8).toChar()
    it[7] = it[6].code.xor(0x3b).toChar()
    it[4] = it[0].code.xor(0xb).toChar()
    it[5] = it[8].code.xor(8).toChar()
    it
}

/**
 * Produces a 3-character string in which slot 0 copies slot 1 through an xor with 0.
 */
private fun Int.createCharsForEEA() = CharArray(3).let {
    it[1] = this.xor(0xffff812f.toInt()).toChar()
    it[2] = it[1].code.xor(4).toChar()
    it[0] = it[1].code.xor(0).toChar()
    it
}

/**
 * Builds 18 characters from slot 9. Several slots are copies through xor 0: slots 0 and 13 repeat
 * slot 9, and slot 15 repeats slot 11.
 */
private fun Int.createCharsForAdPersonal() = CharArray(18).let {
    it[9] = this.xor(0x44ae).toChar()
    it[0] = it[9].code.xor(0).toChar()
    it[17] = it[0].code.xor(0xf).toChar()
    it[14] = it[9].code.xor(0x15).toChar()
    it[1] = it[9].code.xor(5).toChar()
    it[6] = it[9].code.xor(0x12).toChar()
    it[4] = it[17].code.xor(0xb).toChar()
    it[13] = it[0].code.xor(0).toChar()
    it[10] = it[9].code.xor(0xd).toChar()
    it[2] = it[4].code.xor(0x3a).toChar()
    it[3] = it[13].code.xor(0x11).toChar()
    it[16] = it[2].code.xor(0x30).toChar()
    it[7] = it[10].code.xor(3).toChar()
    it[12] = it[14].code.xor(0xe).toChar()
    it[8] = it[7].code.xor(1).toChar()
    it[11] = it[1].code.xor(0xd).toChar()
    it[5] = it[2].code.xor(0x2d).toChar()
    it[15] = it[11].code.xor(0).toChar()
    it
}

/**
 * Builds 12 characters starting at slot 2, and slot 7 copies slot 2 through xor 0.
 */
private fun Int.createCharsForUserData() = CharArray(12).let {
    it[2] = this.xor(0x6962).toChar()
    it[7] = it[2].code.xor(0).toChar()
    it[9] = it[7].code.xor(0x3e).toChar()
    it[10] = it[7].code.xor(0x2b).toChar()
    it[3] = it[2].code.xor(0x2a).toChar()
    it[8] = it[10].code.xor(0x10).toChar()
    it[0] = it[3].code.xor(0x14).toChar()
    it[4] = it[0].code.xor(0x12).toChar()
    it[5] = it[10].code.xor(0x11).toChar()
    it[1] = it[3].code.xor(0x11).toChar()
    it[6] = it[4].code.xor(1).toChar()
    it[11] = it[2].code.xor(0x3e).toChar()
    it
}

/**
 * The first of three 7-, 6- and 8-character helpers that supply the keys used by
 * addPartnerSharingSetting. Here slot 6 copies slot 5.
 */
private fun Int.createCharsFromOne() = CharArray(7).let {
    it[5] = this.xor(0x5415).toChar()
    it[3] = it[5].code.xor(0x18).toChar()
    it[6] = it[5].code.xor(0).toChar()
    it[2] = it[5].code.xor(0x1f).toChar()
    it[4] = it[3].code.xor(0x15).toChar()
    it[0] = it[3].code.xor(0x1d).toChar()
    it[1] = it[3].code.xor(0x1a).toChar()
    it
}

/**
 * Starts at slot 2, and slot 0 copies it through xor 0.
 */
private fun Int.createCharsFromTwo() = CharArray(6).let {
    it[2] = this.xor(0x5e32).toChar()
    it[4] = it[2].code.xor(0x11).toChar()
    it[3] = it[4].code.xor(0x1a).toChar()
    it[0] = it[2].code.xor(0).toChar()
    it[1] = it[4].code.xor(2).toChar()
    it[5] = it[2].code.xor(0x16).toChar()
    it
}

/**
 * Starts at slot 4. Slot 7 copies slot 0, which is filled on the line just before it.
 */
private fun Int.createCharsFromThree() = CharArray(8).let {
    it[4] = this.xor(0x6353).toChar()
    it[5] = it[4].code.xor(6).toChar()
    it[3] = it[4].code.xor(0x1a).toChar()
    it[1] = it[5].code.xor(0xa).toChar()
    it[6] = it[5].code.xor(1).toChar()
    it[2] = it[4].code.xor(0x1a).toChar()
    it[0] = it[1].code.xor(0x16).toChar()
    it[7] = it[0].code.xor(0).toChar()
    it
}
