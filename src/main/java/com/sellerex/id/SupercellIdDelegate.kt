/*
 * Declares everything the SDK reads from the game or reports back to it: properties for the
 * configuration and feature switches, and callbacks for account binding and loading, session
 * tokens, shop claims, profiles, presence, invites and the window's lifecycle. Many callbacks come
 * as a result carrying a nullable error, or as a success and failure pair.
 */
package com.sellerex.id

import android.app.Activity
import com.sellerex.id.model.AccountId

/** What the game hands to [SupercellId.setupWithDelegate]: its configuration and the callbacks the SDK makes. */
interface SupercellIdDelegate {
    val config: IdConfiguration
    val ingameFriends: Array<IdIngameFriend>?
    val isIngameFriendsEnabled: Boolean
    val isPersonalisedOffersEnabled: Boolean
    val isSelfHelpPortalAvailable: Boolean

    fun bindAccount(token: String, scidToken: String, email: String?, remember: Boolean)
    fun loadAccount(email: String?, scidToken: String, remember: Boolean)
    fun logOut()
    fun acquireGuestAccountResult(error: String?)
    fun windowDidDismiss()
    fun windowWillClose()
    fun connectedGames(games: Map<String, String?>?)
    fun connectedGamesFailed()
    fun getSessionTokenResult(sessionToken: String?, error: String?)
    /**
     * A claim runs in two steps: claimShopItemResult hands over a claim token, and
     * completeClaimShopItemResult later reports the outcome for that same token.
     */
    fun claimShopItemResult(productId: String, claimToken: String?, error: String?)
    fun completeClaimShopItemResult(claimToken: String, error: String?)
    fun profileInfo(account: AccountId, scidToken: String, supercellId: String)
    fun failedToFetchProfileInfo(account: AccountId, scidToken: String, supercellId: String)
    fun avatarImageData(avatarString: String?, data: ByteArray?)
    fun ssoLinkSucceeded(activity: Activity, url: String?)
    fun ssoLinkFailed(activity: Activity, error: String?)
    fun preloadAssetsSucceeded(assetCount: Int?)
    fun preloadAssetsFailed()
    fun setNotificationBadge(important: Boolean, count: Int)
    fun updatePresences(presences: Array<IdPresence>)
    fun resetPresences(presences: Array<IdPresence>)
    fun consumeLink(url: String): Boolean
    fun invitedToPlay(scids: Array<String>)
    fun inviteToPlayRejected(scid: String)
    fun inviteToPlayFailed(scids: Array<String>)
    fun purchasesReceivedNotification(shopProducts: Array<IdShopProduct>)
    /**
     * The three arrays carry items in their plain shapes: products with a tier, received donations
     * with the sender, and claims with their tokens.
     */
    fun setShopItems(inventory: Array<IdShopProduct>, donations: Array<IdShopDonation>, claims: Array<IdShopClaimInProgress>)
    fun setProfile(name: String?, avatarImage: String?, supportTier: Int)
    fun setRemoteConfiguration(useFlutterPercentage: Float)
    fun openSelfHelpPortal()
    fun presentingActivity(): Activity?
}
