/*
 * Runs the login as four pages in a fixed order and holds the state they share. The back stack
 * entry carries the starting login details and the forced-login flag through parcels. The fragment
 * copies the details into a mutable field, saves that field across recreation, and exposes the
 * flag and the connected system to its pages. Pages reach all of this through
 * LoginFlowPageFragment, which finds the flow as its parent fragment.
 */
package com.sellerex.id.ui.login

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.sellerex.id.IdLoginDetails
import com.sellerex.id.model.IdConnectedSystem
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.FlowFragment
import com.sellerex.id.ui.FlowPageFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.backStackEntry
import com.sellerex.id.ui.tokenlogin.TokenLoginGameConnectedPageFragment
import com.sellerex.id.util.KParcelable

/**
 * Logging in: the intro, the email, the PIN the server mails, then the game account that the login
 * connected. The pages share the login details and the connected system kept here.
 */
class LoginFlowFragment : FlowFragment() {

    data class BackStackEntry(val loginDetails: IdLoginDetails?, val forcedLogin: Boolean) : FlowFragment.BackStackEntry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = LoginFlowFragment::class.java
        override val slideOnEnter: Boolean = false

        override fun shouldHeadShowIconRain(mainActivity: MainActivity): Boolean = true

        override fun newHeadFragment(mainActivity: MainActivity): BaseFragment =
            HeadFragment.newInstance("log_in_progress_step_1", "log_in_progress_step_2", "log_in_progress_step_3")

        /**
         * Fields are written in the order the creator reads them back: details first, then the
         * flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(loginDetails, flags)
            ParcelCompat.writeBoolean(dest, forcedLogin)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel) = BackStackEntry(
                    source.readParcelable(IdLoginDetails::class.java.classLoader), ParcelCompat.readBoolean(source))

                override fun newArray(size: Int) = arrayOfNulls<BackStackEntry>(size)
            }
        }
    }

    /**
     * Starts with no email, remembering on, and the third flag off until the email page succeeds.
     */
    var loginDetails = IdLoginDetails(null, true, false)
    var system: IdConnectedSystem? = null

    /**
     * Read from the back stack entry on each access; false when there is no entry.
     */
    val forcedLogin: Boolean
        get() = backStackEntry<BackStackEntry>()?.forcedLogin ?: false

    /**
     * Holds factories rather than instances, so each page is made new when needed; the array order
     * is the order of the steps.
     */
    override val fragments: Array<() -> FlowPageFragment> = arrayOf(
        { LoginIntroPageFragment() },
        { LoginEnterEmailPageFragment() },
        { LoginEnterPinPageFragment() },
        { TokenLoginGameConnectedPageFragment() })

    /**
     * Saved state wins over the entry, so details changed during the flow survive recreation; if
     * both are null, the defaults stay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getParcelable(LOGIN_DETAILS) ?: backStackEntry<BackStackEntry>()?.loginDetails)?.let { loginDetails = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(LOGIN_DETAILS, loginDetails)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val LOGIN_DETAILS = "loginDetails"
    }
}

/** A page of the login flow, with the state of the flow. */
abstract class LoginFlowPageFragment : FlowPageFragment() {
    /**
     * Null when the page is hosted anywhere other than inside a login flow.
     */
    val loginFlowFragment: LoginFlowFragment?
        get() = parentFragment as? LoginFlowFragment

    val forcedLogin: Boolean
        get() = loginFlowFragment?.forcedLogin ?: false
}
