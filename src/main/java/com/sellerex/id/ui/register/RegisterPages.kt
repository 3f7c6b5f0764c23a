/*
 * Two pages of the registration flow. The email page sends the typed email with the marketing
 * choice to the server's create call. On success, it stores the email on the page, marks a
 * registration as pending and moves the flow on. OK stays disabled until a dismissed dialog, such
 * as the error popup, enables it again. The complete page clears the pending registration and
 * switches to the logged-in profile UI.
 */
package com.sellerex.id.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.BaseDialogFragment
import com.sellerex.id.ui.DialogDismissListener
import com.sellerex.id.ui.mainActivity

/** Asks for the email of the new account; the server then mails a PIN to it. */
class RegisterEnterEmailPageFragment : RegisterFlowPageFragment(), DialogDismissListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enter_email_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.registerDialogDismissListener(this)
        // Prefills from the page's email, which the success callback below sets.
        view.findViewById<EditText>(R.id.emailEditText).setText(email)
        view.findViewById<View>(R.id.cancelButton).setOnClickListener { mainActivity?.backAction() }
        view.findViewById<View>(R.id.okButton).setOnClickListener {
            it.isEnabled = false
            val email = view.findViewById<EditText>(R.id.emailEditText).text.toString().trim()
            // The email is trimmed first, so surrounding spaces are not sent to the server.
            SupercellId.sharedServices.ingameAccountApi.create(email, acceptMarketing).subscribeUiWith(this,
                { fragment, _ ->
                    fragment.email = email
                    // The same trimmed email and marketing choice that were sent are recorded as
                    // the pending registration.
                    SupercellId.setPendingRegistrationWithEmail(email, fragment.acceptMarketing)
                    fragment.getRegisterFlowFragment()?.moveToNext()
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

/** The account is made: OK opens the logged-in UI. */
class RegisterCompletePageFragment : RegisterFlowPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_register_complete_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.okButton).setOnClickListener {
            it.isEnabled = false
            // The pending registration is cleared before the profile state is entered; without a
            // main activity, only the clearing happens.
            SupercellId.clearPendingRegistration()
            mainActivity?.let { activity -> SupercellId.enterProfileState(activity) }
        }
    }
}
