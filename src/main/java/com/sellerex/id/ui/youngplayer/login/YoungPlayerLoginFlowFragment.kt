/*
 * Hosts a five-page login pager whose pages share the state kept here: login details, a pin, a
 * bound flag and a connected system. A BackStackEntry carries the starting login details and a
 * forced-login flag through a Parcel, and puts the details into the body fragment's arguments.
 * onCreate prefers saved state over those arguments, and onSaveInstanceState writes the details,
 * pin and bound back. On a fresh start, onActivityCreated moves the pager past the pages that the
 * incoming email already covers. system is not written to saved state, so it starts as null again
 * after recreation.
 */
package com.sellerex.id.ui.youngplayer.login

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.ParcelCompat
import androidx.viewpager.widget.FlowPager

import com.sellerex.id.IdLoginDetails
import com.sellerex.id.R
import com.sellerex.id.model.IdConnectedSystem
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.FlowFragment
import com.sellerex.id.ui.FlowPageFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.util.KParcelable

import ua.FlowPage1
import ua.FlowPage2
import ua.FlowPage3
import ua.FlowPage4
import ua.FlowPage5

class YoungPlayerLoginFlowFragment : FlowFragment() {
    companion object {
        private const val LOGIN_DETAILS = "loginDetails"
        private const val PIN = "pin"
        private const val BOUND = "bound"
    }

    /**
     * Default details, used when neither saved state nor the arguments carry any; pages replace
     * this value with copies instead of changing it.
     */
    var loginDetails = IdLoginDetails(null, true, false)
    var pin: String? = null
    var bound: Boolean = false
    var system: IdConnectedSystem? = null
    /**
     * Read once, on first access, from the main activity's current back stack entry; it is false
     * when there is no activity or the entry has another type.
     */
    val forcedLogin: Boolean by lazy(ForcedLoginInitializer(this))

    /**
     * Parcelable back stack record; the field order written in writeToParcel must match the order
     * read in the Parcel constructor.
     */
    data class BackStackEntry(
        val loginDetails: IdLoginDetails?,
        val forcedLogin: Boolean
    ) : FlowFragment.BackStackEntry(), KParcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel): BackStackEntry = BackStackEntry(source)

                override fun newArray(size: Int): Array<BackStackEntry?> = arrayOfNulls(size)
            }
        }

        // Reads the details first and the boolean second, the same order writeToParcel uses.
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<IdLoginDetails>(IdLoginDetails::class.java.classLoader),
            ParcelCompat.readBoolean(parcel)
        )

        override val slideOnEnter: Boolean = false

        override val bodyFragmentClass: Class<out BaseFragment>
            get() = YoungPlayerLoginFlowFragment::class.java

        override fun shouldHeadShowIconRain(mainActivity: MainActivity): Boolean  = true

        // Builds the body through the superclass and gives it an arguments Bundle if it has none,
        // then stores the details under the key onCreate reads; a null loginDetails is stored as
        // null.
        override fun newBodyFragment(mainActivity: MainActivity): BaseFragment {
            return super.newBodyFragment(mainActivity).apply {
                arguments = arguments ?: Bundle()
                arguments?.putParcelable(LOGIN_DETAILS, loginDetails)
            }
        }

        // The head shows three progress steps while the pager holds five pages.
        override fun newHeadFragment(mainActivity: MainActivity): BaseFragment =
            FlowFragment.HeadFragment.newInstance(
                "log_in_progress_step_1",
                "log_in_progress_step_2",
                "log_in_progress_step_3",
            )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(loginDetails, flags)
            ParcelCompat.writeBoolean(dest, forcedLogin)
        }
    }

    /**
     * Factories rather than instances; the array order fixes the page indices that
     * onActivityCreated jumps to.
     */
    override val fragments: Array<() -> FlowPageFragment> = arrayOf(
        { FlowPage1() },
        { FlowPage2() },
        { FlowPage3() },
        { FlowPage4() },
        { FlowPage5() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState ?: arguments)?.getParcelable<IdLoginDetails>(LOGIN_DETAILS)?.let {
            loginDetails = it
        }

        // pin and bound come only from saved state, so a fresh start gives a null pin and a false
        // bound.
        pin = savedInstanceState?.getString(PIN)
        bound = savedInstanceState?.getBoolean(BOUND) ?: false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // After recreation the jump is skipped, so it runs only on a fresh start.
        if (savedInstanceState != null) return

        // Skip the pages already covered by the login details passed in
        val details = arguments?.getParcelable<IdLoginDetails>(LOGIN_DETAILS)
        if (details != null && !details.email.isNullOrEmpty()) {
            requireView().apply {
                // Example: details with an email and loginRequestSent true open index 2; an email
                // with no request sent opens index 1; a null or empty email leaves the pager where
                // it starts.
                findViewById<FlowPager>(R.id.flowPager).currentItem = if (details.loginRequestSent) {
                    2
                } else {
                    1
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putParcelable(LOGIN_DETAILS, loginDetails)
            // A null pin is left out, and onCreate reads that back as null.
            pin?.let { putString(PIN, it) }
            putBoolean(BOUND, bound)
        }
        super.onSaveInstanceState(outState)
    }
}
