/*
 * Decodes a dot-separated TCF version 2 consent string into a TCModel by walking each segment's
 * bits in a fixed field order. For each segment, the first three bits select the segment kind,
 * SegmentEncoder.fieldSequence supplies the ordered field names, and a running bit index moves
 * through the decoded bit string as IntEncoder, LangEncoder, FixedVectorEncoder or
 * VendorVectorEncoder read each field. Fixed-width fields advance the index by their BitLength
 * entry. Variable-width vendor vectors and publisher restrictions advance it by the bitLength
 * recorded on the decoded value. The passed model is mutated in place and returned, so values from
 * all segments collect on that one object.
 */
package com.usercentrics.tcf.core

import com.usercentrics.tcf.core.encoder.Base64Url
import com.usercentrics.tcf.core.encoder.BitLength
import com.usercentrics.tcf.core.encoder.SegmentEncoder
import com.usercentrics.tcf.core.encoder.field.FixedVectorEncoder
import com.usercentrics.tcf.core.encoder.field.IntEncoder
import com.usercentrics.tcf.core.encoder.field.LangEncoder
import com.usercentrics.tcf.core.encoder.field.VendorVectorEncoder
import com.usercentrics.tcf.core.errors.TCModelError
import com.usercentrics.tcf.core.model.PurposeRestriction
import com.usercentrics.tcf.core.model.PurposeRestrictionVector
import com.usercentrics.tcf.core.model.RestrictionType
import com.usercentrics.tcf.core.model.Segment
import com.usercentrics.tcf.core.model.SegmentIDs

/**
 * Has no instance state; decoding goes only through the companion's decode.
 */
internal class TCString {
    companion object {
        /**
         * Writes every decoded field straight into the given model and returns that same instance
         * rather than a copy.
         */
        internal fun decode(
            input: String,
            model: TCModel
        ): TCModel {
            // Precondition: the caller's model must already be set to version 2. The version later
            // read from the core segment then overwrites this value.
            if (model.version != 2) {
                throw TCModelError("Unable TCF String with version ${model.version}")
            }

            var version2Model: TCModel? = null

            // Each dot-separated part is decoded independently with its own bit index. An empty
            // part makes segment[0] throw before any field is read.
            input.split(".").forEach { segment ->
                // the segment type is encoded in the first 3 bits of the segment
                val firstCharBits = Base64Url.decode(segment[0].toString())
                // Three bits give an index from 0 to 7 into SegmentIDs.ID_TO_KEY. For example,
                // leading bits "011" decode to 3 and select ID_TO_KEY[3].
                val segmentType =
                    SegmentIDs.ID_TO_KEY[IntEncoder.decode(3, firstCharBits.substring(0, 3)).toInt()].type

                // Field positions below count from bit 0 of this full string, so the three type
                // bits are part of it.
                var segmentBits = Base64Url.decode(segment)
                // For core, the first six bits are read as the version before the field loop
                // starts.
                if (segmentType == "core") {
                    // read version
                    model.version = IntEncoder.decode(6, segmentBits.substring(0, 6)).toInt()
                }
                // Non-core segments skip their three type bits. Core starts at bit 0, so its field
                // sequence is read from the first bit.
                var index = if (segmentType != "core") 3 else 0

                // An unknown type throws a plain Throwable rather than TCModelError, so callers
                // catching only TCModelError will not catch it.
                val modelSegment = when (segmentType) {
                    "publisherTC" -> Segment.PUBLISHER_TC
                    "core" -> Segment.CORE
                    "vendorsDisclosed" -> Segment.VENDORS_DISCLOSED
                    "vendorsAllowed" -> Segment.VENDORS_ALLOWED
                    else -> throw Throwable("Invalid Value for Segment Type: $segmentType")
                }

                // The order of these names fixes where each field sits in the bit string.
                val fieldNames = SegmentEncoder.fieldSequence.values.fields[modelSegment]
                    ?: throw IllegalStateException("Unable to find fieldSequence")

                // Width comes from BitLength by name. Publisher custom fields instead take the
                // already decoded numCustomPurposes, for example 4 custom purposes give a 4-bit
                // vector. Any other field gets null, meaning variable width.
                fieldNames.forEach { fieldName ->
                    val bitLength: Int? =
                        BitLength.getByName(fieldName)?.integer
                            ?: if (SegmentEncoder.isPublisherCustom(fieldName)) model.numCustomPurposes.value else null

                    // for standard 0 values we don't save anything
                    if (bitLength == 0) {
                        // A zero-width field, such as custom vectors when numCustomPurposes is 0,
                        // is neither assigned nor allowed to move the index.
                        return@forEach
                    }
                    // With a null width, the field gets every remaining bit. Its decoder reports
                    // how many bits it actually used through the bitLength it records.
                    val subbits = segmentBits.substring(
                        index,
                        if (bitLength != null) bitLength + index else segmentBits.length
                    )
                    // Variable-width fields get 0 here. The branches that handle them (vendor
                    // vectors and publisher restrictions) do not pass it on.
                    val length = bitLength ?: 0

                    // Every name in the field sequence needs a branch here, otherwise decoding
                    // stops with a TCModelError.
                    when (fieldName) {
                        "cmpId" -> model.cmpId = StringOrNumber.Int(IntEncoder.decode(length, subbits).toInt())
                        "version" -> model.version = IntEncoder.decode(length, subbits).toInt()
                        "created" ->
                            if (length != subbits.length) {
                                throw TCModelError("Invalid bit length")
                            } else {
                                // The decoded value is scaled by 100, e.g. 16000000000 becomes
                                // 1600000000000.
                                model.created = IntEncoder.decode(length, subbits) * 100
                            }
                        "lastUpdated" ->
                            if (length != subbits.length) {
                                throw TCModelError("Invalid bit length")
                            } else {
                                model.lastUpdated = IntEncoder.decode(length, subbits) * 100
                            }
                        "cmpVersion" -> model.cmpVersion = StringOrNumber.Int(IntEncoder.decode(length, subbits).toInt())
                        "consentScreen" -> model.consentScreen =
                            StringOrNumber.Int(IntEncoder.decode(length, subbits).toInt())
                        "consentLanguage" -> model.consentLanguage = LangEncoder.decode(length, subbits)
                        "vendorListVersion" -> model.vendorListVersion =
                            StringOrNumber.Int(IntEncoder.decode(length, subbits).toInt())
                        "policyVersion" -> model.policyVersion =
                            StringOrNumber.Int(IntEncoder.decode(length, subbits).toInt())
                        "isServiceSpecific" -> model.isServiceSpecific = subbits == "1"
                        "useNonStandardStacks" -> model.useNonStandardStacks = subbits == "1"
                        "specialFeatureOptins" -> model.specialFeatureOptins =
                            FixedVectorEncoder.decode(length, subbits)
                        "purposeConsents" -> model.purposeConsents = FixedVectorEncoder.decode(length, subbits)
                        "purposeLegitimateInterests" -> model.purposeLegitimateInterests =
                            FixedVectorEncoder.decode(length, subbits)
                        "purposeOneTreatment" -> model.purposeOneTreatment = subbits == "1"
                        "publisherCountryCode" -> model.publisherCountryCode =
                            LangEncoder.decode(length, subbits)
                        "vendorConsents" -> model.vendorConsents = VendorVectorEncoder.decode(subbits)
                        "vendorLegitimateInterests" ->
                            model.vendorLegitimateInterests =
                                VendorVectorEncoder.decode(subbits)
                        "publisherRestrictions" -> {
                            // 12 bits restriction count; per restriction 6 bits purpose id,
                            // 2 bits restriction type and 12 bits entry count
                            var updatedIndex = 12
                            val restrictionVector: PurposeRestrictionVector =
                                PurposeRestrictionVector()
                            // The local offset restarts at 0 inside subbits, not at the segment's
                            // index. The first 12 bits hold the restriction count.
                            val numRestrictions =
                                IntEncoder.decode(
                                    12,
                                    subbits.substring(0, updatedIndex)
                                )
                                    .toInt()
                            // Example: one restriction for purpose 2, type 1, with one entry
                            // covering range 10..12, consumes 12 + 20 + 33 = 65 bits and adds
                            // vendors 10, 11 and 12.
                            for (i in 0 until numRestrictions) {
                                val purposeId = IntEncoder.decode(
                                    6,
                                    subbits.substring(
                                        updatedIndex,
                                        6 + updatedIndex
                                    )
                                )
                                    .toInt()
                                updatedIndex += 6
                                val restrinctionType = IntEncoder.decode(
                                    2,
                                    subbits.substring(
                                        updatedIndex,
                                        2 + updatedIndex
                                    )
                                )
                                    .toInt()
                                updatedIndex += 2
                                // The same restriction object is added for every vendor listed
                                // under it.
                                val restriction = PurposeRestriction(
                                    purposeId,
                                    RestrictionType.getRestrictionTypeByValue(
                                        restrinctionType
                                    )
                                )

                                val numEntries = IntEncoder.decode(
                                    12,
                                    subbits.substring(
                                        updatedIndex,
                                        12 + updatedIndex
                                    )
                                )
                                    .toInt()
                                updatedIndex += 12
                                for (j in 0 until numEntries) {
                                    // Each entry opens with one flag bit; "1" marks a vendor range
                                    // and anything else a single vendor.
                                    val isRange = subbits.substring(
                                        updatedIndex,
                                        updatedIndex + 1
                                    ) == "1"
                                    // Kotlin evaluates arguments left to right, so ++updatedIndex
                                    // runs before 16 + updatedIndex and both bounds skip the flag
                                    // bit. With the flag at bit 32, the start vendor spans bits 33
                                    // to 48.
                                    val startVendor =
                                        IntEncoder.decode(
                                            16,
                                            subbits.substring(
                                                ++updatedIndex,
                                                16 + updatedIndex
                                            )
                                        )
                                            .toInt()
                                    // A single-vendor entry consumes 17 bits: the flag plus 16
                                    // bits of vendor id.
                                    if (!isRange) {
                                        updatedIndex += 16
                                        restrictionVector.add(startVendor, restriction)
                                        continue
                                    }

                                    // A range entry consumes 33 bits: the flag, the start id and a
                                    // 16-bit end id.
                                    updatedIndex += 16
                                    val endVendor =
                                        IntEncoder.decode(
                                            16,
                                            subbits.substring(
                                                updatedIndex,
                                                16 + updatedIndex
                                            )
                                        )
                                            .toInt()
                                    updatedIndex += 16
                                    // A reversed range is rejected. An equal start and end is a
                                    // valid one-vendor range.
                                    if (endVendor < startVendor) {
                                        throw TCModelError(
                                            "Invalid RangeEntry: endVendorId $endVendor" +
                                                    " is less than $startVendor"
                                        )
                                    }
                                    if (startVendor <= endVendor) {
                                        for (k in startVendor..endVendor) {
                                            restrictionVector.add(k, restriction)
                                        }
                                    }
                                }
                            }
                            // The consumed bit count is stored on the vector so the index advance
                            // below can read it back through getFieldByName.
                            restrictionVector.bitLength = updatedIndex
                            model.publisherRestrictions = restrictionVector
                        }
                        "publisherConsents" -> model.publisherConsents = FixedVectorEncoder.decode(length, subbits)
                        "publisherLegitimateInterests" -> model.publisherLegitimateInterests =
                            FixedVectorEncoder.decode(length, subbits)
                        "numCustomPurposes" -> {
                            // The value is stored before the custom purpose fields are reached,
                            // because their widths are looked up from it.
                            val numCustomPurposes = IntEncoder.decode(length, subbits).toInt()
                            if (numCustomPurposes < 0) {
                                throw TCModelError("numCustomPurposes", StringOrNumber.Int(numCustomPurposes))
                            }
                            model.numCustomPurposes = StringOrNumber.Int(numCustomPurposes)
                        }
                        "publisherCustomConsents" -> model.publisherCustomConsents =
                            FixedVectorEncoder.decode(length, subbits)
                        "publisherCustomLegitimateInterests" ->
                            model.publisherCustomLegitimateInterests =
                                FixedVectorEncoder.decode(length, subbits)
                        "vendorsAllowed" -> model.vendorsAllowed = VendorVectorEncoder.decode(subbits)
                        "vendorsDisclosed" -> model.vendorsDisclosed = VendorVectorEncoder.decode(subbits)
                        else -> throw TCModelError("Unable to set decoded version of the key: $fieldName")
                    }

                    // Fixed-width fields move the index by exactly their declared width.
                    if (bitLength != null) {
                        index += bitLength
                    } else {
                        // Variable-width fields are read back from the model to get the bits their
                        // decoder consumed. A decoder that left bitLength wrong would shift every
                        // following field.
                        when (val prop = model.getFieldByName(fieldName)) {
                            is TCModelPropType.PurposeRestrictionVector -> {
                                index += prop.value.bitLength
                            }
                            is TCModelPropType.Vector -> {
                                index += prop.value.bitLength
                            }
                            else -> throw TCModelError("Unable to increase bitLength for key: $fieldName")
                        }
                    }
                }
                // This is set after each segment, so it stays non-null once any segment finishes.
                version2Model = model
            }

            // It is null only if no segment completed, in which case a TCModelError is thrown
            // instead.
            return version2Model ?: throw TCModelError("Unable to decode given TCModel")
        }
    }
}
