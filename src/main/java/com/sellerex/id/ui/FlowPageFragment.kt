/*
 * Base for pages in a flow pager. The root view takes focus before its children, a touch hides the
 * keyboard and clears focus, and focus moves to the root once posted, so no field starts focused.
 * headProgress lets a page set the head step; null defers to the head's mapping.
 */
package com.sellerex.id.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper

@Suppress("unused")
abstract class FlowPageFragment : ViewPagerPageFragment() {

    open val headProgress: Int? = null

    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val group = view as? ViewGroup

        group?.isFocusable = true
        group?.isFocusableInTouchMode = true
        group?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        group?.setOnTouchListener { _, _ ->
            activity?.hideKeyboard()
            activity?.currentFocus?.clearFocus()

            false
        }

        group?.post {
            group.requestFocus()
        }
    }

    open fun onTabWillBecomeSelected() {
    }
}
