/*
 * Each test calls setUpGame for a logged-out SDK against the one shared IdServer and runs a job
 * through the SDK object or its sharedServices. It then checks the GameDelegate records or the
 * server's state, waiting where results arrive later. Because the server keeps its accounts for
 * the whole run, each test registers under an e-mail of its own.
 */
package com.sellerex.id

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdShopItemStatus
import com.sellerex.id.util.JwtUtil
import com.sellerex.id.util.OneDp
import com.sellerex.id.util.RemoteConfiguration
import com.sellerex.id.util.storage.RemoteConfigurationStorage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The jobs the game runs through SupercellId, against the ID server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupercellIdJobsTest {
    /**
     * Built lazily and taken through setup(), so only the tests that pass an activity to the SDK
     * create one.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun setup() {
        setUpGame()
        assertTrue(SupercellId.isInitialized)
        assertTrue(OneDp.value > 0f)
    }

    @Test
    fun registerWithEmailAndPin() {
        val game = setUpGame()
        val scidToken = register("reg@example.test")
        assertEquals("bindAccount reg@example.test", game.waitFor("bindAccount"))
        assertEquals(scidToken, SupercellId.currentAccount!!.scidToken)
        // The account list entry for this e-mail carries the JWT subject of the new token as its
        // ID.
        assertEquals(JwtUtil.getSubject(scidToken), SupercellId.accounts.single { it.email == "reg@example.test" }.supercellId)
    }

    @Test
    fun loginWithEmailAndPin() {
        val game = setUpGame()
        register("login@example.test")
        SupercellId.logout()
        // The pending login is set before the login calls and must be gone once loadAccount has
        // run.
        SupercellId.setPendingLoginWithEmail("login@example.test", true)
        val api = SupercellId.sharedServices.ingameAccountApi
        api.login("login@example.test", true, false).get()
        // The PIN comes from the server's record of sent PINs, as in register.
        val connection = api.loginConfirm("login@example.test", server.sentPins["login@example.test"]!!, false).get()
        SupercellId.loadAccount(connection.email, connection.scidToken, true)
        assertEquals("loadAccount login@example.test", game.waitFor("loadAccount"))
        assertEquals("login@example.test", SupercellId.currentAccount!!.email)
        assertNull(SupercellId.pendingLogin)
    }

    @Test
    fun guestAccount() {
        val game = setUpGame()
        SupercellId.acquireGuestAccount()
        // A null error means the guest account was acquired.
        assertEquals("acquireGuestAccountResult null", game.waitFor("acquireGuestAccountResult"))
        assertTrue(SupercellId.currentAccount!!.scidToken.isNotEmpty())
    }

    @Test
    fun logoutAndForget() {
        val game = setUpGame()
        val scidToken = register("forget@example.test")
        // Forgetting removes the account from the stored list; the second account then checks that
        // logout clears the current one and tells the game.
        SupercellId.forgetAccountWithScidToken(scidToken)
        assertTrue(SupercellId.accounts.none { it.scidToken == scidToken })
        register("logout@example.test")
        SupercellId.logout()
        game.waitFor("logOut")
        assertNull(SupercellId.currentAccount)
    }

    @Test
    fun profileInfo() {
        val game = setUpGame()
        val scid = JwtUtil.getSubject(register("profile@example.test"))
        SupercellId.requestProfileInfo()
        assertEquals("profileInfo $scid", game.waitFor("profileInfo"))
        // Waiting on the whole record, not on setProfile alone, skips setProfile records that
        // carry another name.
        SupercellId.sharedServices.profile.setProfile(name = "Shelly").get()
        assertEquals("setProfile Shelly", game.waitFor("setProfile Shelly"))
    }

    @Test
    fun friends() {
        setUpGame()
        val me = server.accounts[JwtUtil.getSubject(register("friends@example.test"))]!!
        val other = server.newAccount("other@example.test")
        SupercellId.createFriendRequest(other.scid)
        // The request shows up on the other account's side of the server.
        waitUntil("request sent") { me.scid in other.requestsReceived }
        // Two incoming requests are put straight on the server, so that accept and reject each
        // have one to act on.
        val asker = server.newAccount("asker@example.test").also { me.requestsReceived += it.scid }
        val rejected = server.newAccount("rejected@example.test").also { me.requestsReceived += it.scid }
        val friends = SupercellId.sharedServices.friends
        assertEquals(2, friends.getFriends().get().receivedInvites.size)
        friends.acceptRequest(AccountId(asker.scid)).get()
        friends.rejectRequest(AccountId(rejected.scid)).get()
        // After accept and reject, the SDK's friends state lists only the accepted account, and
        // the server has no requests left.
        waitUntil("friends list") { friends.state?.left?.friends?.map { it.account.scid } == listOf(asker.scid) }
        assertEquals(setOf(asker.scid), me.friends)
        assertTrue(me.requestsReceived.isEmpty())
    }

    @Test
    fun shopItems() {
        val game = setUpGame()
        val me = server.accounts[JwtUtil.getSubject(register("shop@example.test"))]!!
        SupercellId.claimShopItem("gems")
        // The record reads claimShopItemResult gems <claimToken> <error>, so index 2 is the claim
        // token.
        val claimToken = game.waitFor("claimShopItemResult gems").split(' ')[2]
        SupercellId.completeClaimShopItem(claimToken)
        assertEquals("completeClaimShopItemResult $claimToken null", game.waitFor("completeClaimShopItemResult"))
        // A donation is placed directly on the server's item list for this account.
        me.items += JSONObject().put("id", "gift").put("productId", "gems").put("status", "DONATION_RECEIVED").put("fromScid", "scid-x")
        val shop = SupercellId.sharedServices.shop
        // single() fails unless the server reports exactly one received donation.
        val donation = shop.getShopItems().get().donationsReceived.single()
        shop.acceptDonation(donation).get()
        waitUntil("donation accepted") { shop.state?.shopItems?.left?.inventory?.any { it.id == "gift" } == true }
        // After acceptance the inventory's only item must have status Available.
        assertEquals(IdShopItemStatus.Available, me.items.single().let { shop.state!!.shopItems.left!!.inventory.single().status })
    }

    @Test
    fun connectedGames() {
        val game = setUpGame()
        register("games@example.test")
        SupercellId.sharedServices.ingameAccountApi.login("games@example.test", true, false).get()
        SupercellId.requestConnectedGames()
        // The map prints as {game=...}, using the name that setUpGame gives the game.
        assertTrue(game.waitFor("connectedGames").startsWith("connectedGames {game="))
    }

    @Test
    fun sessionToken() {
        val game = setUpGame()
        SupercellId.getSessionToken()
        // Before any account exists, the result carries no token and the error not_logged_in.
        assertEquals("getSessionTokenResult null not_logged_in", game.waitFor("getSessionTokenResult"))
        register("session@example.test")
        SupercellId.getSessionToken()
        // A plain waitFor would return the earlier not_logged_in record at once, so the wait
        // matches a token of the form session-<digits>.
        waitUntil("session token") { game.calls.any { it.matches(Regex("getSessionTokenResult session-\\d+ null")) } }
    }

    @Test
    fun ssoLink() {
        val game = setUpGame()
        register("sso@example.test")
        // The SDK opens the link on the lazily built activity and reports success to the delegate.
        SupercellId.openSsoLink(activity, "http://127.0.0.1/help")
        game.waitFor("ssoLinkSucceeded")
    }

    @Test
    fun remoteConfiguration() {
        val game = setUpGame()
        // The configuration is keyed by game, the name setUpGame configures. Going online makes
        // the SDK fetch it, and the integer 25 arrives as the Float 25.0.
        server.configurations["game"] = JSONObject("{\"use_flutter_percentage\": 25}")
        SupercellId.setOnline(true)
        game.waitFor("setRemoteConfiguration 25.0")
        SupercellId.setOnline(false)
        SupercellId.clearRemoteConfiguration()
        assertNull(SupercellId.remoteConfiguration!!.state)
        // A configuration that arrives after the clear is what the next start loads.
        SupercellId.updateRemoteConfiguration(RemoteConfiguration(JSONObject("{\"use_flutter_percentage\": 50}"), "2"))
        // A new storage object on the same context reads back what was written, so this checks the
        // persisted copy.
        waitUntil("stored") { RemoteConfigurationStorage(SupercellId.remoteConfiguration!!.context).state?.version == "2" }
    }

    @Test
    fun profileImageUpload() {
        setUpGame()
        register("image@example.test")
        val profile = SupercellId.sharedServices.profile
        // Any small bitmap serves; the !! fails the test on a null image ID.
        val imageId = profile.uploadProfileImageAndWaitForStatusCompletion(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).get()!!
        profile.confirmProfileImageUpload(imageId, "", false).get()
        // The profile state shows the new image only after the confirm is processed.
        waitUntil("profile image") { profile.state?.profile?.imageId == imageId }
        assertTrue(server.images.getValue(imageId).data.isNotEmpty())
    }

    @Test
    fun notificationsAllowed() {
        setUpGame()
        register("notify@example.test")
        SupercellId.setNotificationsAllowed(activity, true)
        assertTrue(SupercellId.notificationsAllowed)
        SupercellId.handleNotification(activity, "token-1")
        // The server records the acknowledgement as received: followed by the token.
        waitUntil("acknowledged") { "received:token-1" in server.acknowledged }
    }

    @Test
    fun preloadAssets() {
        val game = setUpGame()
        // Two strings for en make the expected asset count of 2.
        server.texts["en"] = mapOf("game_name_game" to "Game", "api_error_generic_btn" to "OK")
        SupercellId.preload()
        assertEquals("preloadAssetsSucceeded 2", game.waitFor("preloadAssets"))
        assertEquals("Game", SupercellId.sharedServices.localAssets.instantString("game_name_game"))
    }

    @Test
    fun avatarImageData() {
        val game = setUpGame()
        SupercellId.requestImageDataForAvatarString("0,archer,#E9E9E9,#336699", 32)
        assertTrue(game.waitFor("avatarImageData").matches(Regex("avatarImageData 0,archer,#E9E9E9,#336699 \\d+")))
        // A string that is not in avatar form yields a record with null in place of the byte
        // count.
        SupercellId.requestImageDataForAvatarString("not an avatar", 32)
        game.waitFor("avatarImageData not an avatar null")
    }

    @Test
    fun clearCaches() {
        setUpGame()
        register("caches@example.test")
        SupercellId.sharedServices.profile.getProfile().get()
        val profiles = RuntimeEnvironment.getApplication().getSharedPreferences("IdProfiles", Context.MODE_PRIVATE)
        // Fetching the profile stores it in the IdProfiles preferences; clearCaches must empty
        // them again.
        waitUntil("profile stored") { profiles.all.isNotEmpty() }
        SupercellId.clearCaches()
        waitUntil("profiles cleared") { profiles.all.isEmpty() }
    }
}
