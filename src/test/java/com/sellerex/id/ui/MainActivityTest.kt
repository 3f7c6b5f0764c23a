/*
 * Walks the ID UI in MainActivity under Robolectric: each test gets a logged-out game from
 * setUpSdk, presents the UI from a host activity, clicks through fragments and checks which
 * fragment fills the body. Steps that reach the server are awaited with waitUntil, while
 * game.waitFor and game.calls show what the game delegate was told, such as bindAccount,
 * windowDidDismiss and logOut. The login and register tests read the PIN the server sent to finish
 * their flows, after first feeding a wrong or short PIN.
 */
package com.sellerex.id.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import com.sellerex.id.GameDelegate
import com.sellerex.id.server
import com.sellerex.id.waitUntil
import android.widget.EditText
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.invitefriends.InviteFriendsFragment
import com.sellerex.id.ui.login.LoginEnterEmailPageFragment
import com.sellerex.id.ui.login.LoginEnterPinPageFragment
import com.sellerex.id.ui.login.LoginIntroPageFragment
import com.sellerex.id.ui.login.LoginFlowFragment
import com.sellerex.id.ui.messages.MessagesFragment
import com.sellerex.id.ui.profile.ProfileFragment
import com.sellerex.id.ui.register.RegisterCompletePageFragment
import com.sellerex.id.ui.register.RegisterEnterEmailPageFragment
import com.sellerex.id.ui.register.RegisterEnterPinPageFragment
import com.sellerex.id.ui.register.RegisterIntroPageFragment
import com.sellerex.id.ui.register.RegisterFlowFragment
import com.sellerex.id.ui.settings.SettingsFragment
import com.sellerex.id.ui.tokenlogin.TokenLoginGameConnectedPageFragment
import com.sellerex.id.ui.tutorial.TutorialFragment
import com.sellerex.id.view.PinEntryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var game: GameDelegate

    @Before
    fun setUp() {
        // A fresh delegate per test, with the tutorial reset and earlier calls cleared.
        game = setUpSdk()
    }

    @Test
    fun loggedOutPlayerGoesFromTutorialToLoginAndBack() {
        val activity = present()
        // The tutorial is not complete after setUpSdk, so the UI opens on it.
        assertTrue(activity.body is TutorialFragment)
        // A button the code gives no text shows its layout's word.
        assertEquals("Skip", activity.findViewById<Button>(R.id.toolbar_skip_button).text.toString())

        activity.click(R.id.toolbar_skip_button)
        assertTrue(activity.body is AuthenticationFragment)

        activity.click(R.id.loginButton)
        assertTrue(activity.body is LoginFlowFragment)
        // Login is pushed on top of authentication, which is why back returns to it.
        assertEquals(2, activity.backStackSize)

        activity.back()
        assertTrue(activity.body is AuthenticationFragment)
    }

    @Test
    fun playerLogsInByEmailAndPinToTheProfile() {
        // With the tutorial marked complete, present opens on authentication, where loginButton
        // lives.
        SupercellId.setTutorialComplete()
        server.newAccount("login-ui@example.test")
        val activity = present()
        activity.click(R.id.loginButton)
        val flow = activity.body as LoginFlowFragment
        flow.page<LoginIntroPageFragment>().findViewById<Button>(R.id.okButton).performClick()
        val emailPage = flow.page<LoginEnterEmailPageFragment>()
        emailPage.findViewById<EditText>(R.id.emailEditText).setText("login-ui@example.test")
        emailPage.findViewById<Button>(R.id.okButton).performClick()
        // The server answers asynchronously, so the test waits for the PIN page instead of
        // asserting at once.
        waitUntil("PIN page") { flow.currentPage is LoginEnterPinPageFragment }

        // A wrong PIN is refused by the server; closing the popup lets the player try again.
        val pin = server.sentPins["login-ui@example.test"]!!
        val pinPage = flow.page<LoginEnterPinPageFragment>()
        // Picks a PIN sure to differ from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        pinPage.findViewById<PinEntryView>(R.id.pinEditText).pin = if (pin == "000000") "111111" else "000000"
        pinPage.findViewById<Button>(R.id.okButton).performClick()
        waitUntil("refusal") { activity.supportFragmentManager.fragments.any { it is ErrorDialogFragment } }
        // single() fails if the refusal showed no dialog or more than one.
        activity.supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single().dismiss()
        idle()
        pinPage.findViewById<PinEntryView>(R.id.pinEditText).pin = pin
        pinPage.findViewById<Button>(R.id.okButton).performClick()
        // waitFor returns the call the game got, so the string names both the call and the bound
        // email.
        assertEquals("bindAccount login-ui@example.test", game.waitFor("bindAccount"))

        waitUntil("game connected") { flow.currentPage is TokenLoginGameConnectedPageFragment }
        flow.page<TokenLoginGameConnectedPageFragment>().findViewById<Button>(R.id.okButton).performClick()
        idle()
        assertTrue(activity.body is ProfileFragment)
        assertEquals("login-ui@example.test", SupercellId.currentAccount!!.email)
    }

    @Test
    fun playerRegistersFromTheLinkWithEmailAndPin() {
        SupercellId.setTutorialComplete()
        // The register link's texts are put on the server and preloaded, and the test waits for
        // preloadAssetsSucceeded before presenting.
        server.texts["en"] = mapOf("start_register_description" to "New?", "start_register_button" to "Register")
        SupercellId.preload()
        game.waitFor("preloadAssetsSucceeded")
        val activity = present()
        // The link is opened through its single ClickableSpan, whose onClick is called directly
        // rather than clicking the TextView.
        val link = activity.findViewById<TextView>(R.id.register)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        idle()

        val flow = activity.body as RegisterFlowFragment
        flow.page<RegisterIntroPageFragment>().findViewById<Button>(R.id.okButton).performClick()
        val emailPage = flow.page<RegisterEnterEmailPageFragment>()
        emailPage.findViewById<EditText>(R.id.emailEditText).setText("register-ui@example.test")
        emailPage.findViewById<Button>(R.id.okButton).performClick()
        waitUntil("PIN page") { flow.currentPage is RegisterEnterPinPageFragment }

        // An incomplete PIN is refused before it is sent; closing the popup lets the player go on.
        val pinPage = flow.page<RegisterEnterPinPageFragment>()
        pinPage.findViewById<PinEntryView>(R.id.pinEditText).pin = "123"
        pinPage.findViewById<Button>(R.id.okButton).performClick()
        idle()
        // After the click the OK button is disabled and exactly one error dialog is showing.
        assertFalse(pinPage.findViewById<Button>(R.id.okButton).isEnabled)
        activity.supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single().dismiss()
        idle()
        pinPage.findViewById<PinEntryView>(R.id.pinEditText).pin = server.sentPins["register-ui@example.test"]!!
        pinPage.findViewById<Button>(R.id.okButton).performClick()
        assertEquals("bindAccount register-ui@example.test", game.waitFor("bindAccount"))

        waitUntil("account made") { flow.currentPage is RegisterCompletePageFragment }
        flow.page<RegisterCompletePageFragment>().findViewById<Button>(R.id.okButton).performClick()
        idle()
        assertTrue(activity.body is ProfileFragment)
    }

    @Test
    fun loggedInPlayerVisitsSettingsMessagesAndFriendsAndLeavesFromTheRoot() {
        // logIn registers a new numbered email on each call, so accounts do not clash across
        // tests.
        logIn()
        val activity = present()
        assertTrue(activity.body is ProfileFragment)

        activity.click(R.id.settings_button)
        assertTrue(activity.body is SettingsFragment)
        activity.back()
        activity.click(R.id.messages_button)
        assertTrue(activity.body is MessagesFragment)
        activity.back()
        activity.click(R.id.friends_button)
        assertTrue(activity.body is InviteFriendsFragment)
        activity.back()
        assertTrue(activity.body is ProfileFragment)

        // Back on the root profile finishes the activity, and the game is told windowDidDismiss.
        activity.back()
        assertTrue(activity.isFinishing)
        assertTrue("windowDidDismiss" in game.calls)
    }

    @Test
    fun profileShowsTheNameTheServerHoldsForThePlayerAndForAnother() {
        logIn()
        // The name is set on the server's record for the logged-in email; the profile shows it
        // only after fetching, hence waitUntil.
        server.accounts.values.single { it.email == SupercellId.currentAccount!!.email }.name = "Player"
        val other = server.newAccount("other@example.test").apply { name = "Other" }
        val own = present()
        waitUntil("own name") { own.findViewById<TextView>(R.id.profile_name).text.toString() == "Player" }

        // presentFrom shows the public profile from its own host activity and returns the
        // MainActivity that started.
        val public = presentFrom { SupercellId.presentPublicProfile(it, other.scid, "") }
        waitUntil("other's name") { public.findViewById<TextView>(R.id.profile_name).text.toString() == "Other" }
    }

    @Test
    fun playerLogsOutFromSettingsAndTheGameHearsItOnce() {
        logIn()
        val activity = present()
        activity.click(R.id.settings_button)
        activity.click(R.id.logout_button)
        // Logout asks for confirmation first; exactly one confirm dialog is expected.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LogoutConfirmDialogFragment>().single()
        dialog.requireView().findViewById<Button>(R.id.okButton).performClick()
        idle()
        // Filtering keeps every logOut call, so a duplicate would fail the one-entry list.
        assertEquals(listOf("logOut"), game.calls.filter { it == "logOut" })
    }
}
