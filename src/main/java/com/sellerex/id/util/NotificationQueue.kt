/*
 * Keeps the player's notification permission in shared preferences and tracks tokens from hand-in
 * until the event API acknowledges them. The pending list is guarded by a lock on the list itself.
 * Pushed messages are switched on their kind and converted from protocol types into the SDK's
 * models. They then go to the current shared services' friends or shop store, or to the SDK's
 * static calls.
 */
package com.sellerex.id.util

import android.app.Activity
import android.content.Context
import com.sellerex.id.IdFriend
import com.sellerex.id.IdShopProduct
import com.sellerex.id.SupercellId
import com.sellerex.id.api.EventApiClient
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdApp
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.scid_plugin.success
import com.sellerex.websocket.proxy.protocol.common.IdImage
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage.KindCase
import gb.IdShopItemStatusStatusCase as StatusCase
import java.util.Date
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem as IdShopItemMessage

/**
 * Notifications the game passes in by token: the player's permission, and each token acknowledged
 * to the event API. Notifications pushed over the WebSocket go to the store that keeps their data,
 * and from there (or directly) on to the game's delegate.
 */
class NotificationQueue internal constructor(private val eventApi: EventApiClient) {

    /**
     * Every read and write locks this list.
     */
    private val pending = mutableListOf<String>()

    /**
     * Null before setup or once the context is gone; then the setting can be neither read nor
     * written.
     */
    private fun preferences() = SupercellId.weakContext?.get()?.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

    /**
     * True when nothing is stored or there is no context.
     */
    val notificationsAllowed: Boolean
        get() = preferences()?.getBoolean("notificationsAllowed", true) ?: true

    /**
     * The activity is not used; a write without a context is silently dropped.
     */
    fun setNotificationsAllowed(activity: Activity, allowed: Boolean) {
        preferences()?.edit()?.putBoolean("notificationsAllowed", allowed)?.apply()
    }

    /** Acknowledges the token as received; a failed acknowledgement keeps it pending. */
    fun handleNotification(activity: Activity, notificationToken: String) {
        // A token that arrives while notifications are disallowed is neither recorded nor
        // acknowledged.
        if (!notificationsAllowed) return
        // Added before the request so it counts as pending while the acknowledgement runs. Only
        // success removes it. A duplicate token adds a second entry, and -= removes one
        // occurrence.
        synchronized(pending) { pending += notificationToken }
        eventApi.setAcknowledged("received", notificationToken) success {
            synchronized(pending) { pending -= notificationToken }
        }
    }

    /**
     * Friend changes go to the friends store, donations and purchases to the shop store; a rejected
     * invite to play goes to the game. Nothing in the SDK takes the other kinds (invites received,
     * promotions, pings), so they are dropped.
     */
    fun handleNotification(activity: Activity, message: NotificationMessage) {
        // Looked up on every message, so after update() replaces friends or shop, messages reach
        // the new stores.
        val services = SupercellId.sharedServices
        when (message.kindCase) {
            // An account that fails to parse gives null, and the message is dropped without
            // notice.
            KindCase.FRIEND_REMOVED ->
                IdSocialAccount.parse(message.friendRemoved.removedAccount)?.let { services.friends.friendRemoved(it) }
            KindCase.FRIEND_REQUEST_ACCEPTED ->
                IdFriend.parseFriend(message.friendRequestAccepted.requestee)?.let { services.friends.friendRequestAccepted(it) }
            KindCase.FRIEND_REQUEST_CANCELLED ->
                IdSocialAccount.parse(message.friendRequestCancelled.requesterAccount)?.let { services.friends.friendRequestCancelled(it) }
            // Only the requester's scid, name and converted image are passed on.
            KindCase.FRIEND_REQUEST_CREATED -> message.friendRequestCreated.let { request ->
                IdSocialAccount.parse(request.requesterAccount)?.scid?.let {
                    services.friends.friendRequestCreated(it, request.requesterName, request.requesterImage.toProfileImage())
                }
            }
            KindCase.FRIEND_REQUEST_REJECTED ->
                IdSocialAccount.parse(message.friendRequestRejected.requesteeAccount)?.let { services.friends.friendRequestRejected(it) }
            // Acceptance and rejection carry only the item id; a received donation carries a whole
            // item built by toShopItem.
            KindCase.DONATION_ACCEPTED -> services.shop.donationAccepted(message.donationAccepted.id)
            KindCase.DONATION_RECEIVED -> services.shop.donationReceived(message.donationReceived.shopItem.toShopItem())
            KindCase.DONATION_REJECTED -> services.shop.donationRejected(message.donationRejected.id)
            // The store gets the full items; the game gets only id, productId and tier for each
            // item.
            KindCase.PURCHASES_RECEIVED -> {
                val items = message.purchasesReceived.shopItemsList.map { it.toShopItem() }
                services.shop.purchasesReceived(items)
                SupercellId.purchasesReceivedNotification(items.map { IdShopProduct(it.id, it.productId, it.tier) }.toTypedArray())
            }
            KindCase.INVITE_TO_PLAY_REJECTED ->
                IdSocialAccount.parse(message.inviteToPlayRejected.inviteeAccount)?.scid?.let { SupercellId.inviteToPlayRejected(it) }
            else -> {
            }
        }
    }

    /**
     * Empty protocol strings become null, so ProfileImage.create sees a missing avatar or URL
     * instead of an empty one.
     */
    private fun IdImage.toProfileImage() = ProfileImage.create(avatarImage.ifEmpty { null }, imageUrl.ifEmpty { null })

    /**
     * The type is matched by enum name; a protocol type with no enum entry of the same name
     * becomes UNKNOWN.
     */
    private fun IdShopItemMessage.toShopItem() = IdShopItem(
        id,
        productId,
        IdShopItem.Type.entries.firstOrNull { it.name == type.name } ?: IdShopItem.Type.UNKNOWN,
        tier,
        applicationsList.map { IdApp(it) },
        status.let {
            // An unset or unlisted status case falls back to Available.
            when (it.statusCase) {
                StatusCase.DONATION_ACCEPTED -> IdShopItemStatus.DonationAccepted
                StatusCase.DONATION_SENT -> IdShopItemStatus.DonationSent(AccountId(it.donationSent.toScid))
                // Seconds 10 with nanos 500_000_000 give 10 * 1000 + 500 = 10500 ms; without a
                // timestamp the date is null.
                StatusCase.DONATION_RECEIVED -> it.donationReceived.let { received ->
                    IdShopItemStatus.DonationReceived(
                        received.name,
                        AccountId(received.fromScid),
                        received.image.toProfileImage(),
                        received.takeIf { it.hasTimestamp() }?.timestamp?.let { Date(it.seconds * 1000 + it.nanos / 1_000_000) }
                    )
                }
                // Only the claim token is kept from the claim status.
                StatusCase.CLAIM_IN_PROGRESS -> IdShopItemStatus.ClaimInProgress(it.claimInProgress.claimToken)
                else -> IdShopItemStatus.Available
            }
        }
    )

    /** Tokens handed in and not yet acknowledged. */
    val pendingTokens: List<String>
        get() = synchronized(pending) { pending.toList() }

    /**
     * Forgets pending tokens without acknowledging them; an acknowledgement still running then
     * removes nothing.
     */
    fun clear() {
        synchronized(pending) { pending.clear() }
    }
}
