/*
 * The PIN step of registration shows the email from the parent flow in green in the subtitle and
 * keeps OK dimmed until the PIN is complete. On submit it sends the email and PIN to
 * createConfirm, passes the returned tokens to bindAccount, and on success advances the flow. Each
 * button tap disables both buttons, and dialogDismissed turns them back on. Its dialog listener is
 * registered in onViewCreated and removed in onDestroyView, so the two calls must stay paired.
 */
package com.sellerex.id.ui.register

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.BaseDialogFragment
import com.sellerex.id.ui.DialogDismissListener
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.hideKeyboard
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.EmailUtil
import com.sellerex.id.util.appendText
import com.sellerex.id.util.setDimmed
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.view.PinEntryView
import com.sellerex.id.view.WidthAdjustingMultilineButton

class RegisterEnterPinPageFragment : RegisterFlowPageFragment(), DialogDismissListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_enter_pin_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons are enabled again in dialogDismissed once an error popup closes.
        mainActivity?.registerDialogDismissListener(this)

        // Returns without change while email is null; onTabWillBecomeSelected calls it again, so
        // an email set by an earlier page still appears.
        updateSubtitleTextView()

        // Disabling both buttons first stops a second tap from running another action while the
        // back navigation is under way; the pending registration is cleared before leaving.
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).setOnClickListener {
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = false
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "cancel")
            SupercellId.clearPendingRegistration()
            mainActivity?.backAction()
        }
        // Both buttons stay disabled on the success path; after a failure they come back only when
        // the error popup is dismissed.
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).setOnClickListener {
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = false
            SupercellId.sharedServices.analytics.trackClick(analyticsViewName, "submit")
            createConfirm()
        }

        val okButton = requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton)
        // The dimmed state only mirrors PIN completeness; createConfirm checks completeness again
        // either way.
        okButton.setDimmed(!requireView().findViewById<PinEntryView>(R.id.pinEditText).isPinComplete)

        // Recomputed on every PIN change, so the dimmed state follows each edit.
        requireView().findViewById<PinEntryView>(R.id.pinEditText).onPinChangedListener = {
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton)
                .setDimmed(!requireView().findViewById<PinEntryView>(R.id.pinEditText).isPinComplete)
        }

        // Done or Enter hides the keyboard and moves focus to OK without submitting; the result of
        // requestFocus tells the framework whether the event was handled.
        requireView().findViewById<PinEntryView>(R.id.pinEditText).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                this@RegisterEnterPinPageFragment.mainActivity?.hideKeyboard()
                return@setOnEditorActionListener requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).requestFocus()
            }
            // Other editor actions return false, leaving them to the default handling.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // post queues showKeyboard to run after the current resume work on the UI thread, not
        // inside onResume.
        requireView().findViewById<PinEntryView>(R.id.pinEditText)?.let { pinEditText ->
            pinEditText.post { pinEditText.showKeyboard() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.unregisterDialogDismissListener(this)
    }

    override fun onTabWillBecomeSelected() {
        updateSubtitleTextView()
        // Clears any PIN typed earlier each time the page is about to be shown.
        requireView().findViewById<PinEntryView>(R.id.pinEditText)?.pin = ""
    }

    private fun updateSubtitleTextView() {
        val email = this.email ?: return
        // The email is formatted by EmailUtil with line-break hints and wrapped in a green span,
        // then substituted for the "email address" placeholder of the text key.
        requireView().findViewById<TextView>(R.id.subtitleTextView)?.setTextKey("register_pin_description",
            "email address" to SpannableStringBuilder().appendText(EmailUtil.toLineBreakHintsFormattedEmail(email),
                ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.text_green, null)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
    }

    private fun createConfirm() {
        val email = this.email
        val pin = requireView().findViewById<PinEntryView>(R.id.pinEditText).text.toString()
        // On an incomplete PIN the "invalid_pin" popup is shown; dismissing it re-enables the
        // buttons.
        if (!requireView().findViewById<PinEntryView>(R.id.pinEditText).isPinComplete) {
            mainActivity?.showErrorMessagePopup("invalid_pin")
            return
        }

        // subscribeUiWith hands the fragment to each callback. A successful response feeds its
        // token and scidToken into bindAccount, and an error shows a popup.
        SupercellId.sharedServices.ingameAccountApi.createConfirm(email, pin)
            .subscribeUiWith(this,
                { fragment, response -> fragment.bindAccount(response?.token, response?.scidToken) },
                { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
    }

    fun bindAccount(token: String?, scidToken: String?) {
        // Second network step after createConfirm; on success the parent flow moves to the next
        // page.
        SupercellId.bindAccount(token!!, scidToken!!, email, true)
            .subscribeUiWith(this,
                { fragment, _ -> fragment.getRegisterFlowFragment()?.moveToNext() },
                { fragment, error -> fragment.mainActivity?.showErrorMessagePopup(error) })
    }

    override fun onTabSelected() {
        SupercellId.sharedServices.analytics.trackPageView(analyticsViewName)
    }

    override fun dialogDismissed(dialog: BaseDialogFragment) {
        // Runs for any dismissed dialog reported by the activity, not only popups opened by this
        // page.
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = true
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled = true
    }

    companion object {
        /**
         * Page name used for both the page view and the click events.
         */
        const val analyticsViewName = "register_pin"
    }
}
