/*
 * Shows the player's friends in the current game as a one-column list of names. The fragment
 * inflates a shared list-page layout, sets its title from a remote text key, and fills a row
 * adapter once with one row per in-game friend read from the SDK's shared state. The list is not
 * refreshed after that. The back stack entry carries no data, so an empty parcel is enough to
 * rebuild it.
 */
package com.sellerex.id.ui.invitefriends.friends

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
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.RowAdapter
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.Row

/** The player's friends in this game, by name. */
class IngameFriendsFragment : BaseFragment() {

    class BackStackEntry : BackStack.Entry(), KParcelable {
        override val bodyFragmentClass: Class<out BaseFragment> = IngameFriendsFragment::class.java

        /**
         * Nothing is written because the entry has no fields, and the creator below rebuilds it
         * without reading anything.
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

    /** One friend of the game. */
    data class IngameFriendRow(val name: String) : Row {
        override val layoutResId: Int = R.layout.list_item_name
        /**
         * Identity and contents both use data-class equality, so two rows are the same exactly
         * when their names are equal.
         */
        override fun isTheSame(other: Row) = other == this
        override fun areContentsTheSame(other: Row) = other == this
    }

    /**
     * The binder casts each view to a TextView and each row to IngameFriendRow, so only rows of
     * this type suit the name layout.
     */
    private val adapter = RowAdapter { view, row -> (view as TextView).text = (row as IngameFriendRow).name }

    /**
     * The list is looked up from the current view on each read, so this is null before the view is
     * created and after it is destroyed.
     */
    override val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title).setTextKey("account_ingame_friends_title")
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IngameFriendsFragment.adapter
        }
        // Runs after the list has its layout manager and adapter, so anything the base class does
        // with recyclerView finds them set up.
        super.onViewCreated(view, savedInstanceState)
        // Each friend shows its username, or its app account when the username is null.
        adapter.rows = SupercellId.ingameFriends.map { IngameFriendRow(it.username ?: it.appAccount) }
    }
}
