/*
 * The badge is important only when onboarding is needed, and its count is the sum of received
 * invites and donations.
 */
package com.sellerex.id.util.storage

data class NotificationBadgeData(
    val needsOnboarding: Boolean,
    val receivedInvites: Int,
    val receivedDonations: Int
) {

    public val important: Boolean
        get() = needsOnboarding

    public val count: Int
        get() = receivedInvites + receivedDonations
}
