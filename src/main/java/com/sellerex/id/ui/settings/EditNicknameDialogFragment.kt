/*
 * A dialog for editing the user's nickname, prefilled from the value given to newInstance and kept
 * in the fragment arguments. While the trimmed text is unchanged or fails ProfileUtil validation,
 * the Continue button is dimmed. A valid new value reaches the dismiss listener as
 * Decision.POSITIVE with the trimmed text, and Cancel sends Decision.NEGATIVE with null. Tapping
 * the background closes the dialog without calling the listener. The dialog pops in with a spring
 * scale animation.
 */
package com.sellerex.id.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

import com.sellerex.id.R
import com.sellerex.id.ui.BaseDialogFragment
import com.sellerex.id.ui.Decision
import com.sellerex.id.ui.hideKeyboard
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.util.ProfileUtil
import com.sellerex.id.util.setDimmed

import kotlinx.android.synthetic.main.fragment_edit_nickname_dialog.*

internal class EditNicknameDialogFragment : BaseDialogFragment() {
    // Set by the caller before the dialog is shown; the listener is invoked at most once per
    // button, right before the dismiss animation starts.
    private var onDismissListener: ((fragment: EditNicknameDialogFragment, decision: Decision, value: String?) -> Unit)? = null

    fun setOnDismissListener(onDismissListener: ((fragment: EditNicknameDialogFragment, decision: Decision, value: String?) -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_nickname_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This path calls dismissWithAnimation only, so the listener hears nothing when the user
        // taps outside.
        view.setOnClickListener { dismissWithAnimation() } // tapping the background dismisses the dialog

        ProfileUtil.getProfileNameMaxLength()?.let {
            // The length filter is appended with +=, so any filters already on the edit text stay
            // in place; with no configured maximum, the length is unlimited.
            nickname_edit_text.filters += arrayOf(InputFilter.LengthFilter(it.toInt()))
        }


        val currentNickname = arguments?.getString(CURRENT_NICKNAME_KEY)

        if (currentNickname != null) {
            nickname_edit_text.setText(currentNickname)
            // Puts the cursor after the prefilled text so typing continues at the end.
            nickname_edit_text.setSelection(nickname_edit_text.text.length)
        }

        cancel_button.setOnClickListener {
            // Disabling the button first means a second tap during the dismiss animation cannot
            // invoke the listener again.
            cancel_button.isEnabled = false

            onDismissListener?.invoke(this, Decision.NEGATIVE, null)
            dismissWithAnimation()
        }

        run {
            val currentText = nickname_edit_text.text.toString()
            // Sets the initial dim state before any edit; opened with "Bob", the text equals the
            // current nickname, so Continue starts dimmed.
            continue_button.setDimmed(currentText == currentNickname || ProfileUtil.validationErrorForProfileName(currentText) != null)
        }

        continue_button.setOnClickListener {
            val trimmedNickname = nickname_edit_text.text.trim().toString()

            // An unchanged nickname is ignored silently, with no error popup and no dismissal.
            if (trimmedNickname == currentNickname) return@setOnClickListener

            val validationError = ProfileUtil.validationErrorForProfileName(trimmedNickname)

            if (validationError != null) {
                // Dimming does not block taps, so invalid text still arrives here and the
                // validation message is shown instead.
                mainActivity?.showErrorMessagePopup(validationError)
            } else {
                continue_button.isEnabled = false

                onDismissListener?.invoke(this, Decision.POSITIVE, trimmedNickname)
                dismissWithAnimation()
            }
        }

        nickname_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val trimmedNickname = editable?.toString()?.trim()

                // Recomputed on every edit from the trimmed text: with current "Bob", typing "Bob
                // " trims to "Bob" and keeps Continue dimmed.
                continue_button.setDimmed(trimmedNickname == null
                                || trimmedNickname == currentNickname
                                || ProfileUtil.validationErrorForProfileName(trimmedNickname) != null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        nickname_edit_text.setOnEditorActionListener { _: TextView, actionId: Int, keyEvent: KeyEvent? ->

            var handled = false
            // Done or a hardware Enter only hides the keyboard and moves focus to Continue; it
            // never submits. It reports handled only when the focus move succeeds.
            if (actionId == EditorInfo.IME_ACTION_DONE || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
                mainActivity?.hideKeyboard()
                handled = continue_button.requestFocus()
            }
            handled
        }

        // bounce animation :)

        dialog_container.scaleX = 0.8f
        // Starts at 80% size and springs to full size; a damping ratio of 0.3 is below 1, so the
        // scale overshoots and settles.
        dialog_container.scaleY = 0.8f
        SpringAnimation(dialog_container, DynamicAnimation.SCALE_X, 1f).apply {
            spring.apply {
                dampingRatio = 0.3f
                stiffness = 400f
            }
        }.start()
        SpringAnimation(dialog_container, DynamicAnimation.SCALE_Y, 1f).apply {
            spring.apply {
                dampingRatio = 0.3f
                stiffness = 400f
            }
        }.start()
    }

    companion object {

        /**
         * With a null nickname no arguments bundle is set, so any valid text enables Continue.
         */
        @JvmStatic
        fun newInstance(currentNickname: String?): EditNicknameDialogFragment {
            val fragment = EditNicknameDialogFragment()

            if (currentNickname != null) {
                fragment.arguments = Bundle().apply {
                    putString(CURRENT_NICKNAME_KEY, currentNickname)
                }
            }

            return fragment
        }

        private const val CURRENT_NICKNAME_KEY = "currentNicknameKey"
    }
}
