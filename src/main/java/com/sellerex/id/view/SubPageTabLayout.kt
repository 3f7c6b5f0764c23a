package com.sellerex.id.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sellerex.id.R
import com.sellerex.id.ui.remoteassets.setTextKey

/** The tab bar of a body with tabs; tab titles are text keys. */
class SubPageTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    /** The title key of the tab at a position. */
    var getTitleKey: (Int) -> String? = { null }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        super.setupWithViewPager(viewPager, autoRefresh)
        applyTitleKeys()
    }

    /** Gives every tab a text view showing the text of its key. */
    fun applyTitleKeys() {
        for (index in 0 until tabCount) {
            val tab = getTabAt(index) ?: continue
            val titleView = tab.customView as? TextView ?: TextView(context).also {
                it.id = R.id.tab_title
                tab.customView = it
            }
            getTitleKey(index)?.let { titleView.setTextKey(it) }
        }
    }
}
