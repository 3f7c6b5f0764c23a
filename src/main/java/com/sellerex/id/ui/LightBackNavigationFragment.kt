/*
 * A light navigation bar with a back and a close button, both handed to NavigationBaseFragment
 * through the overrides and through transitionViews before the base onViewCreated runs. It
 * overrides neither animateEntry nor animateExit, so the base versions apply.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.sellerex.id.R

// Light back navigation with back and close buttons
open class LightBackNavigationFragment : NavigationBaseFragment() {
    /**
     * Each access looks the view up again through requireView, so it is only usable while the
     * fragment has a view.
     */
    override val backButton: View get() = requireView().findViewById<ImageButton>(R.id.navigation_back_button)
    override val closeButton: View get() = requireView().findViewById<ImageButton>(R.id.navigation_close_button)

    companion object {
        @JvmField
        val sharedElements = setOf(R.id.navigation_back_button, R.id.navigation_close_button)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_navigation_back_light, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        transitionViews = listOfNotNull(backButton, closeButton)
        super.onViewCreated(view, savedInstanceState)
    }
}
