/*
 * Pager adapter that builds one fragment per tab and keys fragments by class, so pages stay
 * matched to their tabs after the list is replaced.
 */
package com.sellerex.id.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class TabPagerAdapter(
        fm: FragmentManager,
        tabs: List<TabData>
) : FragmentPagerAdapter(fm) {

    var tabs: List<TabData> = tabs
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Finds the tab with the fragment's class; POSITION_NONE for a removed tab lets the pager
     * destroy that page.
     */
    override fun getItemPosition(`object`: Any): Int = tabs.indexOfFirst { it.fragmentClass == `object`::class.java }.let { if (it > -1) it else PagerAdapter.POSITION_NONE }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].fragmentClass.newInstance()

    /**
     * The id follows the fragment class instead of the position, so a tab that moves keeps its
     * existing fragment.
     */
    override fun getItemId(position: Int): Long = tabs[position].fragmentClass.hashCode().toLong()

}
