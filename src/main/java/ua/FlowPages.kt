/*
 * Pages of the young player login flow, all sharing state held by YoungPlayerLoginFlowPageFragment
 * (email, remember, forcedLogin, pin, system, bound, loginFlowFragment). The email page calls
 * loginYoungPlayer. The PIN page then calls loginConfirm with the same email and the typed PIN,
 * and either loads the account or binds the game account and moves on. The last page enters the
 * profile state. Request results come back through subscribeUiWith, which hands the page to each
 * callback as its first argument, and every error is shown in a popup.
 */
package ua

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.IdLoginDetails
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.youngplayer.login.YoungPlayerLoginFlowPageFragment
import com.sellerex.id.ui.youngplayer.login.YoungPlayerLoginGameConnectedPageFragment
import com.sellerex.id.ui.youngplayer.login.YoungPlayerLoginIntroPageFragment
import com.sellerex.id.view.PinEntryView

/*
 * The five pages of the young player's login pager: intro, email, PIN, the connected game, and the
 * end page.
 */

internal typealias FlowPage1 = YoungPlayerLoginIntroPageFragment

/** The email; the server then mails a PIN to it. */
class FlowPage2 : YoungPlayerLoginFlowPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enter_email_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is prefilled with the email stored in the flow's shared state.
        view.findViewById<EditText>(R.id.emailEditText).setText(email)
        view.findViewById<View>(R.id.cancelButton).setOnClickListener { mainActivity?.backAction() }
        view.findViewById<View>(R.id.okButton).setOnClickListener { button ->
            val email = view.findViewById<EditText>(R.id.emailEditText).text.toString().trim()
            // The request passes the page's remember and forcedLogin flags. The page advances only
            // on success, and on failure it stays where it is and shows the error.
            SupercellId.sharedServices.ingameAccountApi.loginYoungPlayer(email, remember, forcedLogin).subscribeUiWith(this,
                { fragment, _ ->
                    fragment.loginFlowFragment?.loginDetails = IdLoginDetails(email, fragment.remember, true)
                    fragment.loginFlowFragment?.moveToNext()
                },
                { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
        }
    }
}

/** The PIN; a confirmed login binds the game account. */
class FlowPage3 : YoungPlayerLoginFlowPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enter_pin_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.cancelButton).setOnClickListener {
            // The pending login is cleared before going back, so leaving this page drops it.
            SupercellId.clearPendingLogin()
            mainActivity?.backAction()
        }
        view.findViewById<View>(R.id.okButton).setOnClickListener {
            val pinView = view.findViewById<PinEntryView>(R.id.pinEditText)
            // An incomplete PIN shows the "invalid_pin" error and sends nothing.
            if (!pinView.isPinComplete) {
                mainActivity?.showErrorMessagePopup("invalid_pin")
                return@setOnClickListener
            }
            // The PIN is saved into the shared page state before the request.
            pin = pinView.pin
            SupercellId.sharedServices.ingameAccountApi.loginConfirm(email, pin, forcedLogin).subscribeUiWith(this,
                { fragment, connection ->
                    fragment.system = connection.system
                    val token = connection.token
                    // A null token means there is nothing to bind, so the account is loaded
                    // instead. This branch does not call moveToNext. With a token, bindAccount
                    // runs, and only its success marks the page bound and advances.
                    if (token == null) {
                        SupercellId.loadAccount(connection.email ?: fragment.email, connection.scidToken, fragment.remember)
                    } else {
                        SupercellId.bindAccount(token, connection.scidToken, connection.email ?: fragment.email, fragment.remember)
                            .subscribeUiWith(fragment, { page, _ ->
                                page.bound = true
                                page.loginFlowFragment?.moveToNext()
                            }, { page, error -> page.mainActivity?.showErrorMessagePopup(error) })
                    }
                },
                { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
        }
    }
}

typealias FlowPage4 = YoungPlayerLoginGameConnectedPageFragment

/** The end: OK opens the logged-in UI. */
class FlowPage5 : YoungPlayerLoginFlowPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_register_complete_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.okButton).setOnClickListener {
            // With no mainActivity attached, the click does nothing.
            mainActivity?.let { activity -> SupercellId.enterProfileState(activity) }
        }
    }
}
