/*
 * Shows the received friend requests in a list. The back-stack entry has no state, so it writes
 * nothing to its parcel, and CREATOR simply makes a new entry. Once the view exists, the fragment
 * attaches its RowAdapter and then subscribes to the friends data. Each received invite whose
 * status is an acquaintance becomes a FriendRow, and the adapter's bind lambda fills each row's
 * name and accept button.
 */
package com.sellerex.id.ui.ingame.addfriends

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.RowAdapter
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.KParcelable

/** The friend requests the player has received, each with a button to accept it. */
class IngameFriendRequestsFragment : BaseFragment() {

    class BackStackEntry : BackStack.Entry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = IngameFriendRequestsFragment::class.java

        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel) = BackStackEntry()
                override fun newArray(size: Int) = arrayOfNulls<BackStackEntry>(size)
            }
        }
    }

    /**
     * Row views are recycled, so each bind re-enables the button and replaces its listener. A
     * click disables the button at once, so a second tap on the same row cannot send the accept
     * again.
     */
    private val adapter = RowAdapter { view, row ->
        val friendRow = row as FriendRow
        view.findViewById<TextView>(R.id.friend_name).text = friendRow.name
        val acceptButton = view.findViewById<View>(R.id.accept_button)
        acceptButton.isEnabled = true
        acceptButton.setOnClickListener {
            it.isEnabled = false
            SupercellId.sharedServices.friends.acceptRequest(friendRow.account)
        }
    }

    override val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title).setTextKey("account_friend_requests_title")
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IngameFriendRequestsFragment.adapter
        }
        super.onViewCreated(view, savedInstanceState)
        // Each new friends value replaces all rows. An invite is kept only when its status casts
        // to IdRelationshipStatus.Acquaintance, because that status is what the FriendRow is built
        // from.
        SupercellId.sharedServices.friends.getFriends().subscribeUiWith(this, { fragment, friends ->
            fragment.adapter.rows = friends.receivedInvites.mapNotNull { friend ->
                (friend.relationshipStatus as? IdRelationshipStatus.Acquaintance)?.let { FriendRow(friend, it) }
            }
        })
    }
}
