/*
 * Hosts the four registration pages and owns the email and acceptMarketing values that pages read
 * and write through RegisterFlowPageFragment. BackStackEntry creates this fragment and copies a
 * pending registration's email and marketing choice into its arguments. It can be written to a
 * Parcel. On creation the values come from saved state or, the first time, from the arguments.
 * When a non-empty email is given on first start, the pager jumps straight to the PIN page.
 */
package com.sellerex.id.ui.register

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.viewpager.widget.FlowPager

import com.sellerex.id.IdPendingRegistration
import com.sellerex.id.R
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.FlowFragment
import com.sellerex.id.ui.FlowPageFragment
import com.sellerex.id.ui.MainActivity

class RegisterFlowFragment : FlowFragment() {

    /**
     * A null pendingRegistration copies nothing into the arguments.
     */
    data class BackStackEntry(val pendingRegistration: IdPendingRegistration? = null) : FlowFragment.BackStackEntry() {

        /**
         * Reads back the single value written by writeToParcel; the read and the write must stay
         * in step.
         */
        constructor(parcel: Parcel) : this(parcel.readParcelable<IdPendingRegistration>(IdPendingRegistration::class.java.classLoader))

        override val bodyFragmentClass: Class<out BaseFragment> = RegisterFlowFragment::class.java
        override val slideOnEnter = false

        override fun newBodyFragment(mainActivity: MainActivity): BaseFragment {
            val fragment = super.newBodyFragment(mainActivity)

            if (pendingRegistration != null) {
                // Adds to any existing arguments bundle instead of replacing it.
                fragment.arguments = (fragment.arguments ?: Bundle()).let {
                    it.putString(EMAIL, pendingRegistration.email)
                    it.putBoolean(ACCEPT_MARKETING, pendingRegistration.acceptMarketing)
                    it
                }
            }

            return fragment
        }

        override fun newHeadFragment(mainActivity: MainActivity): BaseFragment {
            // One label for each of the three progress steps in the head.
            return FlowFragment.HeadFragment.newInstance("register_progress_step_1", "register_progress_step_2", "register_progress_step_3")
        }

        override fun shouldHeadShowIconRain(mainActivity: MainActivity): Boolean {
            return true
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(pendingRegistration, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BackStackEntry> {
            override fun createFromParcel(parcel: Parcel): BackStackEntry {
                return BackStackEntry(parcel)
            }

            override fun newArray(size: Int): Array<BackStackEntry?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Skipped when recreated from saved state, so the jump happens only on the first start.
        if (savedInstanceState == null) {
            // If an email was given as argument, then start in the third step.
            val email = arguments?.getString(EMAIL)
            if (!email.isNullOrEmpty()) {
                // Index 2 is RegisterEnterPinPageFragment in the zero-based fragments array, so
                // the intro and email pages are bypassed.
                requireView().findViewById<FlowPager>(R.id.flowPager).currentItem = 2
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prefer the saved state, falling back to the arguments.
        val bundle = if (savedInstanceState == null) arguments else savedInstanceState
        email = bundle?.getString(EMAIL)
        // Falls back to false when neither bundle is present.
        acceptMarketing = (savedInstanceState ?: arguments)?.getBoolean(ACCEPT_MARKETING) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null email is not written, so after restore it reads back as null.
        email?.let {
            outState.putString(EMAIL, it)
        }
        outState.putBoolean(ACCEPT_MARKETING, acceptMarketing)
        super.onSaveInstanceState(outState)
    }

    var email: String? = null
    var acceptMarketing = false

    /**
     * The order sets the pager indices 0 to 3, which moveToNext and the jump to index 2 depend on;
     * each lambda builds a new page.
     */
    override val fragments: Array<() -> FlowPageFragment> = arrayOf(
        { RegisterIntroPageFragment() },
        { RegisterEnterEmailPageFragment() },
        { RegisterEnterPinPageFragment() },
        { RegisterCompletePageFragment() })

    companion object {
        private const val EMAIL = "email"
        private const val ACCEPT_MARKETING = "acceptMarketing"
    }

}
