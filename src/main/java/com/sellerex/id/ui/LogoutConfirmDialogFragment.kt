/*
 * Confirmation dialog for logging out. The factory stores four string keys in the arguments
 * bundle. Tapping OK disables the button, notifies the optional listener, logs out, and then
 * closes both the dialog and the SupercellId UI.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.View
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.view.WidthAdjustingMultilineButton

class LogoutConfirmDialogFragment : BaseConfirmDialogFragment() {

	companion object {
		@JvmStatic
		fun newInstance(titleKey: String, textKey: String, okButtonKey: String, cancelButtonKey: String) =
			LogoutConfirmDialogFragment().apply {
				// An existing bundle is reused if one is already set; otherwise a new one is
				// created.
				val args = arguments ?: Bundle()
				args.putString("titleKey", titleKey)
				args.putString("textKey", textKey)
				args.putString("okButtonKey", okButtonKey)
				args.putString("cancelButtonKey", cancelButtonKey)
				arguments = args
			}
	}

	var onConfirmListener: ((LogoutConfirmDialogFragment) -> Unit)? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton)
			.setOnClickListener {
				// Disabling the button first blocks a second tap from repeating the sequence.
				requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton).isEnabled = false
				// The listener runs before logout and before either dismissal.
				onConfirmListener?.invoke(this)
				SupercellId.logout()
				dismissWithAnimation()
				SupercellId.dismiss()
			}
	}

}
