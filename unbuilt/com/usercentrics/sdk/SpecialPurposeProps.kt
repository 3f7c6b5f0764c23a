/*
 * Wraps a TCF special purpose with two fixed flags, unchecked and legitimate interest checked, so
 * two instances are equal exactly when their purposes are equal.
 */
package com.usercentrics.sdk

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose

class SpecialPurposeProps(val purpose: TCFSpecialPurpose) {

    private val checked = false
    private val legitimateInterestChecked = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialPurposeProps) return false
        if (purpose != other.purpose) return false
        return true
    }

    override fun hashCode(): Int {
        // Both flags are constants, so mixing them into the hash still gives equal hashes for any
        // two objects that equals treats as equal.
        var result: Int = checked.hashCode()
        result = 31 * result + legitimateInterestChecked.hashCode()
        result = 31 * result + purpose.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecialPurposeProps(checked=$checked, legitimateInterestChecked=$legitimateInterestChecked, purpose=$purpose)"
    }
}
