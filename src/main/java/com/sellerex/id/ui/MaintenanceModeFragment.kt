/*
 * Screen shown while the service is in maintenance mode. The body offers a button that closes the
 * SupercellId UI, plus a toolbar back button that appears only when there is an earlier screen.
 * The nested BackStackEntry sets how the screen sits in the stack: no slide on enter, icon rain in
 * the head, a computed head height, and a navigation fragment chosen by device class. HeadFragment
 * fills the head area. The entry holds no data, so parceling writes nothing and unparceling
 * creates a fresh instance.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.util.getDp
import kotlin.math.roundToInt

class MaintenanceModeFragment : BaseFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_maintenance_mode, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		requireView().findViewById<ImageButton?>(R.id.toolbar_back_button)?.also { toolbarBackButton ->
			if ((mainActivity?.backStackSize ?: 0) <= 1) {
				toolbarBackButton.visibility = View.GONE
			} else {
				toolbarBackButton.setOnClickListener { mainActivity?.backAction() }
			}
		}

		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<Button>(R.id.button).setOnClickListener { SupercellId.dismiss() }
	}

	class BackStackEntry : BackStack.Entry() {
		override val slideOnEnter get() = false
		override val bodyFragmentClass get() = MaintenanceModeFragment::class.java
		override fun shouldHeadShowIconRain(mainActivity: MainActivity) = true

		/**
		 * The available height is the content area minus both insets. The head gets what remains
		 * after reserving getDp(410), clamped between getDp(70) and a third of the available
		 * height, then offset by topInset. For example, with 1000 available and getDp(410) equal
		 * to 410: 590 is over 333.3, so the result is topInset + 333.
		 */
		override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int): Int {
			var height = contentAreaHeight.toFloat()
			height -= topInset
			height -= bottomInset

			val minHeight = getDp(70)
			val maxHeight = height / 3F

			var targetHeadHeight = height - getDp(410)

			// Lower bound wins over the upper one when they cross
			if (targetHeadHeight < minHeight) {
				targetHeadHeight = minHeight
			} else if (targetHeadHeight > maxHeight) {
				targetHeadHeight = maxHeight
			}

			return topInset + targetHeadHeight.roundToInt()
		}

		override fun headFragmentClass(mainActivity: MainActivity) = HeadFragment::class.java

		/**
		 * Tablet-class devices get NavigationFragment; all others get BackNavigationFragment.
		 */
		override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> {
			return if (mainActivity.resources.isSortOfATablet) NavigationFragment::class.java
			else BackNavigationFragment::class.java
		}

		override fun describeContents() = 0

		/**
		 * There is nothing to write because the entry has no fields. CREATOR returns a new
		 * instance to match.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {}

		companion object CREATOR : Parcelable.Creator<BackStackEntry> {
			override fun createFromParcel(parcel: Parcel) = BackStackEntry()

			override fun newArray(size: Int) = arrayOfNulls<BackStackEntry?>(size)
		}
	}

	class HeadFragment : BaseFragment() {
		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
			return inflater.inflate(R.layout.fragment_maintenance_mode_head, container, false)
		}
	}
}
