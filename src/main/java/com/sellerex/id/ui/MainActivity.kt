/*
 * Extension helpers used across the UI. They cover casting a fragment's host to MainActivity,
 * classifying how the activity was presented, hiding the keyboard and routing links. They also
 * read fullscreen state, system animation settings and screen shape from resources.
 */
package com.sellerex.id.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.provider.Browser
import android.provider.Settings
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.sellerex.id.PresentationInfo
import com.sellerex.id.R
import com.sellerex.id.SupercellId

/**
 * This is null when the fragment is detached or hosted by a different activity type.
 */
val Fragment.mainActivity: MainActivity?
	get() {
		return activity as? MainActivity
	}

/**
 * InviteToPlay, Chat and PublicProfile are matched by type; AddFriends and FriendRequests are
 * matched by equality.
 */
val MainActivity.ingameForcedView: Boolean
	get() = presentationInfo is PresentationInfo.InviteToPlay ||
			presentationInfo == PresentationInfo.AddFriends ||
			presentationInfo == PresentationInfo.FriendRequests ||
			presentationInfo is PresentationInfo.Chat ||
			presentationInfo is PresentationInfo.PublicProfile

fun Activity.hideKeyboard() {
	val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
}

/**
 * Links are tried in order. A scid URI reopens SupercellId with its query string. Next,
 * consumeLink may claim the link and close the UI. Anything else goes to an external viewer tagged
 * with this package name; if no app can handle it, nothing happens.
 */
fun Activity.openUrl(url: String) {
	val uri = Uri.parse(url)
	if (uri.scheme == "scid") {
		SupercellId.present(this, null, uri.query)
	} else if (SupercellId.consumeLink(url)) {
		SupercellId.dismiss()
	} else {
		val intent = Intent(Intent.ACTION_VIEW, uri)
		intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
		try {
			startActivity(intent)
		} catch (ex: ActivityNotFoundException) {
			// No app can open the link; ignore it
		}
	}
}

val Activity.isFullscreen: Boolean
	get() {
		val flags = window.attributes.flags
		// OR-ing in the flag leaves the value unchanged only when the fullscreen bit is already
		// set.
		return (flags or WindowManager.LayoutParams.FLAG_FULLSCREEN == flags)
	}

val Context.areSystemAnimationsEnabled: Boolean
	get() {
		// A missing setting defaults to 1, meaning enabled. A scale of 0 in either setting reports
		// animations as off.
		val animatorSpeed = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1F)
		val transitionSpeed = Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1F)
		return animatorSpeed != 0F && transitionSpeed != 0F
	}

val Resources.isSortOfATablet: Boolean
	get() {
		return getBoolean(R.bool.isSortOfATablet)
	}

val Resources.isLandscape: Boolean
	get() {
		return this.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
	}

/**
 * True in landscape on devices whose resources do not set isSortOfATablet.
 */
val Resources.isMobileLandscape: Boolean
	get() {
		return isLandscape && !isSortOfATablet
	}

val Resources.isSmallScreen: Boolean
	get() {
		return getBoolean(R.bool.isSmallScreen)
	}
