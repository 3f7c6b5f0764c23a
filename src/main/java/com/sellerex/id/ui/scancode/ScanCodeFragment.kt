/*
 * Shows a title and a description for the code-scanning screen, both set from remote text keys
 * into a generic text-page layout. The back stack entry carries no data and always selects the
 * back-navigation fragment class.
 */
package com.sellerex.id.ui.scancode

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.ui.BackNavigationFragment
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.KParcelable

/** Where a friend's code is scanned with the camera; shows the instruction. */
class ScanCodeFragment : BaseFragment() {

    class BackStackEntry : BackStack.Entry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = ScanCodeFragment::class.java

        /**
         * Fixed, whatever the activity's resources.
         */
        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> =
            BackNavigationFragment::class.java

        /**
         * The entry has no fields, so nothing is written; the creator builds a new entry without
         * reading.
         */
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
        inflater.inflate(R.layout.fragment_text_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view remembers the key it waits for, so a later setTextKey on the same view
        // replaces this one.
        view.findViewById<TextView>(R.id.title).setTextKey("scan_code_title")
        view.findViewById<TextView>(R.id.description).setTextKey("scan_code_description")
    }
}
