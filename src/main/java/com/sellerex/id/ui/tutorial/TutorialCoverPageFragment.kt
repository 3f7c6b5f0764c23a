/*
 * A tutorial cover page with a fixed layout, whose only per-instance data is the analytics label
 * kept in its arguments.
 */
package com.sellerex.id.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sellerex.id.R

internal class TutorialCoverPageFragment : TutorialPageFragment() {
    companion object {
        @JvmStatic
        fun newInstance(analyticsLabel: String): TutorialCoverPageFragment {
            val fragment = TutorialCoverPageFragment()
            // A new fragment starts with null arguments, so a fresh Bundle is created, filled and
            // assigned back.
            val args = fragment.arguments ?: Bundle()
            args.putString("analyticsLabel", analyticsLabel)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial_cover_page, container, false)
    }
}
