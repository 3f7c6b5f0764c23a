/*
 * Shows the final page of a young-player registration flow. It inflates its layout and logs a page
 * view on tab selection. On OK it logs the click and moves SupercellId into the profile state
 * using the main activity.
 */
package com.sellerex.id.ui.youngplayer.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.mainActivity

internal class YoungPlayerRegisterDonePageFragment : YoungPlayerRegisterFlowPageFragment() {
    companion object {
        const val analyticsViewName = "yp_register_done"
    }

    override fun onTabSelected() {
        SupercellId.sharedServices.analytics.trackPageView(analyticsViewName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_young_player_register_done_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<Button>(R.id.okButton)) {
            setOnClickListener {
                SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "ok")
                // When mainActivity is null only the click is logged; the button stays enabled and
                // no state change happens.
                mainActivity?.let {
                    // The lookup goes through the activity's view hierarchy, not this page's view.
                    // Disabling the button before the state change blocks repeat taps.
                    it.findViewById<Button>(R.id.okButton).isEnabled = false
                    SupercellId.enterProfileState(it)
                }
            }
        }
    }
}
