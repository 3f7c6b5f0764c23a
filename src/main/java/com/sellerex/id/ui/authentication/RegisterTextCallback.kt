/*
 * Builds the register line from the prefix, two spaces, the button text and two trailing spaces,
 * with the last space drawn as an arrow image. The button text and its trailing spaces are blue
 * and clickable. A tap logs the click, plays a sound and pushes the register flow on the
 * fragment's activity.
 */
package com.sellerex.id.ui.authentication

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.audio.AudioPlayer
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.util.DrawableUtil
import java.lang.ref.WeakReference

class RegisterTextCallback(
    val reference: WeakReference<TextView>,
    val prefix: String,
    val fragment: AuthenticationFragment
) : Function1<String, Unit> {
    override fun invoke(buttonText: String) {
        // Returns without doing anything if the view or its context is gone.
        val textView = reference.get() ?: return
        val context = textView.context ?: return

        val text = SpannableStringBuilder()
            .append(prefix)
            .append("  ")
            .append(buttonText.replace(' ', '\u00A0'))
            .append("  ")
        // With prefix "Ab" and button "Go" the text is "Ab  Go  " with length 8. The span starts
        // at 8-2-2 = 4 on 'G' and covers "Go  ", including the arrow.
        text.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(textView.resources,R.color.text_blue, null)),
                     text.length - 2 - buttonText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val bitmap = DrawableUtil.getRegisterArrowBitmap(context)
        // Only the final space is replaced by the arrow bitmap, aligned to the bottom of the line.
        text.setSpan(ImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_BOTTOM),
                text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click span covers the same range as the colour, so tapping the arrow also opens
        // registration.
        text.setSpan(object : ClickableSpan() {
            // Leaves the paint as is, so the link keeps its colour span and gets no underline.
            override fun updateDrawState(ds: TextPaint) {
            }
            override fun onClick(widget: View) {
                SupercellId.sharedServices.analytics.trackClick(AuthenticationFragment.analyticsViewName, "register")
                SupercellId.sharedServices.audioPlayer.playAudioEffect(AudioPlayer.Effect.BUTTON_01)
                fragment.mainActivity?.apply {
                    push(registerFlowBackStackEntry())
                }
            }
        }, text.length - 2 - buttonText.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }
}
