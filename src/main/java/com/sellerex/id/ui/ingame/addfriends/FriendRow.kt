/*
 * Adapts a friend's info and an acquaintance relationship into a list row that uses the friend
 * request item layout. Row identity is decided by account, while content equality compares the
 * derived name, image and timestamp, so a changed row is redrawn in place rather than treated as a
 * new row.
 */
package com.sellerex.id.ui.ingame.addfriends

import com.sellerex.id.R
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriendInfo
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.Row

import java.util.Date

data class FriendRow(
        val friend: IdFriendInfo,
        val relationship: IdRelationshipStatus.Acquaintance
) : Row {
    override val layoutResId: Int = R.layout.fragment_ingame_friend_requests_item_friend_request

    override fun areContentsTheSame(other: Row): Boolean {
        return if (other !is FriendRow) {
            false
        } else {
            name == other.name && image == other.image && timestamp == other.timestamp
        }
    }

    val account: AccountId
        get() = friend.account

    val image: ProfileImage
        get() = friend.image

    val name: String?
        get() = friend.name

    val tag: String?
        get() = account.tag

    val timestamp: Date
        get() = relationship.timestamp

    /**
     * Same account means same row, even when the name or image has changed.
     */
    override fun isTheSame(other: Row): Boolean {
        return other is FriendRow && other.account == account
    }
}
