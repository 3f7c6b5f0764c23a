/*
 * Shows an error dialog built from a NormalizedError stored in the fragment arguments, and logs
 * its view entry and OK click to the shared analytics service. newInstance stores the error under
 * one argument key, and onViewCreated reads it back. When no error is present, the layout's own
 * texts stay and analytics uses a generic view name. Tapping OK dismisses with an animation, and
 * onDismiss then notifies the main activity.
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
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.addArgument
import com.sellerex.id.view.WidthAdjustingMultilineButton

@Suppress("unused")
class ErrorDialogFragment : BaseDialogFragment() {
    companion object {
        private const val ERROR = "error"

        @JvmStatic
        fun newInstance(error: NormalizedError) = ErrorDialogFragment().addArgument(ERROR, error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val error = getArguments()?.getParcelable<NormalizedError>(ERROR)

        // For example, ingameKey "x" gives "error_x"; a missing error gives "error_generic". The
        // same name is reused for the click event.
        val analyticsViewName = "error_${error?.ingameKey ?: "generic"}"
        SupercellId.sharedServices.analytics.trackViewEntry(analyticsViewName)

        if (error != null) {

            val errorTitleTextView = requireView().findViewById<TextView>(R.id.errorTitleTextView)
            errorTitleTextView.setTextKey(error.titleKey)

            val errorTextTextView = requireView().findViewById<TextView>(R.id.errorTextTextView)
            // The replacement is passed as a format argument only when non-null, so the text key
            // gets zero or one argument.
            errorTextTextView.setTextKey(error.textKey, *listOfNotNull(error.textReplacement).toTypedArray())

            val errorOkButton = requireView().findViewById<WidthAdjustingMultilineButton>(R.id.errorOkButton)
            // A blank or empty button key falls back to the generic button text key.
            errorOkButton.setTextKey(error.buttonKey.takeUnless { it.isBlank() }
                    ?: "api_error_generic_btn")
        }

        // Looked up again outside the null check so the OK listener is attached even when no error
        // was passed.
        val errorOkButton = requireView().findViewById<WidthAdjustingMultilineButton>(R.id.errorOkButton)
        errorOkButton.setOnClickListener {
            // Disabling first stops repeated taps from logging extra clicks or dismissing again
            // while the dismiss animation runs.
            errorOkButton.isEnabled = false
            SupercellId.sharedServices.analytics.trackClick(
                    analyticsViewName, "ok")

            dismissWithAnimation()
        }

        val errorContainer = requireView().findViewById<LinearLayout>(R.id.errorContainer)
        // The container starts at 80% size and springs to full size. A damping ratio of 0.3 is
        // underdamped, so it overshoots and bounces.
        errorContainer.scaleX = 0.8f
        errorContainer.scaleY = 0.8f

        // X and Y use separate animations with identical springs so both axes stay in step.
        SpringAnimation(errorContainer, DynamicAnimation.SCALE_X, 1f).apply {
            spring.dampingRatio = 0.3f
            spring.stiffness = 400f
            start()
        }

        SpringAnimation(errorContainer, DynamicAnimation.SCALE_Y, 1f).apply {
            spring.dampingRatio = 0.3f
            spring.stiffness = 400f
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // When mainActivity is null, no one is notified.
        mainActivity?.infoDialogDismissed(this)
    }
}
