/*
 * Holds a donation id and an optional timestamp, both shown by toString.
 */
package com.sellerex.id.model

import java.util.Date

data class ReceivedDonationId(val id: String, val timestamp: Date?) {

    override fun toString(): String {
        return "ReceivedDonationId(id=$id, timestamp=$timestamp)"
    }

}
