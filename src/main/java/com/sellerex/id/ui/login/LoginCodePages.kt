/*
 * Two pages of the login flow. The first sends the typed email to the server's login call. The
 * second sends the mailed PIN to the confirm call and then finishes the login. Both read and
 * update the login details kept in the parent flow fragment and advance it with moveToNext. Each
 * page disables its OK button while a request runs. Each also registers with the main activity as
 * a dialog dismiss listener while its view exists, so dismissing the error popup shown on failure
 * enables OK again.
 */
package com.sellerex.id.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.model.IdSystemConnection
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.BaseDialogFragment
import com.sellerex.id.ui.DialogDismissListener
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.view.PinEntryView

/** Asks for the email; the server then mails a PIN to it. */
class LoginEnterEmailPageFragment : LoginFlowPageFragment(), DialogDismissListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enter_email_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the removal in onDestroyView, so the listener is registered only while the
        // view exists.
        mainActivity?.registerDialogDismissListener(this)
        view.findViewById<EditText>(R.id.emailEditText).setText(loginFlowFragment?.loginDetails?.email)
        view.findViewById<View>(R.id.cancelButton).setOnClickListener { mainActivity?.backAction() }
        view.findViewById<View>(R.id.okButton).setOnClickListener {
            // Disabled to stop repeated requests; it is enabled again only when a dialog such as
            // the error popup is dismissed.
            it.isEnabled = false
            val email = view.findViewById<EditText>(R.id.emailEditText).text.toString().trim()
            // The login is remembered by default when the flow or its details are missing.
            val remember = loginFlowFragment?.loginDetails?.remember ?: true
            // The callbacks reach the page through their first argument instead of capturing this
            // page.
            SupercellId.sharedServices.ingameAccountApi.login(email, remember, forcedLogin).subscribeUiWith(this,
                { fragment, _ ->
                    SupercellId.setPendingLoginWithEmail(email, remember)
                    // The third value becomes true once the server has accepted the email; the
                    // flow starts it as false.
                    fragment.loginFlowFragment?.loginDetails = com.sellerex.id.IdLoginDetails(email, remember, true)
                    fragment.loginFlowFragment?.moveToNext()
                },
                { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
        }
    }

    override fun onDestroyView() {
        mainActivity?.unregisterDialogDismissListener(this)
        super.onDestroyView()
    }

    override fun dialogDismissed(dialog: BaseDialogFragment) {
        view?.findViewById<View>(R.id.okButton)?.isEnabled = true
    }
}

/**
 * Asks for the PIN; a confirmed login binds the game account to the ID account, or loads the ID
 * account when there is no game account to bind.
 */
class LoginEnterPinPageFragment : LoginFlowPageFragment(), DialogDismissListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enter_pin_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.registerDialogDismissListener(this)
        view.findViewById<View>(R.id.cancelButton).setOnClickListener {
            SupercellId.clearPendingLogin()
            mainActivity?.backAction()
        }
        view.findViewById<View>(R.id.okButton).setOnClickListener {
            val pinView = view.findViewById<PinEntryView>(R.id.pinEditText)
            // An incomplete PIN is rejected here and the button stays enabled, so no request is
            // sent.
            if (!pinView.isPinComplete) {
                mainActivity?.showErrorMessagePopup("invalid_pin")
                return@setOnClickListener
            }
            it.isEnabled = false
            val details = loginFlowFragment?.loginDetails
            // Sends the email stored by the email page; if the flow is gone, the email is sent as
            // null.
            SupercellId.sharedServices.ingameAccountApi.loginConfirm(details?.email, pinView.pin, forcedLogin).subscribeUiWith(this,
                { fragment, connection -> fragment.connected(connection) },
                { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
        }
    }

    private fun connected(connection: IdSystemConnection) {
        // The result is ignored if this page is no longer inside a login flow.
        val flow = loginFlowFragment ?: return
        flow.system = connection.system
        // The email returned by the server wins over the one typed earlier.
        val email = connection.email ?: flow.loginDetails.email
        // The pending login is cleared before either branch, so it is already cleared even if
        // binding fails below.
        SupercellId.clearPendingLogin()
        val token = connection.token
        // Without a game account token, the ID account is loaded directly and this page does not
        // advance the flow.
        if (token == null) {
            SupercellId.loadAccount(email, connection.scidToken, flow.loginDetails.remember)
            return
        }
        // With a token, the game account is bound first; the flow moves on to the connected page
        // only on success.
        SupercellId.bindAccount(token, connection.scidToken, email, flow.loginDetails.remember).subscribeUiWith(this,
            { fragment, _ -> fragment.loginFlowFragment?.moveToNext() },
            { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
    }

    override fun onDestroyView() {
        mainActivity?.unregisterDialogDismissListener(this)
        super.onDestroyView()
    }

    override fun dialogDismissed(dialog: BaseDialogFragment) {
        view?.findViewById<View>(R.id.okButton)?.isEnabled = true
    }
}
