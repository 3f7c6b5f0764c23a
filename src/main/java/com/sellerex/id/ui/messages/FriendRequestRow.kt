/*
 * Wraps a friend's info and an acquaintance relationship as one list row. Two rows are the same
 * item when they share the friend's account, and their contents match when name, image and
 * relationship timestamp are all equal.
 */
package com.sellerex.id.ui.messages

import com.sellerex.id.R
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriendInfo
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.Row
import java.util.Date

data class FriendRequestRow(val friend: IdFriendInfo, val relationship: IdRelationshipStatus.Acquaintance) : Row {
    override val layoutResId: Int = R.layout.fragment_messages_list_friend_request_item

    /**
     * Identity uses only the account, so a renamed friend stays the same row and is just reported
     * as changed content.
     */
    override fun isTheSame(other: Row): Boolean = other is FriendRequestRow && other.getAccount() == getAccount()

    override fun areContentsTheSame(other: Row): Boolean =
        other is FriendRequestRow && getName() == other.getName() && getImage() == other.getImage() && getTimestamp() == other.getTimestamp()

    fun getName(): String? = friend.name
    fun getTag(): String? = getAccount().tag
    fun getAccount(): AccountId = friend.account
    fun getImage(): ProfileImage = friend.image
    fun getTimestamp(): Date = relationship.timestamp
}
