package com.sellerex.id.model

import java.util.Date

/** How another account relates to the logged-in one. */
sealed class IdRelationshipStatus {

    object Strangers : IdRelationshipStatus()

    sealed class Acquaintance(val timestamp: Date) : IdRelationshipStatus() {
        class Friends(timestamp: Date) : Acquaintance(timestamp)
        class RequestReceived(timestamp: Date) : Acquaintance(timestamp)
        class RequestSent(timestamp: Date) : Acquaintance(timestamp)
    }

    companion object {
        /** Parses the server's status name ("FRIENDS", "REQUEST_RECEIVED", "REQUEST_SENT", else strangers). */
        fun parse(status: String?, timestamp: Date): IdRelationshipStatus = when (status) {
            "FRIENDS" -> Acquaintance.Friends(timestamp)
            "REQUEST_RECEIVED" -> Acquaintance.RequestReceived(timestamp)
            "REQUEST_SENT" -> Acquaintance.RequestSent(timestamp)
            else -> Strangers
        }
    }
}
