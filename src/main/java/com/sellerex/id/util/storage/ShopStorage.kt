/*
 * Holds the shop state as ShopData and changes it only by passing Action reducers to action, while
 * requests go to the shared inventory API. Reads go through getShopItems, which answers from
 * memory while the data is fresh and otherwise loads the full inventory through getItemsCache. The
 * donate, acceptDonation and rejectDonation calls change state before sending the request, then
 * confirm or roll back from the request's callbacks. The claim and completeClaim calls change
 * state only after success. Every request method returns the request's own Deferred to its caller,
 * and item-change listeners are reached through updateShopItem.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.SupercellId
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdApp
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.model.IdShopItems
import com.sellerex.id.model.ShopBundle
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.PromiseCache
import com.sellerex.id.util.runInMainThread
import com.sellerex.id.scid_plugin.subscribe
import com.sellerex.id.scid_plugin.success
import java.util.WeakHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * The shop items live in ShopData.shopItems as an Either: Left holds the loaded IdShopItems and
 * Right holds a NormalizedError, as SetError builds it. Every reducer below except ResetTo and
 * SetError leaves a Right state untouched.
 */
class ShopStorage : Storage<ShopData>() {

    /**
     * Receives an item id and its new status whenever updateShopItem is called.
     */
    interface ShopItemChangedListener {
        fun shopItemChanged(id: String, status: IdShopItemStatus)
    }

    /**
     * Settable freshness window used by shouldRefreshFromServer; a value of 0 or less makes every
     * getShopItems call go back to the server.
     */
    var localCacheLifetimeInMillis = 10_000L

    // Cached items are served until they are older than localCacheLifetimeInMillis.
    private val shouldRefreshFromServer: Boolean
        get() = System.currentTimeMillis() - localCacheLifetimeInMillis > lastUpdate

    lateinit var getItemsCache: PromiseCache<String, IdShopItems>

    /**
     * Stays 0 until the first successful load, so the first read always refreshes. For example,
     * with a 10_000 window and lastUpdate 50_000, a read at 58_000 computes 48_000 > 50_000, which
     * is false, so memory is served; at 61_000 it computes 51_000 > 50_000, which is true, so the
     * data is reloaded.
     */
    @JvmField
    var lastUpdate = 0L

    /**
     * Used as a set: the Int values are ignored. A WeakHashMap holds its keys weakly, so a
     * listener that nothing else references can disappear without being removed; callers must keep
     * their own reference. All access is synchronized on the map itself.
     */
    @JvmField
    val shopItemChangedListeners = WeakHashMap<ShopItemChangedListener, Int>()

    init {
        // The loader ignores the key and always requests the full inventory, which then becomes
        // the state and is served from memory while fresh.
        getItemsCache = PromiseCache<String, IdShopItems> {
            val inventoryApi = SupercellId.sharedServices.inventoryApi
            inventoryApi.getInventory().success {
                // A null response leaves the state as it is, but the timestamp is still updated
                // below, so an empty reply also counts as fresh for the next window.
                it?.let { setShopItems(it) }
                lastUpdate = System.currentTimeMillis()
            }
        }
    }

    /**
     * Adding the same listener twice only overwrites its entry, so it is still notified once.
     */
    fun addShopItemChangedListener(listener: ShopItemChangedListener) {
        synchronized(shopItemChangedListeners) {
            shopItemChangedListeners[listener] = 0
        }
    }

    /**
     * Returns an already-completed Deferred when fresh items exist. It goes through the cache when
     * the data is stale, when nothing has loaded, or when the state holds an error, because in
     * that case left is null.
     */
    fun getShopItems(): Deferred<IdShopItems> {
        val shopItems = state?.shopItems?.left

        return if (shouldRefreshFromServer || shopItems == null) {
            // The key is a constant, so concurrent stale reads share one cache entry.
            getItemsCache.get("")
        } else
            CompletableDeferred(shopItems)
    }

    /**
     * Replaces the item lists wholesale but keeps any donateInProgress entries; it is also the
     * loader's success path.
     */
    fun setShopItems(items: IdShopItems) {
        action(Action.ResetTo(items))
    }

    /**
     * Merges pushed purchases into the inventory by id; see PurchasesReceived.
     */
    fun purchasesReceived(shopItems: List<IdShopItem>) {
        action(Action.PurchasesReceived(shopItems))
    }

    /**
     * Optimistic flow: the received donation is removed from the list at once. On success
     * RejectDonation removes it again, which also covers a copy that arrived in the meantime. On
     * failure it is appended back at the end of the list.
     */
    fun rejectDonation(shopItem: IdShopItem): Deferred<IdShopItem> {
        action(Action.DonationReceivedInProgress(shopItem))
        val inventoryApi = SupercellId.sharedServices.inventoryApi
        val p = inventoryApi.rejectDonation(shopItem)
        p.subscribe(success = {
            action(Action.RejectDonation(shopItem))
        }, fail = {
            action(Action.RollbackDonationReceivedInProgress(shopItem))
        })
        return p
    }

    fun donationAccepted(id: String) {
        action(Action.DonationAccepted(id))
    }

    fun donationReceived(shopItem: IdShopItem) {
        action(Action.DonationReceived(shopItem))
    }

    fun donationRejected(id: String) {
        action(Action.DonationRejected(id))
    }

    /**
     * Does not touch the state; it only fans the status out to listeners.
     */
    fun updateShopItem(id: String, status: IdShopItemStatus) {
        runInMainThread {
            // The map is copied under the lock and iterated outside it, so a listener can add
            // listeners while it is being called without changing the collection being walked.
            synchronized(shopItemChangedListeners) { shopItemChangedListeners.toMap() }.forEach {
                it.key.shopItemChanged(id, status)
            }
        }
    }

    /**
     * Nothing changes before the request. Only the item returned by the server is moved out of the
     * inventory and into claimsInProgress.
     */
    fun claim(productId: String): Deferred<IdShopItem> {
        val inventoryApi = SupercellId.sharedServices.inventoryApi
        val p = inventoryApi.claimShopItem(productId)
        p.success { claimedItem ->
            action(Action.ClaimInProgress(claimedItem))
        }
        return p
    }

    /**
     * The DonateInProgress entry added first is removed from the third callback by DonateDone,
     * which is built from the same four arguments. The second callback is empty, so an error adds
     * nothing to the state beyond that cleanup.
     */
    fun donate(
        app: IdApp,
        type: IdShopItem.Type,
        tier: String,
        scid: AccountId,
    ): Deferred<IdShopItem> {
        action(Action.Donate(app, type, tier, scid))
        val inventoryApi = SupercellId.sharedServices.inventoryApi
        val p = inventoryApi.donateShopItem(app, type, tier, scid)
        p.subscribe(
            {
                // The server's copy of the donated item moves from the inventory to donationsSent.
                action(Action.Donated(it))
            },
            {
            },
            {
                action(Action.DonateDone(app, type, tier, scid))
            }
        )
        return p
    }

    /**
     * Same optimistic removal as rejectDonation. On success, though, the item the server returns,
     * not the argument, replaces any same-id entry in the inventory.
     */
    fun acceptDonation(shopItem: IdShopItem): Deferred<IdShopItem> {
        action(Action.DonationReceivedInProgress(shopItem))
        val inventoryApi = SupercellId.sharedServices.inventoryApi
        val p = inventoryApi.acceptDonation(shopItem)
        p.subscribe(
            success = {
                action(Action.AcceptDonation(it))
            },
            fail = {
                action(Action.RollbackDonationReceivedInProgress(shopItem))
            }
        )
        return p
    }

    /**
     * Completing a claim drops every claimsInProgress entry that carries this token. The returned
     * ShopBundle is not written to the state.
     */
    fun completeClaim(claimToken: String): Deferred<ShopBundle> {
        val inventoryApi = SupercellId.sharedServices.inventoryApi
        val p = inventoryApi.completeClaim(claimToken)
        p.success {
            action(Action.ClaimCompleted(claimToken))
        }
        return p
    }

    /**
     * Each Action is a pure function from the current state to the next. Most return null when the
     * state is null, so they do nothing until ResetTo or SetError has created a state.
     */
    sealed class Action : (ShopData?) -> ShopData? {

        /**
         * Clears the whole state, not just the error: an error state becomes null, which makes
         * getShopItems load again. A loaded state is returned unchanged.
         */
        object ClearError : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (it.shopItems) {
                        is Either.Right -> null
                        else -> currentState
                    }
                }
            }
        }

        /**
         * Replaces everything, including any in-progress donations, with the error.
         */
        data class SetError(val exception: NormalizedError) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return ShopData(
                    shopItems = Either.Right(exception),
                    donateInProgress = emptySet()
                )
            }
        }

        /**
         * Adds to donateInProgress, which is a set, so adding an equal entry again has no effect.
         * Removal in DonateDone depends on DonateInProgress comparing equal by these four values.
         */
        data class Donate(
            val app: IdApp,
            val type: IdShopItem.Type,
            val tier: String,
            val scid: AccountId,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.copy(
                    donateInProgress = currentState.donateInProgress + DonateInProgress(
                        app, type, tier, scid
                    )
                )
            }
        }

        data class DonateDone(
            val app: IdApp,
            val type: IdShopItem.Type,
            val tier: String,
            val scid: AccountId,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.copy(
                    donateInProgress = currentState.donateInProgress - DonateInProgress(
                        app, type, tier, scid
                    )
                )
            }
        }

        /**
         * This is the only reducer that builds a state from null with loaded items. An existing
         * state, even an error, has its shopItems replaced while donateInProgress is kept.
         */
        data class ResetTo(
            val items: IdShopItems,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.copy(
                    shopItems = Either.Left(items)
                ) ?: ShopData(
                    shopItems = Either.Left(items),
                    donateInProgress = emptySet()
                )
            }
        }

        /**
         * Upsert by id: inventory [a, b] with purchases [b2, c], where b2 has b's id, becomes [a,
         * b2, c]. The replaced items move to the end in the order they were received.
         */
        data class PurchasesReceived(
            val items: List<IdShopItem>,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    val itemIds = items.map { it.id }.toSet()
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            currentState.copy(
                                shopItems = Either.Left(
                                    shopItems.value.copy(
                                        inventory = shopItems.value.inventory.filter {
                                            !itemIds.contains(it.id)
                                        } + items
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Upsert into donationsReceived by id, with the new copy appended at the end.
         */
        data class DonationReceived(
            val shopItem: IdShopItem,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            currentState.copy(
                                shopItems = Either.Left(
                                    shopItems.value.copy(
                                        donationsReceived = shopItems.value.donationsReceived.filter {
                                            it.id != shopItem.id
                                        } + shopItem
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }
        /**
         * Used as the optimistic step of accept and reject, so the item disappears from the
         * received list while the request is pending.
         */
        data class DonationReceivedInProgress(
            val shopItem: IdShopItem,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            currentState.copy(
                                shopItems = Either.Left(
                                    shopItems.value.copy(
                                        donationsReceived = shopItems.value.donationsReceived.filter {
                                            it.id != shopItem.id
                                        }
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Restores the item removed by DonationReceivedInProgress using the caller's original
         * object. It is appended, so its earlier position in the list is lost.
         */
        data class RollbackDonationReceivedInProgress(
            val shopItem: IdShopItem,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            currentState.copy(
                                shopItems = Either.Left(
                                    shopItems.value.copy(
                                        donationsReceived = shopItems.value.donationsReceived.filter {
                                            it.id != shopItem.id
                                        } + shopItem
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Reacts to the recipient accepting: the sent donation is simply dropped and nothing is
         * added back to the inventory.
         */
        data class DonationAccepted(
            val id: String,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            currentState.copy(
                                shopItems = Either.Left(
                                    shopItems.value.copy(
                                        donationsSent = shopItems.value.donationsSent.filter {
                                            it.id != id
                                        }
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * If no sent donation has this id, the state comes back as an unchanged copy.
         */
        data class DonationRejected(
            val id: String,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            // The local var shadows the matched Either so that the optional copy
                            // below can replace it before the state is rebuilt.
                            var shopItems = shopItems.value
                            // A rejected sent donation goes back to the inventory as available.
                            shopItems.donationsSent.find { it.id == id }?.let {
                                shopItems = shopItems.copy(
                                    inventory = shopItems.inventory +
                                        it.copy(status = IdShopItemStatus.Available),
                                    donationsSent = shopItems.donationsSent.filter {
                                        it.id != id
                                    }
                                )
                            }
                            currentState.copy(shopItems = Either.Left(shopItems))
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Confirms a reject by filtering donationsReceived again; the inventory is not touched.
         */
        data class RejectDonation(
            val shopItem: IdShopItem
        ): Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            val items = shopItems.value
                            currentState.copy(
                                shopItems = Either.Left(
                                    items.copy(
                                        donationsReceived = items.donationsReceived.filter {
                                            it.id != shopItem.id
                                        }
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Matches on claimToken rather than item id, so a single token removes every entry that
         * carries it.
         */
        data class ClaimCompleted(
            val claimToken: String,
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            currentState.copy(
                                shopItems = Either.Left(
                                    shopItems.value.copy(
                                        claimsInProgress = shopItems.value.claimsInProgress.filter {
                                            it.claimToken != claimToken
                                        }
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Moves the accepted item into the inventory, replacing any entry with the same id, and
         * removes it from the received donations in the same step.
         */
        data class AcceptDonation(val shopItem: IdShopItem): Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            val items = shopItems.value
                            currentState.copy(
                                shopItems = Either.Left(
                                    items.copy(
                                        inventory = items.inventory.filter { it.id != shopItem.id } + shopItem,
                                        donationsReceived = items.donationsReceived.filter { it.id != shopItem.id }
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Moves the item from the inventory into claimsInProgress. An earlier claim entry with the
         * same id is replaced, not duplicated.
         */
        data class ClaimInProgress(val shopItem: IdShopItem): Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            val items = shopItems.value
                            currentState.copy(
                                shopItems = Either.Left(
                                    items.copy(
                                        inventory = items.inventory.filter { it.id != shopItem.id },
                                        claimsInProgress = items.claimsInProgress.filter { it.id != shopItem.id } + shopItem
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

        /**
         * Moves the item from the inventory into donationsSent, keeping at most one sent entry per
         * id.
         */
        data class Donated(
            val item: IdShopItem
        ) : Action() {
            override fun invoke(currentState: ShopData?): ShopData? {
                return currentState?.let {
                    when (val shopItems = it.shopItems) {
                        is Either.Left -> {
                            val items = shopItems.value
                            currentState.copy(
                                shopItems = Either.Left(
                                    items.copy(
                                        inventory = items.inventory.filter { it.id != item.id },
                                        donationsSent = items.donationsSent.filter { it.id != item.id } + item
                                    )
                                )
                            )
                        }
                        is Either.Right -> currentState
                    }
                }
            }
        }

    }

}
