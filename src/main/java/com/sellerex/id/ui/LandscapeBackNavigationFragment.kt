/*
 * A landscape navigation fragment with one back button that springs in and shrinks and fades out.
 * After layout it is moved to the vertical middle of the screen. The button reaches
 * NavigationBaseFragment through backButton and transitionViews, which are set before the base
 * onViewCreated runs. The class is open, so subclasses can change the layout or the animations.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.sellerex.id.R
import com.sellerex.id.constants.bezierEaseOutVeryStrong
import com.sellerex.id.util.afterLaidOut
import com.sellerex.id.util.springEntry

open class LandscapeBackNavigationFragment : NavigationBaseFragment() {
    override val backButton: ImageButton get() = requireView().findViewById(R.id.navigation_back_button)

    companion object {
        @JvmField
        val sharedElements = setOf(R.id.navigation_back_button)
    }

    override fun animateEntry(view: View) {
        backButton?.springEntry(if (resources.isMobileLandscape) 500 else 300)
    }

    override fun animateExit(view: View) {
        backButton?.animate()?.run {
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            duration = 300
            interpolator = bezierEaseOutVeryStrong
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_navigation_landscape_back, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        transitionViews = listOfNotNull(backButton)
        // Placement waits for layout because the button's height is unknown until it is measured.
        // On mobile landscape the top sits 100 dp above the middle, e.g. 540 - 275 = 265 for a
        // 1080 px screen at density 2.75. Otherwise the button is centred, e.g. 540 - 66 = 474 for
        // a 132 px button.
        view.afterLaidOut {
            backButton?.let { bkView ->
                bkView.y = (resources.displayMetrics.heightPixels / 2f) -
                    if (resources.isMobileLandscape) 100 * resources.displayMetrics.density else bkView.height / 2f
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
