/*
 * Shows a navigation bar whose close button is both its only transition view and its only shared
 * element, so it stays opaque while this fragment is not on top. On an ENTER transition the button
 * springs in, with a longer delay in mobile landscape.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.sellerex.id.R
import com.sellerex.id.util.springEntry

internal class NavigationFragment: NavigationBaseFragment() {

    override val closeButton: View? get() = view?.findViewById<ImageButton>(R.id.navigation_close_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.transitionViews = listOfNotNull(closeButton)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun animateEntry(view: View) {
        closeButton?.springEntry(if (resources.isMobileLandscape) 500 else 300)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_navigation, container, false)
    }

    companion object {
        @JvmField
        val sharedElements = setOf(R.id.navigation_close_button)
    }
}
