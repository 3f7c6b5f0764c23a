/*
 * Drives MainActivity under Robolectric after setUpSdk: each test opens it through present with a
 * forced view name, a deep link or neither, then reads the back stack as a list of body fragment
 * classes. logIn sets the account state before the screens are chosen. idle drains the main looper
 * so that fragment transactions have landed before each assertion. The last two tests start from a
 * bare Activity as the host, then check that the stack survives recreation and that the error
 * popup goes away with closeAllWindows.
 */
package com.sellerex.id.ui

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.ingame.addfriends.IngameAddFriendsFragment
import com.sellerex.id.ui.ingame.addfriends.IngameFriendRequestsFragment
import com.sellerex.id.ui.ingame.error.ErrorDialog
import com.sellerex.id.ui.login.LoginFlowFragment
import com.sellerex.id.ui.profile.ProfileFragment
import com.sellerex.id.ui.settings.SettingsFragment
import com.sellerex.id.ui.youngplayer.login.YoungPlayerLoginFlowFragment
import com.sellerex.id.ui.youngplayer.login.YoungPlayerLoginIntroPageFragment
import com.sellerex.id.util.NormalizedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How a forced view or a link picks the screens the UI opens with, and what survives a restart. */
@RunWith(RobolectricTestRunner::class)
class PresentationTest {
    /**
     * Runs before every test with the default setup; youngPlayersLogInThroughTheirOwnFlow calls
     * setUpSdk again to switch the young-player setup on for that test only.
     */
    @Before
    fun setUp() { setUpSdk() }

    /**
     * Maps the stack to one body fragment class per entry, bottom first, so a whole stack is
     * compared with one list; the recreate test shows the order, with the pushed settings entry
     * last.
     */
    private fun screens(activity: MainActivity) = activity.backStackEntries.map { it.bodyFragmentClass }

    @Test
    fun forcedLoginOpensTheLoginFlowOverTheLoginChoiceUntilThePlayerIsIn() {
        // A deep link is passed as well, yet the stack holds only the login choice and the login
        // flow, so the forced login view decides and no profile opens for p=ignored.
        val activity = present(forcedView = "login", deepLink = "p=ignored")
        assertEquals(listOf(AuthenticationFragment::class.java, LoginFlowFragment::class.java), screens(activity))
        assertTrue((activity.currentBackStackEntry as LoginFlowFragment.BackStackEntry).forcedLogin)

        // Entering the profile state once logged in replaces the whole login stack with the
        // profile alone instead of pushing it on top.
        logIn()
        SupercellId.enterProfileState(activity)
        idle()
        assertEquals(listOf(ProfileFragment::class.java), screens(activity))
    }

    @Test
    fun youngPlayersLogInThroughTheirOwnFlow() {
        setUpSdk(youngPlayer = true)
        val activity = present(forcedView = "login")
        val entry = activity.currentBackStackEntry as YoungPlayerLoginFlowFragment.BackStackEntry
        assertTrue(entry.forcedLogin)
        val flow = activity.body as YoungPlayerLoginFlowFragment
        // The flow fragment holds its pages as children, so its intro page is looked for in its
        // own child fragment manager, not the activity's.
        assertTrue(flow.childFragmentManager.fragments.any { it is YoungPlayerLoginIntroPageFragment })
    }

    @Test
    fun loggedInForcedViewsAndLinksPickTheirScreens() {
        logIn()
        // Each present call opens a new activity, so each assertion sees only the stack for its
        // own view or link; an unknown forced view falls back to the profile alone.
        assertEquals(listOf(IngameAddFriendsFragment::class.java), screens(present(forcedView = "addFriends")))
        assertEquals(listOf(IngameFriendRequestsFragment::class.java), screens(present(forcedView = "friendRequests")))
        // The account-protection link stacks settings over the profile, two entries, rather than
        // opening settings by itself.
        assertEquals(listOf(ProfileFragment::class.java, SettingsFragment::class.java), screens(present(deepLink = "accountprotection=1")))
        assertEquals(listOf(ProfileFragment::class.java), screens(present(forcedView = "unknown")))

        // A p= link opens a public profile whose id is the parameter value; in the full link form
        // the id still comes from the p query parameter, def, with x=1 beside it.
        val profile = present(deepLink = "p=abc").currentBackStackEntry as ProfileFragment.BackStackEntry
        assertEquals("abc", profile.publicProfile?.profileId)
        val linked = present(deepLink = "https://link.test/p?p=def&x=1").currentBackStackEntry as ProfileFragment.BackStackEntry
        assertEquals("def", linked.publicProfile?.profileId)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeHeadResetsTheStackToTheRootItNames() {
        logIn()
        val activity = present()
        activity.click(R.id.messages_button)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.head) is ProfileLandscapeHeadFragment)

        activity.click(R.id.head_settings_button)
        assertEquals(listOf(SettingsFragment::class.java), screens(activity))
    }

    @Test
    fun recreatedActivityKeepsItsBackStack() {
        logIn()
        // present only starts an intent from the host; that recorded intent is then used to build
        // MainActivity, so the activity under test starts with the same extras a real launch would
        // carry.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SupercellId.present(host, "addFriends", null)
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        controller.get().push(SettingsFragment.BackStackEntry())
        idle()

        // recreate destroys and rebuilds the activity, so both entries must come back from saved
        // state, with settings still on top and shown as the body.
        controller.recreate()
        idle()
        val activity = controller.get()
        assertEquals(listOf(IngameAddFriendsFragment::class.java, SettingsFragment::class.java), screens(activity))
        assertTrue(activity.body is SettingsFragment)
    }

    @Test
    fun errorPopupOverTheGameClosesWithAllWindows() {
        // The popup is shown over a bare host, not MainActivity, and ErrorDialog.currentInstance
        // is how the test sees whether it is open.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SupercellId.showErrorPopup(host, NormalizedError.fromIngameKey("scid_error_tryAgain"))
        idle()
        assertEquals("scid_error_tryAgain", ErrorDialog.currentInstance?.error?.ingameKey)

        // closeAllWindows must also dismiss this popup, leaving currentInstance null.
        SupercellId.closeAllWindows()
        idle()
        assertNull(ErrorDialog.currentInstance)
    }
}
