/*
 * Wraps a shop item as a donation list row. Identity is the item id and content is its status. The
 * sender's name, account, image and time are read from the status only when it is a
 * DonationReceived; otherwise they are null.
 */
package com.sellerex.id.ui.messages

import com.sellerex.id.R
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.Row
import java.util.Date

data class ReceivedDonationRow(val shopItem: IdShopItem) : Row {
    override val layoutResId: Int = R.layout.fragment_messages_list_donation_item

    override fun isTheSame(other: Row): Boolean = other is ReceivedDonationRow && other.shopItem.id == shopItem.id

    override fun areContentsTheSame(other: Row): Boolean = other is ReceivedDonationRow && other.shopItem.status == shopItem.status

    fun getName(): String? = (shopItem.status as? IdShopItemStatus.DonationReceived)?.name
    fun getTag(): String? = getScid()?.tag
    fun getScid(): AccountId? = (shopItem.status as? IdShopItemStatus.DonationReceived)?.fromScid
    fun getImage(): ProfileImage? = (shopItem.status as? IdShopItemStatus.DonationReceived)?.image
    /**
     * A status other than DonationReceived yields the current time, which is a new value on each
     * call.
     */
    fun getTimestamp(): Date = (shopItem.status as? IdShopItemStatus.DonationReceived)?.timestamp ?: Date()
}
