/*
 * A confirmation dialog configured entirely by argument keys. onViewCreated reads the title, text,
 * replacement pairs, button labels, icon keys and destructive flag from the arguments and applies
 * them to the inflated layout. Three paths cancel the dialog: back press, a tap on the root view,
 * and the cancel button. Each first calls onCancelListener, then fades out through
 * dismissWithAnimation. The content container enters with a spring scale from 80%.
 */
package com.sellerex.id.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.sellerex.id.R
import com.sellerex.id.ui.remoteassets.setSrcKeys
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.view.WidthAdjustingMultilineButton

open class BaseConfirmDialogFragment : BaseDialogFragment() {

    /**
     * Replaces the base dialog so that back press also reports the cancel before fading out.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                onCancelListener?.invoke(this@BaseConfirmDialogFragment)
                dismissWithAnimation()
            }
        }
    }

    /**
     * A plain field that is not kept in the arguments, so it is null again after the fragment is
     * recreated until the caller sets it.
     */
    var onCancelListener: ((BaseConfirmDialogFragment) -> Unit)? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirm_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping outside the dialog content cancels it
        view.setOnClickListener {
            onCancelListener?.invoke(this)
            dismissWithAnimation()
        }

        // getBoolean returns false for a missing key, and "== true" covers null arguments.
        if (arguments?.getBoolean(DESTRUCTIVE_KEY) == true) {
            // The destructive style swaps the OK button's background and adds a black text shadow.
            // The shadow has radius 1 and dx 0, and dy comes from an integer resource.
            ViewCompat.setBackground(requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton),
                ResourcesCompat.getDrawable(resources, R.drawable.button_destructive_bg, null))
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton)?.setShadowLayer(
                1f,
                0f,
                resources.getInteger(R.integer.primary_button_shadowDy).toFloat(),
                ResourcesCompat.getColor(resources,
                    R.color.black,
                    null))
        }

        // The icon is made visible only when icon keys are supplied. Otherwise it keeps the
        // layout's default visibility.
        arguments?.getStringArrayList(ICON_KEYS)?.let {
            requireView().findViewById<ImageView>(R.id.dialogIcon).setSrcKeys(it)
            requireView().findViewById<ImageView>(R.id.dialogIcon).visibility = View.VISIBLE
        }

        // The list must hold at least two items, and only the first two are used. For example,
        // ["a", "b"] becomes the pair "a" to "b".
        val titleReplacement = arguments?.getStringArrayList(TITLE_REPLACEMENT_STRING_KEY)?.let {
            it[0] to it[1]
        }

        // The title uses the vararg form of setTextKey, spreading either the single replacement
        // pair or nothing.
        arguments?.getString(TITLE_KEY)?.let { text ->
            requireView().findViewById<TextView>(R.id.dialogTitleTextView)
                .setTextKey(text, *(if (titleReplacement != null) arrayOf(titleReplacement) else emptyArray()))
        }

        // With a replacement list, the text gets a one-entry map. Without one, the run branch sets
        // the text with an empty map.
        arguments?.getStringArrayList(TEXT_REPLACEMENT_STRING_KEY)?.let {
            val replacement = mapOf(it[0] to it[1])

            arguments?.getString(TEXT_KEY)?.let { text ->
                requireView().findViewById<TextView>(R.id.dialogTextTextView)
                    .setTextKey(text, replacement)
            }
        } ?: run {
            arguments?.getString(TEXT_KEY)?.let { text ->
                requireView().findViewById<TextView>(R.id.dialogTextTextView)
                    .setTextKey(text, emptyMap())
            }
        }

        // Visibility depends only on whether the text key is missing or empty, not on which branch
        // set the text.
        requireView().findViewById<TextView>(R.id.dialogTextTextView).visibility =
            if (arguments?.getString(TEXT_KEY).isNullOrEmpty()) View.GONE else View.VISIBLE

        // If no label key is given, the button keeps the text from the layout.
        arguments?.getString(OK_BUTTON_KEY)?.let { text ->
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.okButton)
                .setTextKey(text)
        }

        arguments?.getString(CANCEL_BUTTON_KEY)?.let { text ->
            requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton)
                .setTextKey(text)
        }
        // The cancel button disables itself before notifying and dismissing.
        requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton)
            .setOnClickListener {
                // Prevent repeated taps while the dialog is dismissing
                requireView().findViewById<WidthAdjustingMultilineButton>(R.id.cancelButton).isEnabled =
                    false
                onCancelListener?.invoke(this)
                dismissWithAnimation()
            }

        // The container starts at 80% scale. A damping ratio of 0.3 is underdamped, so it
        // overshoots past 1 and bounces before settling.
        val dialogContainer = requireView().findViewById<LinearLayout>(R.id.dialogContainer)
        dialogContainer.scaleX = 0.8f
        dialogContainer.scaleY = 0.8f

        // The X and Y springs use identical parameters so both axes move together.
        SpringAnimation(dialogContainer, DynamicAnimation.SCALE_X, 1f).apply {
            spring.dampingRatio = 0.3f
            spring.stiffness = 400f
            start()
        }

        SpringAnimation(dialogContainer, DynamicAnimation.SCALE_Y, 1f).apply {
            spring.dampingRatio = 0.3f
            spring.stiffness = 400f
            start()
        }
    }

    /**
     * These are the argument keys a caller puts into the fragment's Bundle. The values stored
     * under them are passed to setTextKey or setSrcKeys.
     */
    companion object {
        const val OK_BUTTON_KEY = "okButtonKey"
        const val CANCEL_BUTTON_KEY = "cancelButtonKey"
        const val TITLE_KEY = "titleKey"
        const val TITLE_REPLACEMENT_STRING_KEY = "titleStringKey"
        const val TEXT_KEY = "textKey"
        const val TEXT_REPLACEMENT_STRING_KEY = "textStringKey"
        const val ICON_KEYS = "iconKeys"
        const val DESTRUCTIVE_KEY = "destructiveKey"
    }
}
