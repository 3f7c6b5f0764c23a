package com.sellerex.id.model

/** The logged-in account's own profile as the server reports it. */
data class IdProfileInfo(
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
    val supportTier: Int,
    val needsOnboarding: Boolean
)
