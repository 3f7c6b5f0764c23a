/*
 * Shows an empty navigation layout with no shared elements, and since it sets no transition views
 * its fades change no view alpha.
 */
package com.sellerex.id.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sellerex.id.R

internal class NoneNavigationFragment : NavigationBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_navigation_none, container, false)
    }

    companion object {
        @JvmField
        val sharedElements: Set<Int> = emptySet()
    }
}
