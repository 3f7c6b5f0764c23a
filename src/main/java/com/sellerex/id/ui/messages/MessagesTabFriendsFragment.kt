/*
 * Lists the friend requests the player has received, each with an accept button. The view is a
 * plain list created in code. Once the view exists, the friends are fetched once. Only invites
 * whose status is an acquaintance become rows, and addDividers places dividers between them before
 * they reach the adapter.
 */
package com.sellerex.id.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.scid_plugin.subscribeUiWith
import com.sellerex.id.ui.RowAdapter

/** The messages tab: friend requests received, with dividers between them. */
class MessagesTabFriendsFragment : Fragment() {

    private val adapter = RowAdapter { view, row ->
        if (row is FriendRequestRow) {
            view.findViewById<TextView>(R.id.friend_name).text = row.getName()
            // Re-enabled on every bind because views are recycled; a click disables it, so one tap
            // sends one accept for that row.
            view.findViewById<View>(R.id.accept_button).apply { isEnabled = true }.setOnClickListener {
                it.isEnabled = false
                SupercellId.sharedServices.friends.acceptRequest(row.getAccount())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MessagesTabFriendsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mapNotNull drops every received invite whose status is not Acquaintance, so such invites
        // get no row.
        SupercellId.sharedServices.friends.getFriends().subscribeUiWith(this, { fragment, friends ->
            fragment.adapter.rows = addDividers(friends.receivedInvites.mapNotNull { friend ->
                (friend.relationshipStatus as? IdRelationshipStatus.Acquaintance)?.let { FriendRequestRow(friend, it) }
            })
        })
    }
}
