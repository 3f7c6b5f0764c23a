package com.sellerex.id.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.sellerex.id.R
import com.sellerex.id.util.KParcelable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlin.math.roundToInt

/**
 * The screens of MainActivity, root first. Each entry names the fragments of the three containers
 * (head, navigation, body); showing an entry replaces them, and the callback is told so that the
 * activity lays its panels out for the new entry.
 */
class BackStack(
    private val mainActivity: MainActivity,
    private val fragmentManager: FragmentManager,
    private val animateChangeCallback: AnimateChangeCallback,
    vararg entries: Entry
) {
    val entries = ArrayList(entries.asList())

    val size: Int
        get() = entries.size

    val current: Entry?
        get() = entries.lastOrNull()

    /** Shows the top entry again, e.g. after the activity is created. */
    fun show(animated: Boolean) {
        current?.let { show(it, null, animated, true) }
    }

    fun push(entry: Entry) {
        val previous = current
        entries.add(entry)
        show(entry, previous, true, true)
    }

    /** Removes the top entry and shows the one below; false when only the root is left. */
    fun pop(): Boolean {
        if (entries.size <= 1) return false
        val previous = entries.removeAt(entries.size - 1)
        show(entries.last(), previous, true, false)
        return true
    }

    /** Makes the entry the only one, keeping nothing below it. */
    fun resetTo(entry: Entry, animated: Boolean = true) {
        val previous = current
        entries.clear()
        entries.add(entry)
        show(entry, previous, animated, true)
    }

    private fun show(entry: Entry, previous: Entry?, animated: Boolean, pushOperation: Boolean) {
        val coordinator = object : BaseFragment.TransitionCoordinator {
            override val startTransition: Deferred<Boolean> = CompletableDeferred(true)
        }
        val head = fragmentManager.findFragmentByTag(entry.headFragmentTag(mainActivity)) ?: entry.newHeadFragment(mainActivity)
        val navigationClass = entry.navigationFragmentClass(mainActivity)
        val navigation = fragmentManager.findFragmentByTag(navigationClass.name)?.takeIf { it.javaClass == navigationClass }
            ?: navigationClass.newInstance()
        val body = entry.newBodyFragment(mainActivity)
        fragmentManager.beginTransaction()
            .replace(R.id.head, head, entry.headFragmentTag(mainActivity))
            .replace(R.id.navigation, navigation, navigationClass.name)
            .replace(R.id.body, body, entry.getBodyFragmentTag())
            .commitNowAllowingStateLoss()

        val enter = when {
            !animated || previous == null -> BaseFragment.EnterTransition.ENTER
            entry.slideOnEnter || !pushOperation && previous.slideOnEnter -> BaseFragment.EnterTransition.SLIDE_IN
            else -> BaseFragment.EnterTransition.FADE_IN
        }
        val sharedElements = navigationClass.sharedElements
        body.animateIn(enter, pushOperation, coordinator)
        navigation.animateIn(enter, pushOperation, coordinator, sharedElements)
        if (head !== body) head.animateIn(if (previous == null) BaseFragment.EnterTransition.ENTER else BaseFragment.EnterTransition.NONE, pushOperation, coordinator)
        animateChangeCallback()
    }

    /**
     * One screen: its body fragment, the head and navigation fragments shown with it, and the
     * sizes of the head and the body panel. Parcelable, so the stack outlives the activity.
     */
    abstract class Entry : KParcelable {
        abstract val bodyFragmentClass: Class<out BaseFragment>

        /** The body slides in when pushed; otherwise it fades in. */
        open val slideOnEnter: Boolean = true

        open val shouldDelayBodyAnimation: Boolean = false

        open val isFullWidthOnTablet: Boolean = false

        open fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> = LoggedInHeadFragment::class.java

        open fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> =
            if (mainActivity.resources.isMobileLandscape) LandscapeCloseNavigationFragment::class.java else NavigationFragment::class.java

        /** The head's height in portrait: the narrow head below the top inset. */
        open fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int): Int =
            HeadFragments.narrowHeight.roundToInt() + topInset

        /** The head's width in mobile landscape, where it stands at the start side. */
        open fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int): Int =
            HeadFragments.wideHeight.roundToInt() + startInset

        open fun panelLeftMargin(mainActivity: MainActivity, rootWidth: Int, leftInset: Int, rightInset: Int): Int = 0

        open fun panelTopMargin(mainActivity: MainActivity, rootHeight: Int, topInset: Int, bottomInset: Int): Int = 0

        open fun shouldHeadShowIconRain(mainActivity: MainActivity): Boolean = false

        open fun shouldHeadShowBlueGradient(mainActivity: MainActivity): Boolean = false

        open fun headFragmentTag(mainActivity: MainActivity): String = headFragmentClass(mainActivity).name

        open fun getBodyFragmentTag(): String = bodyFragmentClass.name

        open fun newHeadFragment(mainActivity: MainActivity): BaseFragment = headFragmentClass(mainActivity).newInstance()

        /** The body gets this entry in its arguments (read with backStackEntry()). */
        open fun newBodyFragment(mainActivity: MainActivity): BaseFragment = bodyFragmentClass.newInstance().apply {
            arguments = (arguments ?: Bundle()).apply { putParcelable("backStackEntry", this@Entry) }
        }
    }
}
