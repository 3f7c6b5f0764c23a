/*
 * Fades a navigation fragment's transition views in and out as screens are pushed and popped.
 * Views whose ids are in the shared-element set stay fully opaque whenever this fragment is not
 * the top view. animateInNavigation and animateOutNavigation store that set before handing off to
 * the base-class navigation calls. animateInNavigation parks its result in animateInResult, and
 * the animateIn override takes it and clears it. One animator field is cancelled before each new
 * animation. currentAlpha keeps the last applied alpha, so a new fade starts where the last one
 * stopped.
 */
package com.sellerex.id.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.sellerex.id.SupercellId
import com.sellerex.id.constants.bezierEaseOutVeryStrong
import com.sellerex.id.constants.linear
import com.sellerex.id.util.afterLaidOut
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

abstract class NavigationBaseFragment : BaseFragment() {
    /**
     * This holds the last alpha given to onTransition, and fadeOut and fadeIn both start from it,
     * so an interrupted transition resumes without a jump.
     */
    private var currentAlpha: Float = 0.0f
    /**
     * Subclasses assign this before calling super.onViewCreated. onDestroyView empties it so
     * destroyed views are not kept.
     */
    var transitionViews: Collection<View> = emptyList()
    private var animator: ValueAnimator? = null

    private var sharedElements: Set<Int> = emptySet()
    /**
     * animateInNavigation sets this, and animateIn consumes and clears it exactly once.
     */
    private var animateInResult: CompletableDeferred<Boolean>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button is shown only when the back stack has more than one entry. A missing
        // activity counts as zero, and INVISIBLE keeps the button's layout space.
        backButton?.visibility = if ((mainActivity?.backStackSize ?: 0) > 1) View.VISIBLE else View.INVISIBLE
        backButton?.setOnClickListener { handleBackAction(it) }
        closeButton?.setOnClickListener { handleCloseAction(it) }
    }

    override fun onDestroyView() {
        transitionViews = emptyList()
        super.onDestroyView()
    }

    open val backButton: View? = null
    open val closeButton: View? = null

    open fun animateEntry(view: View) {}

    open fun handleBackAction(view: View) {
        mainActivity?.backAction()
    }

    open fun handleCloseAction(view: View) {
        // Close UI
        SupercellId.dismiss()
    }

    fun onTransition(alpha: Float, isTopView: Boolean) {
        currentAlpha = alpha
        for (view in transitionViews) {
            // For example, when isTopView is false, a shared close button stays at 1f while other
            // views take the given alpha.
            view.alpha = if (!isTopView && sharedElements.contains(view.id)) 1f else alpha
        }
    }

    private fun fadeOut(view: View, popOperation: Boolean, result: CompletableDeferred<Boolean>) {
        // On a pop, the outgoing view is drawn above the incoming one while it fades.
        if (popOperation) view.bringToFront()
        val fromAlpha = currentAlpha

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = 350L
            this.interpolator = linear
            this.addUpdateListener {
                // Fades to 0 during the first half of the animation
                val value = ((0f - fromAlpha) * (animatedFraction * 2f) + fromAlpha).coerceIn(0f, 1f)
                onTransition(value, popOperation)
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    result.completeExceptionally(CancellationException())
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android still calls onAnimationEnd after a cancel, and by then complete has
                    // no effect on a result already completed exceptionally.
                    try {
                        result.complete(true)
                    } catch (e: IllegalStateException) {
                        // ignore exception
                    }
                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            start()
        }
    }

    override fun animateOut(
        view: View,
        animation: ExitTransition,
        pushOperation: Boolean,
        result: CompletableDeferred<Boolean>
    ) {
        // Cancelling the running fade completes its result exceptionally through its cancel
        // listener.
        animator?.cancel()
        animator = null

        when (animation) {
            // EXIT completes at once and does not wait for the close button animation. Other cases
            // fade, and a non-push (pop) makes this fragment the top view.
            ExitTransition.EXIT -> {
                animateExit(view)
                result.complete(true)
            }
            else -> fadeOut(view, !pushOperation, result)
        }
    }

    fun animateOutNavigation(
        animation: ExitTransition,
        pushOperation: Boolean,
        sharedElements: Set<Int>,
        coordinator: TransitionCoordinator
    ): Job {
        // The set is stored before delegating, so onTransition sees it for the whole transition.
        this.sharedElements = sharedElements
        return animateOut(animation, pushOperation, coordinator)
    }

    open fun animateExit(view: View) {
        // The close button shrinks and fades over 300 ms only in mobile landscape; otherwise
        // nothing animates.
        val isMobileLandscape = view.resources.isMobileLandscape
        if (isMobileLandscape) {
            closeButton?.animate()?.apply {
                alpha(0f)
                scaleX(0f)
                scaleY(0f)
                duration = 300L
                interpolator = bezierEaseOutVeryStrong
                start()
            }
        }
    }

    private fun fadeIn(view: View, pushOperation: Boolean, result: CompletableDeferred<Boolean>?) {
        // The current alpha is applied immediately, so the views do not flash opaque before layout
        // finishes.
        onTransition(currentAlpha, pushOperation)
        view.afterLaidOut {
            // The fragment may have been removed before layout completes, and then no animation
            // starts.
            if (!isAdded) return@afterLaidOut

            if (pushOperation) view.bringToFront()
            // After a 175 ms delay this runs for 175 ms. From 0 it reaches 0.5 at about 262 ms,
            // after the outgoing fade has finished.
            animator = ValueAnimator.ofFloat(currentAlpha, 1f).apply {
                startDelay = 175
                duration = 175L
                interpolator = linear
                addUpdateListener { onTransition(animatedValue as Float, pushOperation) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            result?.complete(true)
                        } catch (e: IllegalStateException) {
                            // ignore exception
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        result?.completeExceptionally(CancellationException())
                    }
                })
                start()
            }
        }
    }

    override fun animateIn(view: View, animation: EnterTransition, pushOperation: Boolean) {
        // Taking and clearing the pending result ensures that only one animateIn call ever
        // completes it.
        val result = animateInResult
        animateInResult = null

        animator?.cancel()
        animator = null

        // The root view is kept opaque, because fading is done per transition view.
        view.alpha = 1f

        when (animation) {
            // These transitions skip the fade: all views are shown at full alpha and the result
            // completes immediately.
            EnterTransition.NONE, EnterTransition.PAGE_CHANGED -> {
                onTransition(1f, true)
                result?.complete(true)
            }
            EnterTransition.SLIDE_IN, EnterTransition.FADE_IN -> fadeIn(view, pushOperation, result)
            EnterTransition.ENTER -> {
                onTransition(1f, true)
                result?.complete(true)
                // The subclass entry animation runs only after the views are opaque and the result
                // is complete.
                animateEntry(view)
            }
            else -> {}
        }
    }

    fun animateInNavigation(animation: EnterTransition, pushOperation: Boolean, sharedElements: Set<Int>, coordinator: TransitionCoordinator): Job {
        this.sharedElements = sharedElements
        val result = CompletableDeferred<Boolean>()
        // An earlier result that no animateIn consumed is cancelled before it is replaced.
        animateInResult?.completeExceptionally(CancellationException())
        animateInResult = result
        animateIn(animation, pushOperation, coordinator)
        // The returned deferred serves as the Job, and it finishes when animateIn completes it.
        return result
    }
}
