package com.sellerex.id.model

/** One item of the player's shop inventory. */
data class IdShopItem(
    val id: String,
    val productId: String,
    val type: Type,
    val tier: String,
    val applications: List<IdApp>,
    val status: IdShopItemStatus
) {
    enum class Type { UNKNOWN, GEMS, BUNDLE, SUBSCRIPTION }

    /** The claim token while a claim is in progress. */
    val claimToken: String?
        get() = (status as? IdShopItemStatus.ClaimInProgress)?.claimToken
}
