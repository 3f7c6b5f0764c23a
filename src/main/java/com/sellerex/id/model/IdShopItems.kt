package com.sellerex.id.model

/** The inventory, sorted by status. */
data class IdShopItems(
    val inventory: List<IdShopItem>,
    val donationsReceived: List<IdShopItem>,
    val donationsSent: List<IdShopItem>,
    val claimsInProgress: List<IdShopItem>
)
