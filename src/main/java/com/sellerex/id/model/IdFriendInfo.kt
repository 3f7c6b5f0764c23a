package com.sellerex.id.model

/** One entry of the friends lists. */
data class IdFriendInfo(
    val account: AccountId,
    val name: String?,
    val image: ProfileImage,
    val profileId: String?,
    val relationshipStatus: IdRelationshipStatus,
    val supportTier: Int,
    val isBlocked: Boolean,
    val connectedSystems: List<IdConnectedSystem>
)
