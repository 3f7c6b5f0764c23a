/*
 * Runs the tutorial as two linked pagers: a text pager with a tab indicator, and an image pager
 * that follows the text pager. Each scroll of the text pager sets the image pager's scroll
 * position and sets the size and height of its images. The back-stack entry records whether this
 * is the first page. Orientation and that flag decide which navigation fragment goes with the
 * body. First-page views add a skip button, which logs an analytics click and calls
 * completeTutorial. onButtonPress moves both pagers forward by one page, or ends the tutorial once
 * the last page is passed.
 */
package com.sellerex.id.ui.tutorial

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.os.ParcelCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.FlowPager
import androidx.viewpager.widget.RtlViewPager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.LandscapeBackNavigationFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.NoneHeadFragment
import com.sellerex.id.ui.NoneNavigationFragment
import com.sellerex.id.ui.backStackEntry
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.ui.isLandscape
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.afterLaidOut
import com.sellerex.id.util.dp
import com.sellerex.id.util.Animations
import com.sellerex.id.util.finishEntryTransition

internal class TutorialFragment: BaseFragment() {

    /**
     * The entry is parcelled as one boolean: writeToParcel writes isFirstPage and the Parcel
     * constructor reads it back, so any new field must be added to both in the same order.
     */
    data class BackStackEntry(val isFirstPage: Boolean): BackStack.Entry(), KParcelable {

        constructor(parcel: Parcel): this(ParcelCompat.readBoolean(parcel))

        override val bodyFragmentClass: Class<out BaseFragment> = TutorialFragment::class.java

        /**
         * There are four cases: landscape first page uses NoneNavigationFragment, landscape later
         * pages use LandscapeBackNavigationFragment, portrait first page uses the logo-and-skip
         * variant, and portrait later pages use the back-and-close variant.
         */
        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> =
            if (mainActivity.resources.isLandscape) {
                if (isFirstPage) {
                    NoneNavigationFragment::class.java
                } else {
                    LandscapeBackNavigationFragment::class.java
                }
            } else if (isFirstPage) {
                FirstPageNavigationFragment::class.java
            } else {
                NavigationFragment::class.java
            }

        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> =
            NoneHeadFragment::class.java

        /**
         * The gradient is off only for later pages in landscape; for example, landscape with
         * isFirstPage false gives false, and portrait always gives true.
         */
        override fun shouldHeadShowBlueGradient(mainActivity: MainActivity) =
            !mainActivity.resources.isLandscape || isFirstPage

        /**
         * The head has zero width and height in every orientation, matching NoneHeadFragment as
         * the head class.
         */
        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int) = 0
        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int) = 0

        /**
         * Only entries past the first page slide in on entry.
         */
        override val slideOnEnter = !isFirstPage

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelCompat.writeBoolean(dest, isFirstPage)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(parcel: Parcel) = BackStackEntry(parcel)
                override fun newArray(size: Int) = arrayOfNulls<BackStackEntry>(size)
            }
        }
    }

    class NavigationFragment: NavigationBaseFragment() {

        override val backButton: View?
            get() = requireView().findViewById<ImageButton>(R.id.navigation_back_button)

        override val closeButton: View?
            get() = requireView().findViewById<ImageButton>(R.id.navigation_close_button)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_tutorial_navigation, container, false)

        /**
         * The buttons are made visible and transitionViews is filled before super.onViewCreated,
         * so the list is already set when the base class's onViewCreated runs.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            backButton?.visibility = View.VISIBLE
            closeButton?.visibility = View.VISIBLE
            // listOfNotNull leaves out any of the three views that the inflated layout lacks.
            transitionViews = listOfNotNull(backButton, closeButton, requireView().findViewById(R.id.navigation_divider))
            super.onViewCreated(view, savedInstanceState)
        }

        companion object {
            @JvmField
            val sharedElements = setOf(R.id.navigation_back_button, R.id.navigation_close_button)
        }
    }

    class FirstPageNavigationFragment: NavigationBaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_tutorial_navigation, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            requireView().findViewById<View>(R.id.navigation_logo)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.skip_button)?.visibility = View.VISIBLE
            // The click is logged as "tutorial"/"skip" before completeTutorial; if mainActivity is
            // null, only the analytics call happens.
            requireView().findViewById<Button>(R.id.skip_button)?.setOnClickListener {
                SupercellId.sharedServices.analytics.trackClick("tutorial", "skip")
                mainActivity?.completeTutorial()
            }
            transitionViews = listOfNotNull(requireView().findViewById(R.id.navigation_logo), requireView().findViewById(R.id.skip_button), requireView().findViewById(R.id.navigation_divider))
            super.onViewCreated(view, savedInstanceState)
        }

        /**
         * Logo, skip button and divider each start fully transparent. Once laid out, each is made
         * opaque again and handed to finishEntryTransition with a slide of at most 22 dp and a
         * fade, over 0.3.
         */
        override fun animateEntry(view: View) {
            listOfNotNull(
                    requireView().findViewById<ImageView>(R.id.navigation_logo),
                    requireView().findViewById<Button>(R.id.skip_button),
                    requireView().findViewById<View>(R.id.navigation_divider))
                    .forEach { view ->
                        view.alpha = 0f
                        view.afterLaidOut {
                            view.alpha = 1f
                            view.finishEntryTransition(Animations.animSlideInXDuration(0.4f, maxOffset = 22.dp),
                                    Animations.animAlphaDuration(0.3f), duration = 0.3f)
                        }
                    }
        }

        companion object {
            @JvmField
            val sharedElements = setOf(R.id.navigation_logo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar logo and skip button show only when the entry says first page; a missing
        // entry falls to the else branch, which shows only the end logo.
        if (backStackEntry<BackStackEntry>()?.isFirstPage == true) {
            requireView().findViewById<View>(R.id.toolbar_logo)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.toolbar_skip_button)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.toolbar_skip_button)?.setOnClickListener {
                SupercellId.sharedServices.analytics.trackClick("tutorial", "skip")
                mainActivity?.completeTutorial()
            }
        } else {
            requireView().findViewById<View>(R.id.toolbar_logo_end)?.visibility = View.VISIBLE
        }

        // Both adapters use childFragmentManager, so the page fragments belong to this fragment
        // rather than the activity.
        val pagerAdapter = TutorialPagerAdapter(childFragmentManager)
        requireView().findViewById<RtlViewPager>(R.id.pager).adapter = pagerAdapter
        // The indicator's tabs follow the text pager; passing true makes them rebuild when that
        // pager's adapter changes.
        requireView().findViewById<TabLayout>(R.id.indicator).setupWithViewPager(requireView().findViewById(R.id.pager), true)

        requireView().findViewById<RtlViewPager>(R.id.pager)?.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            // position plus positionOffset is a continuous page position: 1.25 means a quarter of
            // the way from page 1 to page 2.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                requireView().findViewById<FlowPager>(R.id.imagePager)?.let { imagePager ->
                    val maxTranslation = (-20).dp
                    // In right-to-left layout the offset is negated, so the image pager scrolls
                    // the mirrored way.
                    val offset = (position + positionOffset) * (if (ViewCompat.getLayoutDirection(imagePager) == View.LAYOUT_DIRECTION_RTL) -1 else 1)
                    // Worked example: offset 1.25 rounds to 1, so closeness is 0.25/0.5 = 0.5,
                    // scale is 1 - 0.15 = 0.85, and the image lifts by half of 20 dp, which is 10
                    // dp.
                    val roundOffset = Math.rint(offset.toDouble()).toFloat()
                    // 0 when a page is centred, 1 halfway between two pages
                    val closeness = Math.abs(offset - roundOffset) / 0.5f
                    val scale = 1f - closeness * 0.3f
                    // The image pager is positioned by setting scrollX directly rather than
                    // through its own paging, so it moves in step with the text pager's drag.
                    imagePager.scrollX = (imagePager.width * offset).toInt()
                    for (i in 0..imagePager.childCount - 1) {
                        val subView = imagePager.getChildAt(i)
                        // Only the child whose index equals the rounded page gets the interpolated
                        // scale and lift. Every other child is held at 0.7 scale and the full
                        // lift, the same values as closeness 1.
                        if (i == Math.abs(roundOffset.toInt())) {
                            subView.findViewById<ImageView>(R.id.image)?.scaleX = scale
                            subView.findViewById<ImageView>(R.id.image)?.scaleY = scale
                            subView.findViewById<ImageView>(R.id.image)?.translationY = maxTranslation * closeness
                        } else {
                            subView.findViewById<ImageView>(R.id.image)?.scaleX = 0.7f
                            subView.findViewById<ImageView>(R.id.image)?.scaleY = 0.7f
                            subView.findViewById<ImageView>(R.id.image)?.translationY = maxTranslation
                        }
                    }
                }
            }
        })
        // With five pages the limit is 4, so every image page stays created and childCount covers
        // each index the scroll loop may match.
        requireView().findViewById<FlowPager>(R.id.imagePager)?.offscreenPageLimit = Math.max(1, pagerAdapter.count - 1)
        requireView().findViewById<FlowPager>(R.id.imagePager)?.adapter = TutorialImagePagerAdapter(childFragmentManager)
    }

    /**
     * The text pager moves forward one page with animation, and the tutorial completes once there
     * is no next page. For example, on index 4 of 5 the next page is 5, which is not below 5, so
     * completeTutorial runs. The image pager is then moved to the same index only if that index
     * exists.
     */
    fun onButtonPress() {
        val pager = requireView().findViewById<RtlViewPager>(R.id.pager) ?: return
        val nextPage = pager.currentItem.inc()
        // A null adapter counts as zero pages, so the tutorial completes.
        if (nextPage < (pager.adapter?.count?: 0)) {
            pager.setCurrentItem(nextPage, true)
        } else {
            mainActivity?.completeTutorial()
        }
        requireView().findViewById<FlowPager>(R.id.imagePager)?.apply {
            if (nextPage < (adapter?.count?: 0)) {
                setCurrentItem(nextPage, true)
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that position is already held
     * by the manager, so each factory below runs only then.
     */
    class TutorialPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

        /**
         * The order of these references is the page order, and getCount is the array size.
         */
        private val fragments = arrayOf(::tutorialPage1, ::tutorialPage2, ::tutorialPage3, ::tutorialPage4, ::tutorialPage5)

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]()
    }

    class TutorialImagePagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

        /**
         * This must hold as many entries as the text pager's adapter, because onButtonPress and
         * the scroll listener index both pagers with the same page number.
         */
        private val fragments = arrayOf(::tutorialImagePage1, ::tutorialImagePage2, ::tutorialImagePage3, ::tutorialImagePage4, ::tutorialImagePage5)

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]()
    }
}
