/*
 * Converts the ID server's answers, already turned into nested maps, into SDK models, and turns
 * one model back into JSON. The small readers objects, string, flag, int and date never throw on a
 * missing or wrongly typed value; they return an empty list, null, false, 0 or the epoch instead.
 * The model builders call these readers and apply !! to the fields a model cannot lack, so a
 * missing required field throws NullPointerException.
 */
package com.sellerex.id.api

import com.sellerex.id.IdFriend
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdApp
import com.sellerex.id.model.IdAppAccount
import com.sellerex.id.model.IdAppAccountInvite
import com.sellerex.id.model.IdConnectedSystem
import com.sellerex.id.model.IdFriendInfo
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdProfile
import com.sellerex.id.model.IdProfileInfo
import com.sellerex.id.model.IdPublicProfile
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.model.IdShopItems
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.model.ProfileImage
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

// Readers of the ID server's JSON answers (as nested maps) into the SDK's models.

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.objects(key: String): List<Map<String, Any?>> =
    (this[key] as? List<*>)?.mapNotNull { it as? Map<String, Any?> } ?: emptyList()

/**
 * A value of another type, such as a number, also yields null rather than its text.
 */
internal fun Map<String, Any?>.string(key: String): String? = this[key] as? String

/**
 * Only an actual Boolean counts, so the string "true" reads as false.
 */
internal fun Map<String, Any?>.flag(key: String): Boolean = this[key] as? Boolean ?: false

/**
 * Any Number is truncated to Int, e.g. 2.9 gives 2; a missing value gives 0.
 */
internal fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: 0

/**
 * Treats the number as milliseconds since the epoch, so a missing timestamp becomes the epoch
 * itself.
 */
private fun Map<String, Any?>.date(key: String): Date = Date((this[key] as? Number)?.toLong() ?: 0L)

internal fun Map<String, Any?>.image(): ProfileImage = ProfileImage.create(string("avatarImage"), string("imageURL"))

/**
 * Each system requires a game name. Progress entries of any type become their toString text, and a
 * missing progress list stays null.
 */
internal fun Map<String, Any?>.systems(): List<IdConnectedSystem> =
    objects("systems").map { IdConnectedSystem(it.string("game")!!, it.string("username"), (it["progress"] as? List<*>)?.map { p -> p.toString() }) }

internal fun Map<String, Any?>.relationship(): IdRelationshipStatus = IdRelationshipStatus.parse(string("status"), date("timestamp"))

internal fun Map<String, Any?>.toFriendInfo() = IdFriendInfo(
    AccountId(string("scid")!!), string("name"), image(), string("profileId"), relationship(), int("supportTier"), flag("blocked"), systems()
)

/**
 * Four of the lists use the friend-info reader. Invites sent to in-game accounts instead pair the
 * required account and app strings with a timestamp.
 */
internal fun Map<String, Any?>.toFriends() = IdFriends(
    objects("friends").map { it.toFriendInfo() },
    objects("sentInvites").map { it.toFriendInfo() },
    objects("sentInvitesToAppAccount").map { IdAppAccountInvite(IdAppAccount(it.string("account")!!, IdApp(it.string("app")!!)), it.date("timestamp")) },
    objects("receivedInvites").map { it.toFriendInfo() },
    objects("strangers").map { it.toFriendInfo() }
)

internal fun Map<String, Any?>.toPublicProfile() = IdPublicProfile(
    IdSocialAccount.parse(string("account")!!), string("name"), image(), string("profileId"), relationship(), int("supportTier"), systems()
)

/**
 * The account string is required and parsed by IdSocialAccount.parse; every flag read here
 * defaults to false.
 */
internal fun Map<String, Any?>.toProfileInfo() = IdProfileInfo(
    IdSocialAccount.parse(string("account")!!), string("name"), flag("nameChangeAllowed"), string("avatarImage"),
    string("imageURL"), string("imageId"), flag("imageChangeAllowed"), string("underReviewImageURL"),
    string("underReviewImageId"), string("qrCodeURL"), string("universalLink"), flag("forcedOfflineStatus"),
    flag("blockIncomingFriendRequests"), int("supportTier"), flag("needsOnboarding")
)

/**
 * A missing name becomes the empty string instead of null.
 */
internal fun Map<String, Any?>.toIdFriend() = IdFriend(string("scid")!!, string("name") ?: "", image())

/**
 * An unknown or missing type maps to UNKNOWN, and any status not listed, including none, maps to
 * Available. Each listed status requires its own claimToken or scid field. Every applications
 * entry must be a string, or the cast throws.
 */
internal fun Map<String, Any?>.toShopItem() = IdShopItem(
    string("id")!!,
    string("productId")!!,
    IdShopItem.Type.entries.firstOrNull { it.name == string("type") } ?: IdShopItem.Type.UNKNOWN,
    string("tier") ?: "",
    (this["applications"] as? List<*>)?.map { IdApp(it as String) } ?: emptyList(),
    when (string("status")) {
        "CLAIM_IN_PROGRESS" -> IdShopItemStatus.ClaimInProgress(string("claimToken")!!)
        "DONATION_SENT" -> IdShopItemStatus.DonationSent(AccountId(string("toScid")!!))
        "DONATION_RECEIVED" -> IdShopItemStatus.DonationReceived(string("name"), AccountId(string("fromScid")!!), image(), date("timestamp"))
        "DONATION_ACCEPTED" -> IdShopItemStatus.DonationAccepted
        else -> IdShopItemStatus.Available
    }
)

/** Sorts the inventory's items by their status. */
internal fun Map<String, Any?>.toShopItems(): IdShopItems {
    // The when in toShopItem produces only these five statuses, so each item lands in exactly one
    // list; Available and DonationAccepted items share the first.
    val items = objects("items").map { it.toShopItem() }
    return IdShopItems(
        items.filter { it.status == IdShopItemStatus.Available || it.status == IdShopItemStatus.DonationAccepted },
        items.filter { it.status is IdShopItemStatus.DonationReceived },
        items.filter { it.status is IdShopItemStatus.DonationSent },
        items.filter { it.status is IdShopItemStatus.ClaimInProgress }
    )
}

/**
 * conf is kept as a JSONObject only when it is a map. accountProtection stays null unless the
 * server sends a Boolean, so "unknown" stays distinct from false.
 */
@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.toProfile() = IdProfile(
    IdSocialAccount.parse(string("account")!!), string("name"), flag("nameChangeAllowed"), string("avatarImage"),
    string("imageURL"), string("imageId"), flag("imageChangeAllowed"), string("underReviewImageURL"),
    string("underReviewImageId"), string("qrCodeURL"), string("universalLink"), flag("forcedOfflineStatus"),
    flag("blockIncomingFriendRequests"), (this["availableSystems"] as? List<*>)?.map { it as String } ?: emptyList(),
    systems(), int("supportTier"), flag("hasYoungPlayerAccountsConnected"), string("email"),
    this["accountProtection"] as? Boolean, (this["conf"] as? Map<String, Any?>)?.let { JSONObject(it) }
)

/** The profile in the form [toProfile] reads. */
internal fun IdProfile.toJson(): JSONObject = JSONObject()
    .put("account", account.serverString).put("name", name).put("nameChangeAllowed", nameChangeAllowed)
    .put("avatarImage", avatarImage).put("imageURL", imageURL).put("imageId", imageId)
    .put("imageChangeAllowed", imageChangeAllowed).put("underReviewImageURL", underReviewImageURL)
    .put("underReviewImageId", underReviewImageId).put("qrCodeURL", qrCodeURL).put("universalLink", universalLink)
    .put("forcedOfflineStatus", forcedOfflineStatus).put("blockIncomingFriendRequests", blockIncomingFriendRequests)
    .put("availableSystems", JSONArray(availableSystems))
    .put("systems", JSONArray(connectedSystems.map { JSONObject().put("game", it.game).put("username", it.username).put("progress", it.progress?.let { p -> JSONArray(p) }) }))
    .put("supportTier", supportTier).put("hasYoungPlayerAccountsConnected", hasYoungPlayerAccountsConnected)
    .put("email", email).put("accountProtection", accountProtection).put("conf", conf)
