/*
 * Shows a title, a body text and one button in a dialog whose strings arrive as text keys in the
 * arguments. newInstance stores the three keys. onViewCreated makes the button dismiss the dialog
 * and springs the container in from 80 percent scale. It resolves the keys into the views only
 * when all three are non-empty; otherwise the layout's own texts stay. onDismiss tells the hosting
 * activity that this dialog closed.
 */
package com.sellerex.id.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.sellerex.id.R
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.ui.remoteassets.setTextKeyBoldReplacements
import com.sellerex.id.util.addArgument
import com.sellerex.id.view.WidthAdjustingMultilineButton

class InfoTextAndButtonDialogFragment : BaseDialogFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The notice is skipped when mainActivity is null.
        mainActivity?.infoDialogDismissed(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = arguments?.getString(TITLE)
        val text = arguments?.getString(TEXT)
        val buttonText = arguments?.getString(BUTTON)

        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.errorOkButton).setOnClickListener {
            // Disabling the button first stops a second tap from starting dismissWithAnimation
            // again while the exit animation runs.
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.errorOkButton).isEnabled = false
            dismissWithAnimation()
        }

        val errorContainer = requireView().findViewById<LinearLayout>(R.id.errorContainer)
        errorContainer.scaleX = 0.8f
        errorContainer.scaleY = 0.8f
        SpringAnimation(errorContainer, DynamicAnimation.SCALE_X, 1f).apply {
            // A damping ratio of 0.3 is well below critical damping of 1, so the scale overshoots
            // 1 and bounces before it settles. Both axes use the same spring values, so the
            // container keeps its proportions.
            spring.dampingRatio = 0.3f
            spring.stiffness = 400f
        }.start()
        SpringAnimation(errorContainer, DynamicAnimation.SCALE_Y, 1f).apply {
            spring.dampingRatio = 0.3f
            spring.stiffness = 400f
        }.start()

        if (!title.isNullOrEmpty() && !text.isNullOrEmpty() && !buttonText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.errorTitleTextView).setTextKey(title)
            requireView().findViewById<TextView>(R.id.errorTextTextView).setTextKeyBoldReplacements(text)
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.errorOkButton).setTextKey(buttonText)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
         inflater.inflate(R.layout.fragment_error_dialog, container, false)

    companion object {
        private const val TITLE = "title"
        private const val TEXT = "text"
        private const val BUTTON = "button"

        // addArgument returns the fragment type, so the three calls chain into one bundle and
        // their result is returned as is.
        @JvmStatic
        fun newInstance(titleKey: String, textKey: String, buttonKey: String): InfoTextAndButtonDialogFragment =
             InfoTextAndButtonDialogFragment().addArgument(TITLE, titleKey).addArgument(TEXT, textKey).addArgument(BUTTON, buttonKey)
    }
}
