/*
 * A landscape navigation fragment with a single back button that is tinted white in code. It hands
 * the button to NavigationBaseFragment through the backButton override and transitionViews, and
 * supplies the entry spring and the exit animation. Unlike LandscapeBackNavigationFragment, it
 * does not move the button after layout.
 */
package com.sellerex.id.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.sellerex.id.R
import com.sellerex.id.constants.bezierEaseOutVeryStrong
import com.sellerex.id.util.springEntry

// Landscape back navigation with a white back button
class LandscapeBackNavigationDarkFragment : NavigationBaseFragment() {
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
            // Alpha and both scales reach zero together over 300 ms.
            duration = 300
            interpolator = bezierEaseOutVeryStrong
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_navigation_landscape_back, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is filled before super.onViewCreated, so it is already set when the base method
        // runs.
        transitionViews = listOfNotNull(backButton)
        backButton?.let {
            // The tint replaces whatever the shared layout gives the button, so the same layout
            // serves both the light and the white variant.
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.white)))
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
