package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.util.getDp
import com.sellerex.id.util.storage.ProfileData
import kotlin.math.roundToInt

/** Shows the player's name in the logged-in heads. */
class ProfileChangeListener(private val fragment: LoggedInHeadFragment) : (ProfileData?) -> Unit {
    override fun invoke(data: ProfileData?) {
        fragment.view?.findViewById<TextView>(R.id.head_profile_name)?.text = data?.profile?.name
    }
}

/** The logged-in head of small screens: one line. */
class LoggedInNarrowHeadFragment : LoggedInHeadFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_head_logged_in_narrow, container, false)
}

/** No head at all. */
class NoneHeadFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_head_none, container, false)
}

/**
 * The head of mobile landscape: a column at the start side with the player's name and the buttons
 * of the profile, messages and settings roots.
 */
class ProfileLandscapeHeadFragment : LoggedInHeadFragment() {
    private val tabButtonIds = intArrayOf(R.id.head_profile_button, R.id.head_messages_button, R.id.head_settings_button)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_head_profile_landscape, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.head_profile_button).setOnClickListener { mainActivity?.resetToProfile() }
        view.findViewById<View>(R.id.head_messages_button).setOnClickListener { mainActivity?.resetToMessages() }
        view.findViewById<View>(R.id.head_settings_button).setOnClickListener { mainActivity?.resetToSettings() }
    }

    /** Highlights the tab button at the index; an index of no button highlights none. */
    fun setTabButtonSelection(index: Int) {
        tabButtonIds.forEachIndexed { i, id -> view?.findViewById<View>(id)?.isSelected = i == index }
    }

    companion object {
        fun headWidth(contentAreaWidth: Int, startInset: Int, endInset: Int): Int =
            (contentAreaWidth * 0.3f).coerceIn(getDp(180), getDp(300)).roundToInt() + startInset

        fun panelLeftMargin(rootWidth: Int, leftInset: Int, rightInset: Int): Int =
            headWidth(rootWidth, leftInset, rightInset)
    }
}
