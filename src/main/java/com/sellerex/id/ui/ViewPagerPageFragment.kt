/*
 * Fires onTabSelected only when a page goes from not shown to both resumed and user-visible.
 * onResume and setUserVisibleHint both recompute that state through updateTabSelected. The last
 * state is saved and restored in onCreate, so a recreated page that was already selected does not
 * fire again.
 */
package com.sellerex.id.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * ViewPager pages extend this to get the [onTabSelected] callback
 * when the user opens the tab.
 */
abstract class ViewPagerPageFragment : Fragment() {

    private var tabSelected: Boolean? = null
        set(selected) {
            // Leaving null never counts as a change, so onCreate's assignment only seeds the
            // comparison.
            val changed = field != null && selected != null && field != selected
            field = selected
            if (changed && selected == true) {
                onTabSelected()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabSelected = savedInstanceState?.getBoolean(TAB_SELECTED, false) ?: false
    }

    override fun onResume() {
        super.onResume()
        updateTabSelected()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        tabSelected?.let { outState.putBoolean(TAB_SELECTED, it) }
        super.onSaveInstanceState(outState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateTabSelected()
    }

    open fun isTabSelected(): Boolean {
        return isResumed && userVisibleHint
    }

    open fun onTabSelected() {}

    fun updateTabSelected() {
        tabSelected = isTabSelected()
    }

    companion object {
        private const val TAB_SELECTED = "tabSelected"
    }
}
