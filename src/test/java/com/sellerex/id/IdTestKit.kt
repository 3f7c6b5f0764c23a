/*
 * Shared helpers for the ID SDK tests: one lazily made IdServer, a wait that pumps the main
 * looper, and a blocking Deferred.get built on that wait. There is also a delegate that records
 * its callbacks as strings, plus the setup and register steps. setUpGame must run before register,
 * which reaches the SDK's sharedServices and the server's sent PINs.
 */
package com.sellerex.id

import android.app.Activity
import android.os.Looper
import com.sellerex.id.model.AccountId
import idserver.IdServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ID server stand-in, one per test run. */
val server by lazy { IdServer() }

/** Runs the main looper until the condition holds (10 s at most). */
fun waitUntil(what: String, condition: () -> Boolean) {
    // Counted, not timed: the clock of instrumented code stands still under Robolectric.
    for (i in 0..2000) {
        if (condition()) return
        // Idling runs the tasks queued on the main looper before the next check, and the short
        // sleep lets other threads progress; 2001 rounds of 5 ms make about 10 s.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    throw AssertionError("timed out waiting for $what")
}

fun <T> Deferred<T>.get(): T {
    // Waiting first means runBlocking finds the Deferred completed, so await returns its value or
    // rethrows its failure at once instead of blocking while main-looper tasks stay unrun.
    waitUntil("promise") { isCompleted }
    return runBlocking { await() }
}

/** A game as the SDK sees it: its configuration, and a record of every callback. Binding always succeeds. */
class GameDelegate(override val config: IdConfiguration) : SupercellIdDelegate {
    /**
     * A thread-safe list, since callbacks may come from threads other than the test's.
     */
    val calls = CopyOnWriteArrayList<String>()
    /**
     * Arguments are joined with spaces and null prints as null, so a successful guest result is
     * recorded as acquireGuestAccountResult null.
     */
    private fun on(vararg call: Any?) { calls += call.joinToString(" ") }
    fun waitFor(prefix: String): String {
        waitUntil(prefix) { calls.any { it.startsWith(prefix) } }
        // Returns the latest match, which may be a record left by an earlier step when the prefix
        // is not specific enough.
        return calls.last { it.startsWith(prefix) }
    }
    override val ingameFriends: Array<IdIngameFriend>? = null
    override val isIngameFriendsEnabled = false
    override val isPersonalisedOffersEnabled = false
    override val isSelfHelpPortalAvailable = false
    override fun bindAccount(token: String, scidToken: String, email: String?, remember: Boolean) {
        on("bindAccount", email)
        // Reports the bind back to the SDK at once, which lets the bindAccount promise in register
        // complete.
        SupercellId.accountBound(token, scidToken, email, remember)
    }
    override fun loadAccount(email: String?, scidToken: String, remember: Boolean) = on("loadAccount", email)
    override fun logOut() = on("logOut")
    override fun acquireGuestAccountResult(error: String?) = on("acquireGuestAccountResult", error)
    override fun windowDidDismiss() = on("windowDidDismiss")
    override fun windowWillClose() = on("windowWillClose")
    override fun connectedGames(games: Map<String, String?>?) = on("connectedGames", games)
    override fun connectedGamesFailed() = on("connectedGamesFailed")
    override fun getSessionTokenResult(sessionToken: String?, error: String?) = on("getSessionTokenResult", sessionToken, error)
    override fun claimShopItemResult(productId: String, claimToken: String?, error: String?) = on("claimShopItemResult", productId, claimToken, error)
    override fun completeClaimShopItemResult(claimToken: String, error: String?) = on("completeClaimShopItemResult", claimToken, error)
    override fun profileInfo(account: AccountId, scidToken: String, supercellId: String) = on("profileInfo", supercellId)
    override fun failedToFetchProfileInfo(account: AccountId, scidToken: String, supercellId: String) = on("failedToFetchProfileInfo")
    /**
     * Only the byte count is recorded, or null when there is no data.
     */
    override fun avatarImageData(avatarString: String?, data: ByteArray?) = on("avatarImageData", avatarString, data?.size)
    override fun ssoLinkSucceeded(activity: Activity, url: String?) = on("ssoLinkSucceeded")
    override fun ssoLinkFailed(activity: Activity, error: String?) = on("ssoLinkFailed")
    override fun preloadAssetsSucceeded(assetCount: Int?) = on("preloadAssetsSucceeded", assetCount)
    override fun preloadAssetsFailed() = on("preloadAssetsFailed")
    override fun setNotificationBadge(important: Boolean, count: Int) = on("setNotificationBadge", important, count)
    override fun updatePresences(presences: Array<IdPresence>) = on("updatePresences")
    override fun resetPresences(presences: Array<IdPresence>) = on("resetPresences")
    override fun consumeLink(url: String) = false
    override fun invitedToPlay(scids: Array<String>) = on("invitedToPlay")
    override fun inviteToPlayRejected(scid: String) = on("inviteToPlayRejected")
    override fun inviteToPlayFailed(scids: Array<String>) = on("inviteToPlayFailed")
    override fun purchasesReceivedNotification(shopProducts: Array<IdShopProduct>) = on("purchasesReceivedNotification")
    override fun setShopItems(inventory: Array<IdShopProduct>, donations: Array<IdShopDonation>, claims: Array<IdShopClaimInProgress>) =
        on("setShopItems", inventory.size, donations.size, claims.size)
    override fun setProfile(name: String?, avatarImage: String?, supportTier: Int) = on("setProfile", name)
    override fun setRemoteConfiguration(useFlutterPercentage: Float) = on("setRemoteConfiguration", useFlutterPercentage)
    override fun openSelfHelpPortal() = on("openSelfHelpPortal")
    override fun presentingActivity(): Activity? = null
}

/** Sets the SDK up for a game pointed at the stand-in server, logged out. */
fun setUpGame(gameAccountToken: String = "game-token", youngPlayer: Boolean = false): GameDelegate {
    // The socket URL swaps the scheme text: http becomes ws, https becomes wss. The name game is
    // what the remote configuration and connected-games tests key on.
    val delegate = GameDelegate(IdConfiguration("game", "test", server.url, server.url.replace("http", "ws"), gameAccountToken, isYoungPlayer = youngPlayer))
    SupercellId.setupWithDelegate(RuntimeEnvironment.getApplication(), delegate)
    // Logging out starts each test with no current account, even though the lazy server keeps the
    // accounts of earlier tests.
    SupercellId.logout()
    SupercellId.updateSharedServices()
    return delegate
}

/** Registers a new account by e-mail and the PIN the server sent, and binds it: the register job. */
fun register(email: String): String {
    val api = SupercellId.sharedServices.ingameAccountApi
    api.create(email, false).get()
    // The server records each PIN it sends, keyed by e-mail; the !! fails the test if none was
    // sent or the confirm gave no result.
    val (token, scidToken) = api.createConfirm(email, server.sentPins[email]!!).get()!!
    // Binding goes through GameDelegate.bindAccount, which hands it back to the SDK.
    SupercellId.bindAccount(token, scidToken, email, true).get()
    SupercellId.updateSharedServices()
    // The JWT subject of the returned token is the account's key in the server's accounts map.
    return scidToken
}
