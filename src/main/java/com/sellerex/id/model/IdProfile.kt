package com.sellerex.id.model

import org.json.JSONObject

/** The logged-in account's own profile, with what the SDK keeps about it. */
data class IdProfile(
    val account: IdSocialAccount,
    val name: String?,
    val nameChangeAllowed: Boolean,
    val avatarImage: String?,
    val imageURL: String?,
    val imageId: String?,
    val imageChangeAllowed: Boolean,
    val underReviewImageURL: String?,
    val underReviewImageId: String?,
    val qrCodeURL: String?,
    val universalLink: String?,
    val forcedOfflineStatus: Boolean,
    val blockIncomingFriendRequests: Boolean,
    val availableSystems: List<String>,
    val connectedSystems: List<IdConnectedSystem>,
    val supportTier: Int,
    val hasYoungPlayerAccountsConnected: Boolean,
    val email: String?,
    val accountProtection: Boolean?,
    val conf: JSONObject?,
)
