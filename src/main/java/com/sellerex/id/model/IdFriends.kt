package com.sellerex.id.model

/** The friends lists of the logged-in account. */
data class IdFriends(
    val friends: List<IdFriendInfo>,
    val sentInvites: List<IdFriendInfo>,
    val sentInvitesToAppAccount: List<IdAppAccountInvite>,
    val receivedInvites: List<IdFriendInfo>,
    val strangers: List<IdFriendInfo>
)
