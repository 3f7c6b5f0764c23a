/*
 * Feeds a fixed list of tab descriptions to a ViewPager: getItem reflectively builds each page's
 * fragment, titles are resolved from shared local assets by key, and replacing the tab list
 * triggers a data-set refresh. setPrimaryItem reports the view of the page that became current to
 * the listener.
 */
package com.sellerex.id.util

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sellerex.id.SupercellId

class SubPageTabPagerAdapter(
        fm: FragmentManager,
        tabs: List<SubPageTabData>,
        val selectedListener: ((View?) -> Unit)
) : FragmentPagerAdapter(fm) {

    var tabs: List<SubPageTabData> = tabs
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var currentView: View? = null

    /**
     * The pager calls this repeatedly for the same page; comparing against currentView makes the
     * listener fire only when the shown view changes. The view is null if the fragment has not
     * created it yet.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        val newView = (`object` as? Fragment)?.view
        if (newView != currentView) {
            currentView = newView
            selectedListener(newView)
        }
    }

    override fun getCount(): Int = tabs.size

    /**
     * newInstance needs a public no-argument constructor on the fragment class.
     */
    override fun getItem(position: Int): Fragment = tabs[position].fragmentClass.newInstance()

    override fun getPageTitle(position: Int): CharSequence? = SupercellId.sharedServices.localAssets.instantString(tabs[position].titleKey)

    /**
     * Returns null instead of throwing for an out-of-range position.
     */
    fun getTitleKey(position: Int) = tabs.getOrNull(position)?.titleKey

}
