package com.sellerex.id

/** A shop item handed to the game: its id, product and tier. */
data class IdShopProduct(val id: String, val productId: String, val tier: String)

/** A donation the player received. */
data class IdShopDonation(val id: String, val productId: String, val fromScid: String, val name: String?)

/** A claim the player started but the game has not completed. */
data class IdShopClaimInProgress(val productId: String, val claimToken: String)

/** Whether an in-game account is online. */
data class IdPresence(val appAccount: String, val online: Boolean)
