package com.sellerex.id.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.sellerex.id.SupercellId
import com.sellerex.id.audio.AudioPlayer

/**
 * Adds the system bars' insets to the view's padding on the sides the flags name (1 left, 2 top,
 * 4 right, 8 bottom). With `force`, the insets are added even when the view is not laid out edge
 * to edge; `usingParent` (a view id, 0 for none) takes the insets the given ancestor receives.
 */
fun setPaddingInsetUpdater(view: View, sides: Int, force: Boolean, usingParent: Int) {
    val initial = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val target = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { usingParent != 0 && it.id == usingParent } ?: view
    ViewCompat.setOnApplyWindowInsetsListener(target) { _, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (force || bars.top > 0 || bars.bottom > 0 || bars.left > 0 || bars.right > 0) {
            view.setPadding(
                initial[0] + if (sides and 1 != 0) bars.left else 0,
                initial[1] + if (sides and 2 != 0) bars.top else 0,
                initial[2] + if (sides and 4 != 0) bars.right else 0,
                initial[3] + if (sides and 8 != 0) bars.bottom else 0
            )
        }
        insets
    }
}

/**
 * On press, shrinks the view (`animateOnPress` >= 0) and plays the audio effect of that index
 * (`audioEffect` >= 0); the touch still goes on to the view.
 */
@SuppressLint("ClickableViewAccessibility")
fun setTouchListener(view: View, animateOnPress: Int, audioEffect: Int) {
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (animateOnPress >= 0) v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                AudioPlayer.Effect.entries.getOrNull(audioEffect)?.let { SupercellId.sharedServices.audioPlayer.playAudioEffect(it) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (animateOnPress >= 0) v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}

/** Draws a soft inner shadow: a stroke of black at `alpha`, `blur` dp wide, inset by the offsets (dp). */
fun setupBackgroundInnerShadow(view: View, dx: Float, dy: Float, spread: Float, alpha: Float, blur: Float) {
    view.foreground = InsetDrawable(GradientDrawable().apply {
        setStroke((blur * spread * OneDp.value).toInt(), Color.argb((alpha * 255).toInt(), 0, 0, 0))
    }, (dx * OneDp.value).toInt(), (dy * OneDp.value).toInt(), 0, 0)
}
