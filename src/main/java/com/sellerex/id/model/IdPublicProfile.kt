package com.sellerex.id.model

/** Another player's public profile. */
data class IdPublicProfile(
    val account: IdSocialAccount,
    val name: String?,
    val image: ProfileImage,
    val profileId: String?,
    val relationshipStatus: IdRelationshipStatus,
    val supportTier: Int,
    val connectedSystems: List<IdConnectedSystem>
) {
    /** The friends-list entry of this profile; null for an in-game account without a scid. */
    val toFriendInfo: IdFriendInfo?
        get() = account.scid?.let {
            IdFriendInfo(it, name, image, profileId, relationshipStatus, supportTier, false, connectedSystems)
        }
}
