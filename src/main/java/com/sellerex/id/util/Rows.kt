package com.sellerex.id.util

import androidx.annotation.LayoutRes
import com.sellerex.id.R

/** One row of a list: its layout and how a list diff tells rows apart. */
interface Row {
    @get:LayoutRes
    val layoutResId: Int

    fun isTheSame(other: Row): Boolean

    fun areContentsTheSame(other: Row): Boolean
}

/** A thin line between two rows. */
class DividerRow : Row {
    override val layoutResId: Int = R.layout.list_divider

    override fun isTheSame(other: Row): Boolean = other is DividerRow

    override fun areContentsTheSame(other: Row): Boolean = other is DividerRow
}
