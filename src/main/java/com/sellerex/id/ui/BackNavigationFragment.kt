/*
 * A navigation header fragment with a back button and a close button. Both buttons are passed to
 * the base class as transition views, and their ids are published in a static set so they can be
 * looked up by reflection from the class alone.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.sellerex.id.R

class BackNavigationFragment : NavigationBaseFragment() {
    /**
     * Each access runs a fresh lookup through requireView(), so reading either button before the
     * view exists, or after it is destroyed, throws.
     */
    override val backButton: View? get() = requireView().findViewById<ImageButton>(R.id.navigation_back_button)
    override val closeButton: View? get() = requireView().findViewById<ImageButton>(R.id.navigation_close_button)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_navigation_back, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is assigned before the super call so it is already set if the base
        // implementation reads it. A button missing from the layout is simply left out of the
        // list.
        transitionViews = listOfNotNull(backButton, closeButton)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmField
        val sharedElements = setOf(
                R.id.navigation_back_button,
                R.id.navigation_close_button
        )
    }
}
