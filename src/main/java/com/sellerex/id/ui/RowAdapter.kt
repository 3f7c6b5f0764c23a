/*
 * Feeds a RecyclerView from a list of rows whose layout resource also serves as the view type, so
 * holders are recycled only between rows of the same layout.
 */
package com.sellerex.id.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellerex.id.util.Row

/** Shows rows, each in its own layout; `bind` fills a row's view. */
class RowAdapter(private val bind: (View, Row) -> Unit) : RecyclerView.Adapter<RowAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var rows: List<Row> = emptyList()
        set(value) {
            field = value
            /**
             * Each assignment reports a full data change with no diffing, so every visible row is
             * bound again.
             */
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int) = rows[position].layoutResId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, rows[position])

    override fun getItemCount() = rows.size
}
