/*
 * Head area for a logged-in user that tracks the shared profile service. A listener is subscribed
 * from attach to detach. Once the view exists, the current profile state is pushed through the
 * same listener, so the view is filled without waiting for the next change.
 */
package com.sellerex.id.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.util.storage.ProfileData

open class LoggedInHeadFragment : BaseFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_head_logged_in, container, false)

	/**
	 * The listener is kept in a field so the identical instance goes to both subscribe and
	 * unsubscribe.
	 */
	private val onProfileChange: (ProfileData?) -> Unit = ProfileChangeListener(this)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		SupercellId.sharedServices.profile.onNextUi(onProfileChange)
	}

	override fun onDetach() {
		SupercellId.sharedServices.profile.unsubscribeOnNext(onProfileChange)
		super.onDetach()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val profile = SupercellId.sharedServices.profile

		onProfileChange(profile.state)
	}
}
