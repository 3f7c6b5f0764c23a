/*
 * Two settings tabs. The general tab shows the current account's email and opens two popups: a
 * nickname editor prefilled with the stored profile name, whose positive answer sends the new
 * name, and a logout confirmation built from text keys. The subscriptions tab loads the settings
 * once, checks its switch only when email-marketing consent is true, and sends each change made by
 * the user to the server.
 */
package com.sellerex.id.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.model.IdSubscriptions
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.Decision
import com.sellerex.id.ui.LogoutConfirmDialogFragment
import com.sellerex.id.ui.mainActivity

/** The general settings: the account's email, changing the nickname and logging out. */
class SettingsGeneralTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings_general_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.settings_email).text = SupercellId.sharedServices.currentAccount?.email
        view.findViewById<View>(R.id.nickname_button).setOnClickListener {
            // Taken from the stored profile state; null when no profile has been loaded.
            val nickname = SupercellId.sharedServices.profile.state?.profile?.name
            mainActivity?.showPopupDialog(EditNicknameDialogFragment.newInstance(nickname).apply {
                // The name changes only on a positive decision with a non-null value; any other
                // answer leaves the profile as it is.
                setOnDismissListener { _, decision, value ->
                    if (decision == Decision.POSITIVE && value != null) SupercellId.sharedServices.profile.setProfile(name = value)
                }
            })
        }
        view.findViewById<View>(R.id.logout_button).setOnClickListener {
            mainActivity?.showPopupDialog(LogoutConfirmDialogFragment.newInstance(
                "account_logout_title", "account_logout_text", "account_logout_btn", "account_logout_cancel_btn"
            ))
        }
    }
}

/** The marketing subscription: one switch, sent to the server when changed. */
class SettingsSubscriptionsTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings_subscriptions_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val marketing = view.findViewById<CompoundButton>(R.id.marketing_switch)
        // Missing settings or a missing email entry leave the switch unchecked.
        SupercellId.sharedServices.ingameSettingsApi.getSettings().subscribeUiWith(marketing, { button, settings ->
            button.isChecked = settings?.get(IdSubscriptions.Type.EMAIL)?.consent == true
        })
        // isPressed separates user taps from the programmatic isChecked above, so loading the
        // settings does not send them back.
        marketing.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) SupercellId.sharedServices.ingameSettingsApi.setSettings(checked)
        }
    }
}
