/*
 * Navigation bar whose only animated element is a close button. It registers that button as its
 * transition view before the base class setup runs. On entry it springs the button in, passing 500
 * instead of 300 in phone landscape.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.sellerex.id.R
import com.sellerex.id.util.springEntry

class LightNavigationFragment : NavigationBaseFragment() {

	companion object {
		@JvmField
		val sharedElements = setOf(R.id.navigation_close_button)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_navigation_light, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// This is set before super.onViewCreated so the base class sees it. listOfNotNull leaves
		// the list empty if the button lookup returns null.
		transitionViews = listOfNotNull(
			closeButton
		)

		super.onViewCreated(view, savedInstanceState)
	}

	override fun animateEntry(view: View) {
		closeButton?.springEntry(if (resources.isMobileLandscape) 500L else 300L)
	}

	/**
	 * The button is looked up on every access, not cached. requireView throws when no view exists.
	 */
	override val closeButton: View? get() {
		return requireView().findViewById<ImageButton>(R.id.navigation_close_button)
	}
}
