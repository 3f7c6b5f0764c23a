/*
 * Shows the intro page of a young-player login flow: it inflates its layout, logs a page view when
 * its tab is selected and wires two buttons. Cancel clears the pending login through SupercellId
 * and asks the main activity to go back. OK hands control to the enclosing login flow fragment's
 * moveToNext. Both click handlers disable both buttons before acting, and the subtitle text is
 * filled from a text key with bold replacements.
 */
package com.sellerex.id.ui.youngplayer.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.remoteassets.setTextKeyBoldReplacements
import com.sellerex.id.view.WidthAdjustingMultilineButton

internal class YoungPlayerLoginIntroPageFragment : YoungPlayerLoginFlowPageFragment() {
    companion object {
        const val analyticsViewName = "yp_login_intro"
    }

    /**
     * Logs the page view each time this page's tab is selected; creating the view logs nothing.
     */
    override fun onTabSelected() {
        SupercellId.sharedServices.analytics.trackPageView(analyticsViewName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_young_player_login_intro_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton)) {
            setOnClickListener {

                // Disabling both buttons first means a second tap on either one cannot clear the
                // login or navigate again.
                requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false

                requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = false

                SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "cancel")
                // The login is cleared even when mainActivity is null, in which case the back
                // action is skipped.
                SupercellId.clearPendingLogin()
                mainActivity?.backAction()
            }
        }

        with(requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton)) {
            setOnClickListener {
                requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false

                requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = false

                SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "continue")
                // If loginFlowFragment is null the page does not advance and both buttons stay
                // disabled.
                loginFlowFragment?.moveToNext()
            }
        }

        // The !! throws if the layout has no subtitleTextView.
        with(requireView().findViewById<TextView>(R.id.subtitleTextView)!!) {
            setTextKeyBoldReplacements("young_player_log_in_intro_description")
        }
    }
}
