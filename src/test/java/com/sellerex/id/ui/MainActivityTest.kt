package com.sellerex.id.ui

import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.login.LoginFlowFragment
import com.sellerex.id.ui.tutorial.TutorialFragment
import org.junit.Assert.assertEquals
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

        activity.findViewById<android.view.View>(com.sellerex.id.R.id.toolbar_skip_button).performClick()
        idle()
        assertTrue(activity.body is AuthenticationFragment)

        activity.findViewById<android.view.View>(com.sellerex.id.R.id.loginButton).performClick()
        idle()
        assertTrue(activity.body is LoginFlowFragment)
        assertEquals(2, activity.backStackSize)

        activity.onBackPressed()
        idle()
        assertTrue(activity.body is AuthenticationFragment)
    }
}
