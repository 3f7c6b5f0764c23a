/*
 * Calls the inventory endpoints with a bearer that BearerProvider.sessionToken builds from the
 * account's scid token. Each answer is mapped through the ApiJson readers: the inventory to
 * IdShopItems, and each single-item action to the updated IdShopItem. update swaps the URL and the
 * account together, so every call after it uses the new account's bearer.
 */
package com.sellerex.id.api

import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdApp
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItems
import com.sellerex.id.model.ShopBundle
import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.Deferred

/** The account's shop inventory: claims and donations (session token as bearer). */
internal class InventoryApiClient(url: String, account: IdAccount?) :
    BaseApiClient(url, BearerProvider.sessionToken(account?.scidToken)) {

    fun update(url: String, account: IdAccount?) = updateInternal(url, BearerProvider.sessionToken(account?.scidToken))

    fun getInventory(): Deferred<IdShopItems?> = post("inventory.get").then { it.toShopItems() }

    fun claimShopItem(productId: String): Deferred<IdShopItem> =
        post("item.claim", mapOf("productId" to productId)).then { it.toShopItem() }

    /**
     * Content values of any type are stringified and missing contents give an empty map, but a
     * missing productId throws.
     */
    fun completeClaim(claimToken: String): Deferred<ShopBundle> =
        post("claim.complete", mapOf("claimToken" to claimToken)).then { json ->
            @Suppress("UNCHECKED_CAST")
            ShopBundle(json.string("productId")!!, (json["contents"] as? Map<String, Any?>)?.mapValues { it.value.toString() } ?: emptyMap())
        }

    /**
     * The type is sent by its enum name, the same name toShopItem matches when it reads the item
     * back.
     */
    fun donateShopItem(app: IdApp, type: IdShopItem.Type, tier: String, scid: AccountId): Deferred<IdShopItem> =
        post("item.donate", mapOf("application" to app.app, "type" to type.name, "tier" to tier, "toScid" to scid.scid)).then { it.toShopItem() }

    fun acceptDonation(shopItem: IdShopItem): Deferred<IdShopItem> =
        post("donation.accept", mapOf("id" to shopItem.id)).then { it.toShopItem() }

    fun rejectDonation(shopItem: IdShopItem): Deferred<IdShopItem> =
        post("donation.reject", mapOf("id" to shopItem.id)).then { it.toShopItem() }
}
