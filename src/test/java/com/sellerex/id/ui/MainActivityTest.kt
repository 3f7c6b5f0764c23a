package com.sellerex.id.ui

import android.widget.Button
import android.widget.EditText
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.invitefriends.InviteFriendsFragment
import com.sellerex.id.ui.login.LoginEnterEmailPageFragment
import com.sellerex.id.ui.login.LoginFlowFragment
import com.sellerex.id.ui.messages.MessagesFragment
import com.sellerex.id.ui.profile.ProfileFragment
import com.sellerex.id.ui.register.RegisterEnterPinPageFragment
import com.sellerex.id.ui.register.RegisterFlowFragment
import com.sellerex.id.ui.settings.SettingsFragment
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
    @Before
    fun setUp() = setUpSdk()

    @Test
    fun loggedOutPlayerGoesFromTutorialToLoginAndBack() {
        val activity = present()
        assertTrue(activity.body is TutorialFragment)

        activity.click(R.id.toolbar_skip_button)
        assertTrue(activity.body is AuthenticationFragment)

        activity.click(R.id.loginButton)
        assertTrue(activity.body is LoginFlowFragment)
        assertEquals(2, activity.backStackSize)

        activity.back()
        assertTrue(activity.body is AuthenticationFragment)
    }

    @Test
    fun loginFlowSendsTheEmailAndShowsTheServersRefusal() {
        SupercellId.setTutorialComplete()
        val activity = present(forcedView = "login")
        val flow = activity.body as LoginFlowFragment
        activity.click(R.id.okButton)
        val page = flow.childFragmentManager.fragments.filterIsInstance<LoginEnterEmailPageFragment>().single().requireView()
        page.findViewById<EditText>(R.id.emailEditText).setText("player@example.com")
        page.findViewById<Button>(R.id.okButton).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is ErrorDialogFragment } }
        val popup = activity.supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single()
        popup.dismiss()
        idle()
        assertTrue(page.findViewById<Button>(R.id.okButton).isEnabled)
    }

    @Test
    fun registeringWithAnEmailOpensThePinPageWhichRefusesAnIncompletePin() {
        SupercellId.setTutorialComplete()
        SupercellId.setPendingRegistrationWithEmail("new@example.com", false)
        val activity = present()
        activity.push(activity.registerFlowBackStackEntry())
        idle()

        val flow = activity.body as RegisterFlowFragment
        val page = flow.childFragmentManager.fragments.filterIsInstance<RegisterEnterPinPageFragment>().single()
        val pageView = page.requireView()
        pageView.findViewById<PinEntryView>(R.id.pinEditText).pin = "123"
        pageView.findViewById<Button>(R.id.okButton).performClick()
        idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single()
        assertFalse(pageView.findViewById<Button>(R.id.okButton).isEnabled)
        popup.dismiss()
        idle()
        assertTrue(pageView.findViewById<Button>(R.id.okButton).isEnabled)
    }

    @Test
    fun loggedInPlayerVisitsSettingsMessagesAndFriendsAndLeavesFromTheRoot() {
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

        activity.back()
        assertTrue(activity.isFinishing)
        assertTrue("windowDidDismiss" in delegateCalls)
    }
}
