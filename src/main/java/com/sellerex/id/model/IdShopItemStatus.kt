package com.sellerex.id.model

import java.util.Date

/** Where a shop item stands: available, donated or being claimed. */
sealed class IdShopItemStatus {
    object Available : IdShopItemStatus()
    object DonationAccepted : IdShopItemStatus()
    data class DonationSent(val toScid: AccountId) : IdShopItemStatus()
    data class DonationReceived(val name: String?, val fromScid: AccountId, val image: ProfileImage, val timestamp: Date?) : IdShopItemStatus()
    data class ClaimInProgress(val claimToken: String) : IdShopItemStatus()
}
