/*
 * Runs the screen-to-screen transitions for a fragment and moves a toolbar that slides away as
 * content scrolls while its backgrounds fade in. onViewCreated hides the view, then replays any
 * enter transition that animateIn queued before the view existed, or simply shows the view. Both
 * animateIn and animateOut hand their work to successUiWith on the coordinator's startTransition.
 * animateOut returns a deferred that its slide or fade listeners complete. scrollViewChanged
 * attaches scroll listeners that feed updateToolbar, and showToolbar animates the toolbar back.
 * The fields toolbarTranslationY and toolbarBackgroundAlpha hold the toolbar state between these
 * calls, and the translation is kept across state saves.
 */
package com.sellerex.id.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sellerex.id.constants.bezierEaseInOut
import com.sellerex.id.constants.linear
import com.sellerex.id.util.afterLaidOut
import com.sellerex.id.util.estimatedScrollY
import com.sellerex.id.scid_plugin.successUiWith
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

abstract class BaseFragment : Fragment() {
    /**
     * Completed with true once the view has been laid out, or with false in onDestroyView, and
     * then replaced, so each view gets a fresh instance.
     */
    private var viewLaidOut = CompletableDeferred<Boolean>()
    /**
     * Returns whichever instance is current, so a caller holding it across a view recreation keeps
     * the old one; complete(false) changes the result only if layout never finished.
     */
    fun getViewLaidOut() = viewLaidOut

    enum class EnterTransition { NONE, SLIDE_IN, FADE_IN, ENTER, PAGE_CHANGED }

    enum class ExitTransition { SLIDE_OUT, FADE_OUT, EXIT }

    private var delayedEnterTransition: DelayedEnterTransition? = null

    open fun handleBackAction() = false

    //
    // Transition animations
    //

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view starts hidden, so the enter transition decides when it shows; NONE sets alpha
        // back to 1 at once.
        view.alpha = 0f

        view.afterLaidOut { viewLaidOut.complete(true) }

        // A transition asked for before the view existed is started now and then cleared;
        // otherwise the view is shown directly with NONE.
        delayedEnterTransition?.let {
            startAnimateIn(it.animation, it.pushOperation, it.startTransition)
        } ?: animateIn(view, EnterTransition.NONE, true)
        delayedEnterTransition = null

        // Passing false attaches the scroll listeners without animating the toolbar back into
        // view.
        scrollViewChanged(false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A null bundle keeps the current translation, and a bundle without the key gives 0f,
        // matching onSaveInstanceState, which stores only nonzero values.
        toolbar?.let { toolbar ->
            toolbarTranslationY = savedInstanceState?.getFloat(TOOLBAR_TRANSLATION_Y_KEY, 0f) ?: toolbarTranslationY
            toolbar.translationY = toolbarTranslationY

            // For example, with a translation of -40, a scrollY of 100 and a fade distance of 100,
            // the background alpha comes out as 0.6.
            val scrollY = nestedScrollView?.scrollY
                ?: recyclerView?.let { estimatedScrollY(it, toolbarBackgroundFadeInScrollDistance.roundToInt()) }
                ?: 0
            updateToolbarBackground(toolbarBackgroundAlpha(toolbar.translationY + scrollY))
        }
    }

    override fun onDestroyView() {
        viewLaidOut.complete(false)
        viewLaidOut = CompletableDeferred()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A zero translation is not stored, because restoring reads 0f when the key is absent.
        if (toolbarTranslationY != 0f) outState.putFloat(TOOLBAR_TRANSLATION_Y_KEY, toolbarTranslationY)
        super.onSaveInstanceState(outState)
    }

    open val nestedScrollView: NestedScrollView? = null

    open val recyclerView: RecyclerView? = null

    open val toolbar: View? = null

    open val toolbarBackgrounds: List<View> = emptyList()

    /**
     * Scroll distance in pixels over which the toolbar backgrounds go from alpha 0 to 1; it must
     * be positive, since toolbarBackgroundAlpha divides by it.
     */
    open val toolbarBackgroundFadeInScrollDistance = 1f

    /**
     * Does nothing without a toolbar. setOnScrollChangeListener replaces any earlier listener,
     * while addOnScrollListener adds one more on each call.
     */
    fun scrollViewChanged(showToolbar: Boolean = true) {
        toolbar?.let { toolbar ->
            nestedScrollView?.let { scrollView ->
                scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                    updateToolbar(toolbar, scrollY, scrollY - oldScrollY)
                }

                if (showToolbar) showToolbar(toolbar, scrollView.scrollY)
            }

            recyclerView?.let { recyclerView ->
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        // A RecyclerView has no exact scrollY, so the position comes from
                        // estimatedScrollY, given the fade distance rounded to pixels.
                        updateToolbar(
                            toolbar,
                            estimatedScrollY(recyclerView, toolbarBackgroundFadeInScrollDistance.roundToInt()),
                            dy
                        )
                    }
                })

                if (showToolbar) {
                    showToolbar(
                        toolbar,
                        estimatedScrollY(recyclerView, toolbarBackgroundFadeInScrollDistance.roundToInt())
                    )
                }
            }
        }
    }

    /**
     * The running show-toolbar animation; any scroll update cancels it.
     */
    private var toolbarAnimator: ValueAnimator? = null

    /**
     * The alpha last applied to the backgrounds, used as the start value when showToolbar
     * animates.
     */
    private var toolbarBackgroundAlpha: Float = 1f

    /**
     * Kept between minus the toolbar height and 0; negative values slide the toolbar up.
     */
    private var toolbarTranslationY = 0f

    private fun showToolbar(toolbar: View, scrollY: Int) {
        // A second call while the animation is running returns early, so the animation is not
        // restarted.
        if (toolbarAnimator?.isStarted == true) {
            return
        }
        toolbarAnimator?.cancel()
        toolbarAnimator = null

        val startToolbarBackgroundAlpha = toolbarBackgroundAlpha
        // The end alpha ignores the translation, because the toolbar ends at 0. For example, a
        // start of 0.3 with scrollY 50 and distance 100 ends at 0.5, and passes 0.4 at the halfway
        // fraction.
        val endToolbarBackgroundAlpha = toolbarBackgroundAlpha(scrollY + 0f)
        toolbarAnimator = ValueAnimator.ofFloat(toolbar.translationY, 0f).apply {
            addUpdateListener {
                duration = 200
                interpolator = bezierEaseInOut

                toolbarTranslationY = it.animatedValue as Float
                toolbar.translationY = toolbarTranslationY
                updateToolbarBackground(
                    startToolbarBackgroundAlpha + (endToolbarBackgroundAlpha - startToolbarBackgroundAlpha) * it.animatedFraction
                )
            }
            start()
        }
    }

    private fun updateToolbar(toolbar: View, scrollY: Int, dy: Int) {
        // A scroll takes over from any show animation, so the two never move the toolbar at once.
        toolbarAnimator?.cancel()
        toolbarAnimator = null

        // Before layout the height is unknown, so the current offset is used; the clamp then lets
        // the toolbar slide no further up than it already is.
        val toolbarHeight = when {
            ViewCompat.isLaidOut(toolbar) -> toolbar.height
            else -> -toolbarTranslationY.roundToInt()
        }

        // Scrolling down (dy > 0) pushes the toolbar up by the same amount.
        val translationY = toolbarTranslationY - dy
        // The toolbar hides by at most the scrolled distance and its own height. For example, with
        // height 56, scrollY 70 and dy 50 from 0, the result is -50; with dy 70 it is clamped to
        // -56.
        val minTranslationY = (-min(scrollY, toolbarHeight)).toFloat()
        toolbarTranslationY = when {
            translationY < minTranslationY -> minTranslationY
            translationY > 0f -> 0f
            else -> translationY
        }
        toolbar.translationY = toolbarTranslationY

        // Adding the negative translation delays the fade: at scrollY 70 with the toolbar at -56,
        // the alpha uses 14.
        updateToolbarBackground(toolbarBackgroundAlpha(scrollY + toolbarTranslationY))
    }

    private fun updateToolbarBackground(alpha: Float) {
        toolbarBackgroundAlpha = alpha
        toolbarBackgrounds.forEach {
            it.alpha = alpha
        }
    }

    /**
     * Gives the fraction of the fade distance covered, clamped to 0..1.
     */
    private fun toolbarBackgroundAlpha(scrollY: Float) =
        (scrollY / toolbarBackgroundFadeInScrollDistance).coerceIn(0f, 1f)

    //
    // Animate in
    //

    fun animateIn(
        animation: EnterTransition,
        pushOperation: Boolean,
        coordinator: TransitionCoordinator
    ) {
        // With no view yet, the request is stored for onViewCreated; a later request overwrites an
        // earlier one.
        view?.let {
            startAnimateIn(animation, pushOperation, coordinator.startTransition)
        } ?: Unit.also {
            delayedEnterTransition =
                DelayedEnterTransition(
                    animation,
                    pushOperation,
                    coordinator.startTransition
                )
        }
    }

    private fun startAnimateIn(
        animation: EnterTransition,
        pushOperation: Boolean,
        startTransition: Deferred<Boolean>
    ) {
        // The callback gets the fragment and reads its view at run time, doing nothing if the view
        // is gone by then.
        startTransition.successUiWith(this) { fragment, _ -> fragment.view?.let { fragment.animateIn(it, animation, pushOperation) } }
    }

    open fun animateIn(view: View, animation: EnterTransition, pushOperation: Boolean) {
        when (animation) {
            // These cases have no motion and just make the view visible.
            EnterTransition.NONE, EnterTransition.ENTER, EnterTransition.PAGE_CHANGED -> view.alpha =
                1f
            EnterTransition.FADE_IN -> fadeIn(view)
            EnterTransition.SLIDE_IN -> if (pushOperation) {
                slideInPush(view)
            } else {
                slideInPop(view)
            }
        }
    }

    private fun fadeIn(view: View) {
        // Runs only after layout, and skips the animation if the fragment has been removed
        // meanwhile.
        view.afterLaidOut { _ ->
            if (!isAdded) return@afterLaidOut
            // Fades in over the second half of the transition, once the outgoing view has faded out.
            view.animate()
                .setStartDelay(TRANSITION_DURATION / 2)
                .setDuration(TRANSITION_DURATION / 2)
                .setInterpolator(linear)
                .alpha(1f)
                .setListener(null)
                .setUpdateListener(null)
                .start()
        }
    }

    /**
     * The new view slides in from one full width on the trailing side, over the view underneath,
     * while the dimmer fades in between them.
     */
    private fun slideInPush(view: View) {
        view.afterLaidOut { _ ->
            if (!isAdded) {
                return@afterLaidOut
            }

            mainActivity?.bodyDimmer?.apply {
                visibility = View.VISIBLE
                bringToFront()
                alpha = 0f
                animate()
                    .setStartDelay(0)
                    .setDuration(TRANSITION_DURATION)
                    .setInterpolator(bezierEaseInOut)
                    .alpha(1f)
            }

            // Start the animation off-screen.
            view.bringToFront()

            // For example, at a width of 1080 the view starts at +1080 in LTR and -1080 in RTL,
            // then moves to 0.
            view.translationX = view.width * ((if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) -1 else 1) * 1f)
            view.alpha = 1f
            view.elevation = 0f

            // Now, animate it in.
            view.animate()
                .setStartDelay(0)
                .setDuration(TRANSITION_DURATION)
                .setInterpolator(bezierEaseInOut)
                .translationX(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    // onAnimationEnd also runs after a cancel, so this flag keeps a cancelled
                    // slide from hiding the dimmer.
                    var wasCancelled = false

                    override fun onAnimationEnd(animation: Animator) {
                        if (!wasCancelled) {
                            mainActivity?.bodyDimmer?.visibility = View.INVISIBLE
                            view.elevation = 0f
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        wasCancelled = true
                    }
                })
                .setUpdateListener { view.elevation = it.animatedFraction * 8f }
                .start()
        }
    }

    /**
     * Slides from half a width on the leading side; at width 1080 in LTR it starts at -540.
     */
    @SuppressLint("NewApi")
    private fun slideInPop(view: View) {
        view.afterLaidOut { _ ->
            if (!isAdded) return@afterLaidOut
            // The view underneath comes back from half a width on the leading side, where
            // slideOutPush left it.
            view.alpha = 1f
            view.translationX = view.width * -0.5f * (if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) -1 else 1)
            view.animate()
                .setStartDelay(0)
                .setDuration(TRANSITION_DURATION)
                .setInterpolator(bezierEaseInOut)
                .translationX(0f)
                .setListener(null)
                .setUpdateListener(null)
                .start()
        }
    }

    //
    // Animate out
    //

    fun animateOut(
        animation: ExitTransition,
        pushOperation: Boolean,
        coordinator: TransitionCoordinator
    ): Deferred<Boolean> {
        // Completes with true when the exit animation ends, exceptionally with
        // CancellationException if the animation is cancelled, or with NoViewException if the view
        // is gone when the start fires. Unlike animateIn, nothing is queued.
        val result = CompletableDeferred<Boolean>()
        coordinator.startTransition.successUiWith(this) { fragment, _ ->
            fragment.view?.let { fragment.animateOut(it, animation, pushOperation, result) }
                ?: result.completeExceptionally(NoViewException())
        }
        return result
    }

    open fun animateOut(
        view: View,
        animation: ExitTransition,
        pushOperation: Boolean,
        result: CompletableDeferred<Boolean>
    ) {
        // EXIT starts no animation here and completes result at once.
        when (animation) {
            ExitTransition.SLIDE_OUT -> if (pushOperation) {
                slideOutPush(view, result)
            } else {
                slideOutPop(view, result)
            }
            ExitTransition.FADE_OUT -> fadeOut(view, result)
            ExitTransition.EXIT -> result.complete(true)
        }
    }

    private fun fadeOut(view: View, result: CompletableDeferred<Boolean>) {
        // Lasts half of TRANSITION_DURATION, ending exactly when fadeIn's delayed half begins.
        view.animate()
            .setStartDelay(0)
            .setDuration(TRANSITION_DURATION / 2)
            .setInterpolator(linear)
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        result.complete(true)
                    } catch (e: IllegalStateException) {
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    result.completeExceptionally(CancellationException())
                }
            })
            .setUpdateListener(null)
            .start()
    }

    private fun slideOutPop(view: View, result: CompletableDeferred<Boolean>) {
        // Here the dimmer fades out, uncovering the view underneath as the top view leaves.
        mainActivity?.bodyDimmer?.apply {
            visibility = View.VISIBLE
            bringToFront()
            // A hidden dimmer starts fully opaque; one still partly visible from an interrupted
            // transition fades from its current alpha.
            if (alpha == 0f) {
                alpha = 1f
            }
            animate()
                .setStartDelay(0)
                .setDuration(TRANSITION_DURATION)
                .setInterpolator(bezierEaseInOut)
                .alpha(0f)
        }

        view.bringToFront()
        // The shadow starts at 8 and shrinks to 0 as the slide proceeds, matching the growth in
        // slideInPush.
        if (view.elevation == 0f) {
            view.elevation = 8f
        }

        // The view moves one full width to the trailing side, the reverse of slideInPush.
        view.animate()
            .setStartDelay(0)
            .setDuration(TRANSITION_DURATION)
            .setInterpolator(bezierEaseInOut)
            .translationX(view.width * ((if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) -1 else 1) * 1f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mainActivity?.bodyDimmer?.visibility = View.INVISIBLE
                    view.elevation = 0f

                    try {
                        result.complete(true)
                    } catch (e: IllegalStateException) {
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    result.completeExceptionally(CancellationException())
                }
            })
            .setUpdateListener { view.elevation = (1f - it.animatedFraction) * 8f }
            .start()
    }

    /**
     * The outgoing view moves half a width toward the leading side (-540 at width 1080 in LTR)
     * while the new view slides over it. slideInPop later brings it back from that spot.
     */
    private fun slideOutPush(view: View, result: CompletableDeferred<Boolean>) {
        view.animate()
            .setStartDelay(0)
            .setDuration(TRANSITION_DURATION)
            .setInterpolator(bezierEaseInOut)
            .translationX(view.width * -0.5f * (if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) -1 else 1) * 1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        result.complete(true)
                    } catch (e: IllegalStateException) {
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    result.completeExceptionally(CancellationException())
                }
            })
            .setUpdateListener(null)
            .start()
    }

    /**
     * Completes the animateOut result exceptionally when the fragment has no view at the start
     * time.
     */
    class NoViewException : Exception()

    /** An enter transition asked for before the view existed. */
    private class DelayedEnterTransition(
        val animation: EnterTransition,
        val pushOperation: Boolean,
        val startTransition: Deferred<Boolean>
    )

    /**
     * Both animateIn and animateOut wait on this same deferred through successUiWith.
     */
    interface TransitionCoordinator {
        val startTransition: Deferred<Boolean>
    }

    companion object {
        /**
         * The bundle key under which onSaveInstanceState stores a nonzero toolbar translation.
         */
        const val TOOLBAR_TRANSLATION_Y_KEY = "toolbarTranslationY"

        /**
         * Transition length in milliseconds; the fades each use half of it (175 ms).
         */
        const val TRANSITION_DURATION = 350L
    }
}
