package com.sellerex.id.util

import android.animation.ValueAnimator
import android.view.View
import com.sellerex.id.constants.bezierEaseOut

/** One part of an entry transition: runs over the first `fraction` of the transition. */
class EntryAnimation(val fraction: Float, val apply: (View, Float) -> Unit)

object Animations {
    /** Slides in from `maxOffset` pixels along x. */
    fun animSlideInXDuration(fraction: Float, maxOffset: Float) =
        EntryAnimation(fraction) { view, progress -> view.translationX = maxOffset * (1f - progress) }

    /** Fades in from transparent. */
    fun animAlphaDuration(fraction: Float) = EntryAnimation(fraction) { view, progress -> view.alpha = progress }
}

/** Runs the animations together for `duration` seconds, each over its own share of it. */
fun View.finishEntryTransition(vararg animations: EntryAnimation, duration: Float) {
    ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = (duration * 1000).toLong()
        interpolator = bezierEaseOut
        addUpdateListener { animator ->
            val time = animator.animatedValue as Float
            animations.forEach { it.apply(this@finishEntryTransition, (time / it.fraction).coerceAtMost(1f)) }
        }
        start()
    }
}
