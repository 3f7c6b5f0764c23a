/*
 * The first registration page offers cancel and continue. Cancel discards any pending registration
 * and goes back through the activity. Continue asks the parent flow to move to the email page.
 * Both record clicks under this page's analytics name, and a page view is tracked whenever the tab
 * is selected.
 */
package com.sellerex.id.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.view.WidthAdjustingMultilineButton

class RegisterIntroPageFragment : RegisterFlowPageFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_intro_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either tap disables both buttons so the other action cannot also run; nothing in this
        // page enables them again.
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).setOnClickListener {
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = false
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "cancel")
            SupercellId.clearPendingRegistration()
            mainActivity?.backAction()
        }
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).setOnClickListener {
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = false
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "continue")
            getRegisterFlowFragment()?.moveToNext()
        }
    }

    override fun onTabSelected() {
        // Tracked each time this tab becomes selected, so returning to the page counts again.
        SupercellId.sharedServices.analytics.trackPageView(analyticsViewName)
    }

    companion object {
        const val analyticsViewName = "register_intro"
    }
}
