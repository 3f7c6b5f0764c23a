package com.sellerex.id.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of a flow, made by their factories; remembers the page fragments it has shown. */
class FlowPageAdapter(
    fragmentManager: FragmentManager,
    private val fragments: Array<() -> FlowPageFragment>
) : FragmentPagerAdapter(fragmentManager) {

    private val cachedFragments = mutableMapOf<Int, FlowPageFragment>()

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]()

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { cachedFragments[position] = it as FlowPageFragment }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        cachedFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** The page at the position if it exists now, else null. */
    fun getCachedFragment(position: Int): FlowPageFragment? = cachedFragments[position]
}
