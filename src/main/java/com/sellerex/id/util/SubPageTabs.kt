package com.sellerex.id.util

import com.sellerex.id.view.SubPageTabLayout

/** A tab bar with a single tab showing the text of the key. */
fun initSingleSubPageTabButton(tabLayout: SubPageTabLayout?, titleKey: String) {
    tabLayout ?: return
    tabLayout.getTitleKey = { titleKey }
    tabLayout.removeAllTabs()
    tabLayout.addTab(tabLayout.newTab())
    tabLayout.applyTitleKeys()
}
