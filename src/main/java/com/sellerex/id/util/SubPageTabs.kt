package com.sellerex.id.util

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sellerex.id.view.SubPageTabLayout

/** A tab of a body with tabs: its title key and the fragment it shows. */
data class SubPageTabData(val titleKey: String, val fragmentClass: Class<out Fragment>)

/**
 * Pages of the tabs; tells [onPrimaryViewChanged] the root view of the page that becomes current,
 * which is the scrolling view of the tab.
 */
class SubPageTabPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<SubPageTabData>,
    private val onPrimaryViewChanged: (View?) -> Unit
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var primaryView: View? = null

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].fragmentClass.newInstance()

    fun getTitleKey(position: Int): String = tabs[position].titleKey

    fun getPageTitleKey(position: Int): String = getTitleKey(position)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        val view = (`object` as? Fragment)?.view
        if (view !== primaryView) {
            primaryView = view
            onPrimaryViewChanged(view)
        }
    }
}

/** A tab bar with a single tab showing the text of the key. */
fun initSingleSubPageTabButton(tabLayout: SubPageTabLayout?, titleKey: String) {
    tabLayout ?: return
    tabLayout.getTitleKey = { titleKey }
    tabLayout.removeAllTabs()
    tabLayout.addTab(tabLayout.newTab())
    tabLayout.applyTitleKeys()
}
