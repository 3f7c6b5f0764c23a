package com.sellerex.id.ui.tutorial

import android.os.Bundle
import android.view.View
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.ViewPagerPageFragment

/** A page of the tutorial's text pager; its button moves the tutorial on. */
abstract class TutorialPageFragment : ViewPagerPageFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.sellerex.id.R.id.button)?.setOnClickListener {
            (parentFragment as? TutorialFragment)?.onButtonPress()
        }
    }

    override fun onTabSelected() {
        arguments?.getString("analyticsLabel")?.let { SupercellId.sharedServices.analytics.trackPageView(it) }
    }
}

/*
 * The tutorial's five text pages (a cover, then four pages of what the ID does) and the image shown
 * above each; both pagers move together, so the lists match in length and order.
 */

internal fun tutorialPage1(): TutorialPageFragment = TutorialCoverPageFragment.newInstance("tutorial_cover")

internal fun tutorialPage2(): TutorialPageFragment = contentPage(2)

internal fun tutorialPage3(): TutorialPageFragment = contentPage(3)

internal fun tutorialPage4(): TutorialPageFragment = contentPage(4)

internal fun tutorialPage5(): TutorialPageFragment = contentPage(5)

private fun contentPage(number: Int) = TutorialContentPageFragment.newInstance(
    "tutorial_page_${number}_image.png", "tutorial_page_${number}_title", "tutorial_page_${number}_description",
    if (number == 5) "tutorial_done_btn" else "tutorial_next_btn", "tutorial_page_$number")

internal fun tutorialImagePage1() = TutorialImagePageFragment.newInstance("tutorial_image_1.png")

internal fun tutorialImagePage2() = TutorialImagePageFragment.newInstance("tutorial_image_2.png")

internal fun tutorialImagePage3() = TutorialImagePageFragment.newInstance("tutorial_image_3.png")

internal fun tutorialImagePage4() = TutorialImagePageFragment.newInstance("tutorial_image_4.png")

internal fun tutorialImagePage5() = TutorialImagePageFragment.newInstance("tutorial_image_5.png")
