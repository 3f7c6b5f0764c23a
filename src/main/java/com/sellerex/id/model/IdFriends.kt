package com.sellerex.id.model

/** The friends lists of the logged-in account. */
data class IdFriends(
    val friends: List<IdFriendInfo>,
    val sentInvites: List<IdFriendInfo>,
    val sentInvitesToAppAccount: List<IdAppAccountInvite>,
    val receivedInvites: List<IdFriendInfo>,
    val strangers: List<IdFriendInfo>
) {
    /** The friend requests waiting for the player's answer. */
    val requests: List<IdFriendInfo>
        get() = receivedInvites
}
