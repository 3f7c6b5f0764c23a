/*
 * Checks rules the account jobs rely on, against the in-process test server. A wrong confirmation
 * PIN is refused and no account is created. A second account cannot bind while one is logged in.
 * Errors map to the localisation keys of their type. Remote-configuration values are read with
 * type checks, and the logged-in profile's own conf wins over the global configuration. Every test
 * except the pure error-mapping one starts with setUpGame. In the last test the profile override
 * only counts once the profile state has loaded, so its steps must run in the order shown.
 */
package com.sellerex.id

import com.sellerex.id.api.ApiError
import com.sellerex.id.api.WithEndpointException
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.RemoteConfiguration
import com.sellerex.id.util.RemoteConfigurationKey
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules the jobs rest on: PIN and bind refusals, error normalisation, remote-configuration lookups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupercellIdRulesTest {
    /**
     * Starts the deferred call and pumps until it completes, so the await inside runBlocking
     * returns at once instead of blocking the test thread. Returns the thrown exception, or null
     * when the call succeeded.
     */
    private fun failure(block: () -> kotlinx.coroutines.Deferred<*>): Throwable? {
        val promise = block()
        waitUntil("failure") { promise.isCompleted }
        return runBlocking { runCatching { promise.await() }.exceptionOrNull() }
    }

    @Test
    fun aWrongPinIsRefused() {
        setUpGame()
        val api = SupercellId.sharedServices.ingameAccountApi
        api.create("pin@example.test", false).get()
        // Picks a PIN that differs from the one the server sent: 111111 if the sent PIN is 000000,
        // otherwise 000000.
        val wrong = if (server.sentPins["pin@example.test"] == "000000") "111111" else "000000"
        assertEquals("invalid_pin", (failure { api.createConfirm("pin@example.test", wrong) } as ApiError).type)
        assertTrue(server.accounts.values.none { it.email == "pin@example.test" })
    }

    @Test
    fun noOtherAccountBindsWhileOneIsLoggedIn() {
        setUpGame()
        register("bound@example.test")
        // A token for a second, freshly created account; binding it must fail because the
        // registered account is still logged in.
        val other = server.scidToken(server.newAccount(null).scid)
        assertEquals("gameclient_error_accountBindingFailed", (failure { SupercellId.bindAccount("t", other, null, true) } as ApiError).type)
    }

    @Test
    fun errorsNormaliseToTheKeysOfTheirType() {
        assertEquals("api_error_invalid_pin_title", NormalizedError(ApiError("invalid_pin")).titleKey)
        assertEquals("api_error_invalid_pin", NormalizedError(WithEndpointException("e", ApiError("invalid_pin"))).ingameKey)
        // An IOException wrapped with an endpoint has no API type, so it falls back to the generic
        // button key.
        assertEquals("api_error_generic_btn", NormalizedError(WithEndpointException("e", IOException())).buttonKey)
        assertEquals("scid_error_tryAgain_text", NormalizedError.fromIngameKey("scid_error_tryAgain").textKey)
    }

    @Test
    fun randomAvatarsTakeAnyNameEvenOneHashingToIntMin() {
        setUpGame()
        SupercellId.updateRemoteConfiguration(RemoteConfiguration(JSONObject("{\"names\": [\"a\", \"b\", \"c\"]}"), "3"))
        // The test name marks this input as hashing to the integer minimum, whose negation
        // overflows back to itself; the expectation shows that a valid configured name, b, is
        // still chosen.
        assertEquals("0,b,#E9E9E9,#E9E9E9", ProfileImage.createRandom("polygenelubricants").avatarImage)
    }

    @Test
    fun remoteConfigurationIsLookedUpInTheProfileFirstAndTypesMustMatch() {
        setUpGame()
        SupercellId.updateRemoteConfiguration(RemoteConfiguration(JSONObject(
            "{\"show_not_connected_ingame_friends\": true, \"names\": [\"a\", 1], \"web_sso_timeout\": 200, \"gradients\": [[\"#000000\", \"#ffffff\"]]}"), "2"))
        assertTrue(SupercellId.getRemoteConfigurationBoolean(RemoteConfigurationKey.SHOW_NOT_CONNECTED_INGAME_FRIENDS))
        // A key absent from the configuration reads as false rather than failing.
        assertFalse(SupercellId.getRemoteConfigurationBoolean(RemoteConfigurationKey.USE_FLUTTER_PERCENTAGE))
        // The names list mixes a string and a number, so the list-of-strings lookup returns null
        // instead of a partial list.
        assertNull(SupercellId.getRemoteConfigurationListOfStrings(RemoteConfigurationKey.NAMES))
        assertEquals(listOf(listOf("#000000", "#ffffff")), SupercellId.getRemoteConfigurationListOfListOfStrings(RemoteConfigurationKey.GRADIENTS))
        register("conf@example.test")
        SupercellId.sharedServices.profile.setProfile(name = "Conf").get()
        waitUntil("profile") { SupercellId.sharedServices.profile.state != null }
        // Writes a conf straight into the local profile state, so the profile's 900 wins over the
        // global 200.
        SupercellId.sharedServices.profile.action { it!!.setLocal(it.profile.copy(conf = JSONObject("{\"web_sso_timeout\": 900}"))) }
        assertEquals(900L, SupercellId.getRemoteConfigurationLongOrNull(RemoteConfigurationKey.WEB_SSO_TIMEOUT))
    }
}
