/*
 * Lets the player pick one of the accounts remembered on the device or start a login with another
 * account. A button is built in code for each shared account and added to the container from the
 * layout. Tapping a button loads that account with its stored token and remember flag. The back
 * stack entry has no data and uses a fixed head class.
 */
package com.sellerex.id.ui.profileselector

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NoneHeadFragment
import com.sellerex.id.ui.authentication.AuthenticationFragment
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.util.KParcelable

/** The accounts used on this device: one button each to log in with it, and one for another account. */
class ProfileSelectorFragment : BaseFragment() {

    class BackStackEntry : BackStack.Entry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = ProfileSelectorFragment::class.java
        override val slideOnEnter: Boolean = false

        /**
         * Always this head class, whatever the screen size.
         */
        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> = NoneHeadFragment::class.java

        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel) = BackStackEntry()
                override fun newArray(size: Int) = arrayOfNulls<BackStackEntry>(size)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<LinearLayout>(R.id.accounts_container)
        // One button is added per shared account, in the order the list yields them; with no
        // accounts, only the other-account button is left.
        SupercellId.sharedServices.sharedAccounts.forEach { account ->
            container.addView(Button(view.context).apply {
                // The label falls back to the account's ID when it has no email.
                text = account.email ?: account.supercellId
                setOnClickListener { SupercellId.loadAccount(account.email, account.scidToken, account.rememberMe) }
            })
        }
        // Another account goes through the authentication screen instead of being loaded directly.
        view.findViewById<View>(R.id.other_account_button).setOnClickListener {
            mainActivity?.push(AuthenticationFragment.BackStackEntry())
        }
    }
}
