/*
 * Builds one shared set of API clients, stores and helpers from a configuration and an optional
 * account. Each client's URL comes from the configuration's API base, and each client gets the
 * tokens it needs. The profile, notification badge and shop stores are subscribed with callbacks
 * that pass fresh data to the SDK's static calls. Profile and client state are created per account
 * when first read and cached in nullable backing fields. The client fields are vals, so update()
 * reconfigures the same instances rather than replacing them.
 */
package com.sellerex.id.util

import android.content.Context
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.IdConfiguration
import com.sellerex.id.IdShopClaimInProgress
import com.sellerex.id.IdShopDonation
import com.sellerex.id.IdShopProduct
import com.sellerex.id.SupercellId
import com.sellerex.id.api.AccountApiClient
import com.sellerex.id.api.AssetApiClient
import com.sellerex.id.api.EventApiClient
import com.sellerex.id.api.IngameAccountApiClient
import com.sellerex.id.api.IngameSettingsApiClient
import com.sellerex.id.api.InventoryApiClient
import com.sellerex.id.api.LoginAccountApiClient
import com.sellerex.id.api.RemoteConfigurationApiClient
import com.sellerex.id.api.SecurityApiClient
import com.sellerex.id.api.SocialApiClient
import com.sellerex.id.api.WebSocketClient
import com.sellerex.id.api.WebSsoApiClient
import com.sellerex.id.audio.AudioPlayer
import com.sellerex.id.botdetection.BotDetection
import com.sellerex.id.model.IdShopItem
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.scid_plugin.successUi
import com.sellerex.id.util.storage.ClientStateStorage
import com.sellerex.id.util.storage.FriendsStorage
import com.sellerex.id.util.storage.GlobalStateStorage
import com.sellerex.id.util.storage.ItemStorage
import com.sellerex.id.util.storage.LocalSharedAccountStorage
import com.sellerex.id.util.storage.NotificationBadgeData
import com.sellerex.id.util.storage.NotificationBadgeStorage
import com.sellerex.id.util.storage.PersistentAccountStorage
import com.sellerex.id.util.storage.PresenceStorage
import com.sellerex.id.util.storage.ProfileData
import com.sellerex.id.util.storage.ProfileStorage
import com.sellerex.id.util.storage.ShopData
import com.sellerex.id.util.storage.ShopStorage

/**
 * The SDK's services for one configuration and account: the API clients, the stores and the
 * helpers. [update] points them at a new configuration or account; the stores of one account are
 * dropped when the account changes. Services needing the app context are made on first use,
 * after [SupercellId.setupWithDelegate].
 */
internal class IdServices(configuration: IdConfiguration, account: IdAccount?) {

    /**
     * Read from a weak reference on each access, so nothing here holds the context; a
     * context-needing member used before setup, or after the context is collected, throws
     * IllegalStateException.
     */
    private val context: Context
        get() = SupercellId.weakContext?.get() ?: throw IllegalStateException("The ID SDK is not set up")

    /**
     * Only update() replaces this; url() reads it at call time, so URLs built after an update use
     * the new API base.
     */
    var configuration = configuration
        private set

    /**
     * update() compares its supercellId with the incoming one to decide whether the per-account
     * stores are dropped.
     */
    var currentAccount: IdAccount? = account
        private set

    /**
     * A null account, a null token and an empty token all count as logged out.
     */
    val isLoggedIn: Boolean
        get() = !currentAccount?.scidToken.isNullOrEmpty()

    /**
     * For example, apiUrl "base" with api "event" gives "base/event".
     */
    private fun url(api: String) = "${configuration.apiUrl}/$api"

    /**
     * Lazy because it needs the context. It is built once per instance and, unlike profile and
     * clientState, is not rebuilt on an account change.
     */
    val persistentAccountStorage by lazy { PersistentAccountStorage(context) }
    val sharedAccountStorage by lazy { LocalSharedAccountStorage(context) }
    /**
     * Reads through on each access, so the first read creates the shared storage.
     */
    val sharedAccounts: List<IdAccount>
        get() = sharedAccountStorage.accounts
    val itemStorage = ItemStorage()

    /**
     * The token each client takes (game account token, scid token or whole account) is fixed here
     * and repeated in update(), so the two lists must change together.
     */
    val ingameAccountApi = IngameAccountApiClient(url("ingame/account"), configuration.gameAccountToken)
    val ingameSettingsApi = IngameSettingsApiClient(url("ingame/settings"), account?.scidToken)
    val eventApi = EventApiClient(url("event"), configuration.gameAccountToken)
    val webSsoApi = WebSsoApiClient(url("websso"), account?.scidToken)
    val securityApi = SecurityApiClient(url("security"))
    val loginAccountApi = LoginAccountApiClient(url("loginaccount"), configuration.gameAccountToken)
    val socialApi = SocialApiClient(url("social"), account)
    val inventoryApi = InventoryApiClient(url("inventory"), account)
    val accountApi = AccountApiClient(url("account"))
    val remoteConfigurationApi = RemoteConfigurationApiClient(url("configuration"))
    /**
     * Lazy because it needs the context; update() calls assetApi.update, which creates it, so
     * update() also requires setup to be done.
     */
    val assetApi by lazy { AssetApiClient(context, url("assets"), configuration.locale.language) }

    var friends = FriendsStorage()
        private set
    var shop = ShopStorage()
        private set
    /**
     * Null until profile is first read, and set back to null when the account changes.
     */
    private var _profile: ProfileStorage? = null
    val profile: ProfileStorage
        get() = _profile ?: ProfileStorage(context, currentAccount?.supercellId).also {
            _profile = it
            it.onNext(onProfile)
        }
    private var _clientState: ClientStateStorage? = null
    val clientState: ClientStateStorage
        get() = _clientState ?: ClientStateStorage(context, currentAccount?.supercellId).also { _clientState = it }
    val globalState by lazy { GlobalStateStorage(context) }
    /**
     * update() never resets these two, so they carry over across account switches.
     */
    val notificationBadge = NotificationBadgeStorage()
    val presence = PresenceStorage()

    /**
     * Uses this instance's eventApi, so tokens are acknowledged at the URL set by the last
     * update().
     */
    val notificationQueue = NotificationQueue(eventApi)
    val webSocket = WebSocketClient(configuration.webSocketUrl, configuration.gameAccountToken, account?.scidToken)
    val botDetection = BotDetection()
    /**
     * These helpers keep a reference to this object and read configuration on every call, so they
     * follow updates.
     */
    val localAssets = LocalAssets(this)
    val analytics = Analytics(this)
    val audioPlayer = AudioPlayer()
    val ingameViewController = IngameViewController()

    // The game hears of its player's profile, badge and shop items through the delegate.
    private val onProfile: (ProfileData?) -> Unit = { data ->
        data?.profile?.let { SupercellId.setProfile(it.name, it.avatarImage, it.supportTier) }
    }
    /**
     * A null emission is ignored; otherwise the important flag and count go to the game.
     */
    private val onBadge: (NotificationBadgeData?) -> Unit = { data ->
        data?.let { SupercellId.setNotificationBadge(it.important, it.count) }
    }
    /**
     * Only a Left item list is forwarded, so a Right leaves the game's last items in place.
     * Donations pass only with DonationReceived status, and claims only when they carry a claim
     * token.
     */
    private val onShop: (ShopData?) -> Unit = { data ->
        data?.shopItems?.left?.let { items ->
            SupercellId.setShopItems(
                items.inventory.map { IdShopProduct(it.id, it.productId, it.tier) },
                items.donationsReceived.mapNotNull { item ->
                    (item.status as? IdShopItemStatus.DonationReceived)?.let { IdShopDonation(item.id, item.productId, it.fromScid.scid, it.name) }
                },
                items.claimsInProgress.mapNotNull { item -> item.claimToken?.let { IdShopClaimInProgress(item.productId, it) } }
            )
        }
    }

    /**
     * Placed after the callback fields because properties initialize in declaration order;
     * earlier, onBadge and onShop would still be null when subscribed.
     */
    init {
        notificationBadge.onNext(onBadge)
        shop.onNext(onShop)
    }

    /** In-game friends the player has not seen in the friends list yet. */
    val unseenInGameFriendsCount: Int
        get() {
            // Reading clientState creates it, so this needs the context. With no stored state,
            // every in-game friend counts as unseen: 3 friends give 3.
            val seen = clientState.state?.seenInGameFriends ?: emptySet()
            return SupercellId.ingameFriends.count { it.appAccount !in seen }
        }

    fun update(configuration: IdConfiguration, account: IdAccount?) {
        // Compared before currentAccount is overwritten. Switching to or from no account counts as
        // a change; null to null does not.
        val accountChanged = account?.supercellId != currentAccount?.supercellId
        this.configuration = configuration
        currentAccount = account

        // Clients get the new tokens even when the account stays the same.
        ingameAccountApi.update(url("ingame/account"), configuration.gameAccountToken)
        ingameSettingsApi.update(url("ingame/settings"), account?.scidToken)
        eventApi.update(url("event"), configuration.gameAccountToken)
        webSsoApi.update(url("websso"), account?.scidToken)
        securityApi.update(url("security"))
        loginAccountApi.update(url("loginaccount"), configuration.gameAccountToken)
        socialApi.update(url("social"), account)
        inventoryApi.update(url("inventory"), account)
        accountApi.update(url("account"))
        remoteConfigurationApi.update(url("configuration"))
        assetApi.update(url("assets"), configuration.locale.language)
        webSocket.update(configuration.webSocketUrl, configuration.gameAccountToken, account?.scidToken)

        // friends and shop are reassigned, not cleared, so a holder of the old store keeps the old
        // one. The new shop is subscribed with onShop as init did for the first; profile and
        // client state are rebuilt on their next read.
        if (accountChanged) {
            friends = FriendsStorage()
            shop = ShopStorage().also { it.onNext(onShop) }
            _profile = null
            _clientState = null
        }
    }

    /** Asks the server for the game's remote configuration and hands it to the SDK. */
    fun fetchRemoteConfiguration() {
        // Only a successful response is handed on; nothing here handles a failure.
        remoteConfigurationApi.getConfiguration(configuration.game, configuration.environment) successUi { SupercellId.updateRemoteConfiguration(it) }
    }

    /**
     * Drops in-memory data but keeps the stores: friends are expired and the shop's lastUpdate
     * goes to 0. assetApi is created here if it is not yet, and ProfileStorage's shared cache is
     * cleared for every account.
     */
    fun clearMemoryCaches() {
        friends.expireCache()
        shop.lastUpdate = 0L
        assetApi.clearAssetsFromMemoryCache()
        ProfileStorage.cachedProfiles.clear()
    }
}
