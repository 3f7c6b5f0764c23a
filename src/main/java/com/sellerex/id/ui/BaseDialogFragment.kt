/*
 * The shared base for dialog fragments. onCreate applies a no-title popup style. onActivityCreated
 * adjusts the window flags and fades the view in. dismissWithAnimation fades the view out and only
 * then dismisses. onDismiss forwards to an optional listener. Back presses are routed to the
 * animated dismiss.
 */
package com.sellerex.id.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import com.sellerex.id.R
import com.sellerex.id.constants.bezierEaseOut

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Invoked from onDismiss after the superclass has handled the dismissal.
     */
    private var onDismissListener: ((BaseDialogFragment) -> Unit)? = null

    /**
     * Durations are in milliseconds, and subclasses may override them.
     */
    open val fadeInDuration = 300L
    open val fadeOutDuration = 150L

    /**
     * Overrides must call super because this method is what actually dismisses. With no view, it
     * dismisses at once. Otherwise it dismisses with state loss allowed when the fade ends, and
     * any exception from that call is swallowed.
     */
    @CallSuper
    open fun dismissWithAnimation() {
        view?.also { view ->
            view.animate()
                    .setDuration(fadeOutDuration)
                    .setInterpolator(bezierEaseOut)
                    .alpha(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            try {
                                dismissAllowingStateLoss()
                            } catch (ignored: Exception) {
                            }
                        }
                    })
                    .start()
        } ?: super.dismiss()
    }

    /**
     * When the activity is fullscreen, the dialog window becomes fullscreen and not touch-modal,
     * so touches outside the dialog window go to the windows behind it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.also { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity?.also { activity ->
                if (activity.isFullscreen) {
                    window.addFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    )
                }
            }
        }

        // Alpha is set to 0 first so the fade always starts from fully transparent.
        view?.also { view ->
            view.alpha = 0f
            view.animate()
                    .setDuration(fadeInDuration)
                    .setInterpolator(bezierEaseOut)
                    .alpha(1f)
                    .start()
        }
    }

    /**
     * setStyle takes effect only if called before the dialog is created, which is why it is called
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SupercellIdPopupDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                dismissWithAnimation()
            }
        }
    }

    /**
     * Replaces any previous listener, and passing null clears it.
     */
    fun setOnDismissListener(onDismissListener: ((BaseDialogFragment) -> Unit)?) {
        this.onDismissListener = onDismissListener
    }
}
