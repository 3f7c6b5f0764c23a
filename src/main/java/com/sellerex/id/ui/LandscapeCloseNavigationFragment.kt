/*
 * A landscape navigation fragment with one close button that springs in, shrinks and fades out,
 * and is moved to the vertical middle of the screen after layout. The button reaches
 * NavigationBaseFragment through the closeButton override and transitionViews, which are set
 * before the base onViewCreated runs so the base class sees them.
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

class LandscapeCloseNavigationFragment : NavigationBaseFragment() {
    override val closeButton: ImageButton get() = requireView().findViewById(R.id.navigation_close_button)

    companion object {
        @JvmField
        val sharedElements = setOf(R.id.navigation_close_button)
    }

    override fun animateEntry(view: View) {
        closeButton?.springEntry(if (resources.isMobileLandscape) 500 else 300)
    }

    override fun animateExit(view: View) {
        closeButton?.animate()?.run {
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            // Alpha and both scales reach zero together over 300 ms.
            duration = 300
            interpolator = bezierEaseOutVeryStrong
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_navigation_landscape_close, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        transitionViews = listOfNotNull(closeButton)
        // This waits for layout so the height is measured. On mobile landscape the top sits 100 dp
        // above the middle, e.g. 600 - 300 = 300 for a 1200 px screen at density 3. Otherwise the
        // button is centred, e.g. 600 - 72 = 528 for a 144 px button.
        view.afterLaidOut {
            closeButton?.let { cbView ->
                cbView.y = (resources.displayMetrics.heightPixels / 2f) -
                    if (resources.isMobileLandscape) 100 * resources.displayMetrics.density else cbView.height / 2f
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }
}
