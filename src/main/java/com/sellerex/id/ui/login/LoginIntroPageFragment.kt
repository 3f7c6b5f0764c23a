/*
 * Shows the intro page of the login flow. Selecting its tab records a page view, and the subtitle
 * text key depends on the configured game account token and on forcedLogin. Cancel clears the
 * pending login and goes back. Continue advances the parent login flow to its next page.
 */
package com.sellerex.id.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.remoteassets.setTextKey
import kotlinx.android.synthetic.main.fragment_login_intro_page.*

class LoginIntroPageFragment : LoginFlowPageFragment() {
    companion object {
        const val analyticsViewName = "login_intro"
    }

    override fun onTabSelected() {
        SupercellId.sharedServices.analytics.trackPageView(analyticsViewName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The full description is used only when a game account token is set and the login is not
        // forced; an empty token or a forced login gives the load-only text.
        val subtitleText = if (SupercellId.sharedServices.configuration.gameAccountToken.isNotEmpty() && !forcedLogin) "log_in_intro_description" else "log_in_intro_description_load_only"
        subtitleTextView.setTextKey(subtitleText)

        cancelButton.setOnClickListener {
            // Both buttons are disabled before either action runs, so a second tap cannot start
            // cancel and continue together; nothing here enables them again.
            okButton.isEnabled = false
            cancelButton.isEnabled = false

            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "cancel")
            SupercellId.clearPendingLogin()
            mainActivity?.backAction()
        }

        okButton.setOnClickListener {
            okButton.isEnabled = false
            cancelButton.isEnabled = false

            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "continue")
            // If the page is not inside a login flow fragment, the safe call makes this tap do
            // nothing beyond disabling the buttons and tracking the click.
            loginFlowFragment?.moveToNext()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_intro_page, container, false)
    }
}
