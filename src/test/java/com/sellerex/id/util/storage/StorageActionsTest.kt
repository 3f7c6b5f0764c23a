/*
 * Calls store actions directly as functions from one state to the next, with no store running:
 * friends, shop, profile, notification badge and presence. Each test builds a small state from the
 * friend and item helpers, applies one or more actions in turn to the previous result, and checks
 * the value returned, which for some actions is null.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdApp
import com.sellerex.id.model.IdAppAccount
import com.sellerex.id.model.IdFriendInfo
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdPresenceStatus
import com.sellerex.id.model.IdProfile
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.model.IdShopItems
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The stores' actions: each a pure function from one state to the next. */
class StorageActionsTest {
    /**
     * A minimal friend record keyed by the given id; only the account id is compared below, so the
     * other fields are fixed.
     */
    private fun friend(scid: String) =
        IdFriendInfo(AccountId(scid), scid, ProfileImage.Empty, null, IdRelationshipStatus.Strangers, 0, false, emptyList())

    /**
     * Shop items differ only by id and status, with status Available unless given.
     */
    private fun item(id: String, status: IdShopItemStatus = IdShopItemStatus.Available) =
        IdShopItem(id, "gems", IdShopItem.Type.GEMS, "1", emptyList(), status)

    @Test
    fun friendsAcceptIsOptimisticAndAFailedAcceptIsRolledBack() {
        // The fourth list, a and b, is the received invites that the rollback assertion reads
        // back; the left side of Either holds data, the right side an error.
        val state = Either.Left<IdFriends, NormalizedError>(IdFriends(emptyList(), emptyList(), emptyList(), listOf(friend("a"), friend("b")), emptyList()))
        // The local accept moves a from the invites into friends before any server reply.
        val accepted = FriendsStorage.Action.LocalAcceptRequests(listOf(AccountId("a")))(state)!!.left!!
        assertEquals(listOf("a"), accepted.friends.map { it.account.scid })
        // With a only in the second list, AcceptRequests undoes the local accept: a leaves friends
        // and goes back to the end of the invites, giving b then a.
        val rolledBack = FriendsStorage.Action.AcceptRequests(emptyList(), listOf(AccountId("a")))(Either.Left(accepted))!!.left!!
        assertEquals(emptyList<IdFriendInfo>(), rolledBack.friends)
        assertEquals(listOf("b", "a"), rolledBack.receivedInvites.map { it.account.scid })
        // ClearError on an error state returns null.
        assertNull(FriendsStorage.Action.ClearError(Either.Right(NormalizedError.fromIngameKey("x"))))
    }

    @Test
    fun shopUpsertsPurchasesAndReturnsARejectedDonationToTheInventory() {
        val sent = item("s", IdShopItemStatus.DonationSent(AccountId("friend")))
        // The first list is the inventory, a and b, and the third the donations sent; the empty
        // set is the other ShopData field, untouched here.
        val state = ShopData(Either.Left(IdShopItems(listOf(item("a"), item("b")), emptyList(), listOf(sent), emptyList())), emptySet())
        // b is already in the inventory and c is new, so b is replaced in place and c appended,
        // giving a, b, c.
        val bought = ShopStorage.Action.PurchasesReceived(listOf(item("b", IdShopItemStatus.DonationAccepted), item("c")))(state)!!
        assertEquals(listOf("a", "b", "c"), bought.shopItems.left!!.inventory.map { it.id })
        // Rejecting donation s, applied to the first state, takes it off the sent list and appends
        // it to the inventory as Available.
        val returned = ShopStorage.Action.DonationRejected("s")(state)!!.shopItems.left!!
        assertEquals(IdShopItemStatus.Available, returned.inventory.last().status)
        assertEquals(emptyList<IdShopItem>(), returned.donationsSent)
        // On an error state the purchases are dropped and the same state comes back.
        val failed = ShopData(Either.Right(NormalizedError.fromIngameKey("x")), emptySet())
        assertEquals(failed, ShopStorage.Action.PurchasesReceived(listOf(item("c")))(failed))
    }

    @Test
    fun profileLocalEditsOverlayTheServerCopyUntilRolledBack() {
        val server = IdProfile(IdSocialAccount.Scid(AccountId("me")), "Old", true, "0,a,#000000,#ffffff", null, null, true, null, null,
            null, null, false, false, emptyList(), emptyList(), 0, false, null, null, null)
        // UpdateLocal with only a name changes that field and keeps the rest, such as the avatar,
        // from the server copy.
        val edited = ProfileStorage.Action.UpdateLocal(name = "New")(ProfileData.FromServer(server))!!
        assertEquals("New", edited.profile.name)
        assertEquals(server.avatarImage, edited.profile.avatarImage)
        // Rolling back drops the local edit and leaves the server name Old.
        assertEquals("Old", ProfileStorage.Action.RollbackLocal(edited)!!.profile.name)
        // A copy read from disk does not replace a state holding local edits: the edited state
        // comes back unchanged.
        assertEquals(edited, ProfileStorage.Action.ResetFromPersistentStorage(server.copy(name = "Disk"))(edited))
    }

    @Test
    fun badgeCountsNeedARecordAndPresenceRemovalWinsOverAdding() {
        // Adding to a missing badge record gives null, while setting creates one with 3 invites
        // and the other fields false and 0.
        assertNull(NotificationBadgeStorage.Action.AddReceivedInvites(1)(null))
        assertEquals(NotificationBadgeData(false, 3, 0), NotificationBadgeStorage.Action.SetReceivedInvitesTo(3)(null))
        val account = AccountId("a")
        val online = mapOf(IdAppAccount("p", IdApp("game")) to IdPresenceStatus(true, 1))
        // The account is both in the update and in the removal set; removal wins, leaving an empty
        // map.
        assertEquals(emptyMap<AccountId, Any>(), PresenceStorage.Action.Update(mapOf(account to online), setOf(account))(null))
    }
}
