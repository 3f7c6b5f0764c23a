/*
 * Hosts a multi-page flow in a FlowPager whose pages come from the subclass's factory list, and
 * keeps a HeadFragment in the same fragment manager in step with paging. While pages scroll, the
 * head's step comes from the page being scrolled toward if it supplies one, or else from the
 * head's own mapping of the fractional pager position. On selection, a page is told it is about to
 * be shown. The nested HeadFragment dims every title but the current step and drives a phase
 * indicator. BackStackEntry sizes the head area from the space left by the content.
 */
package com.sellerex.id.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.viewpager.widget.FlowPager
import androidx.viewpager.widget.ViewPager
import com.sellerex.id.R
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.getDp
import com.sellerex.id.view.FlowPhaseIndicator
import kotlin.math.max
import kotlin.math.roundToInt

@Suppress("unused")
abstract class FlowFragment : BaseFragment() {
    /**
     * Matches both the head container id and the type. It is null when no such fragment is
     * attached or this fragment has no fragment manager.
     */
    private val headFragment: HeadFragment?
        get() = fragmentManager?.fragments?.find { fragment ->
            fragment.id == R.id.head && fragment is HeadFragment
        } as HeadFragment?

    abstract val fragments: Array<() -> FlowPageFragment>

    /**
     * Hides the keyboard when nothing has focus or when the predicate does not return true for the
     * focused view. With no predicate, it always hides.
     */
    fun hideKeyboardUnless(predicate: ((View) -> Boolean)? = null) {
        val currentFocus = activity?.currentFocus
        if (currentFocus == null || predicate?.invoke(currentFocus) != true) {
            activity?.hideKeyboard()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val pagerAdapter = FlowPageAdapter(childFragmentManager, fragments)

        requireView().findViewById<FlowPager>(R.id.flowPager).apply {
            adapter = pagerAdapter

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Targets the page being scrolled toward. For example, position 1 with offset
                    // 0.4 gives 2, and offset 0 stays at 1.
                    var tabPosition: Int = position
                    tabPosition += when {
                        positionOffset == 0f -> 0
                        positionOffset > 0f -> 1
                        else -> -1
                    }
                    val flowPageFragment = pagerAdapter.getCachedFragment(tabPosition)
                    // The fallback chain is the target page's own step, then the head's mapping of
                    // the fractional position, then 0. For example, 1.4 maps to round(0.4) = 0.
                    val headProgress = flowPageFragment?.headProgress
                            ?: headFragment?.getProgress(position + positionOffset)
                            ?: 0

                    headFragment?.setProgress(headProgress)
                }

                override fun onPageSelected(position: Int) {
                    // Pages the adapter has not cached yet get no selection hook.
                    val flowPageFragment = pagerAdapter.getCachedFragment(position) ?: return
                    flowPageFragment.onTabWillBecomeSelected()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so the flow keeps its state.
        retainInstance = true
    }


    override fun onDestroy() {
        // No predicate is passed, so the keyboard is hidden whenever the flow is destroyed.
        hideKeyboardUnless()

        super.onDestroy()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val flowPager = requireView().findViewById<FlowPager>(R.id.flowPager)

        // Staying on the first page fires no page change, so the head is reset to step 0 and the
        // first page's hook is called here.
        if (flowPager.currentItem == 0) {
            headFragment?.setProgress(0)
            ((flowPager.adapter as? FlowPageAdapter)?.getItem(0) as? FlowPageFragment)?.onTabWillBecomeSelected()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_flow, container, false)
    }

    open fun moveToNext() {
        val flowPager: FlowPager? = requireView().findViewById(R.id.flowPager)
        // Advances one page. When the pager is not found, the safe call assigns nothing.
        flowPager?.currentItem = (flowPager?.currentItem ?: 0) + 1
    }

    /**
     * Shows two or three step titles, given as text keys, above a phase indicator. Its progress is
     * an index into those titles.
     */
    class HeadFragment : BaseFragment() {
        companion object {
            private const val TITLE0 = "title0"
            private const val TITLE1 = "title1"
            private const val TITLE2 = "title2"
            private const val CLAMP_POSITION = "clampPosition"

            @JvmStatic
            fun newInstance(title0: String, title1: String, title2: String?, clampPosition: Boolean = true): HeadFragment {
                val fragment = HeadFragment()

                (fragment.arguments ?: Bundle()).apply {
                    putString(TITLE0, title0)
                    putString(TITLE1, title1)
                    putString(TITLE2, title2)
                    putBoolean(CLAMP_POSITION, clampPosition)
                    fragment.arguments = this
                }

                return fragment
            }
        }

        private var titleViews: List<TextView> = listOf()

        fun getProgress(position: Float): Int {
            // This is the highest step index, kept at least 1. For example, 3 titles give 2, and 2
            // titles also give 1.
            val max = max(1f, (titleViews.size - 1).toFloat())

            // Pager position 1 maps to step 0. For example, 2.6 becomes 1.6, which rounds to 2.
            // Clamping keeps the result in 0..max; without it, position 0 yields -1.
            return if (arguments?.getBoolean(CLAMP_POSITION) == true) {
                val progress = position - 1f
                when {
                    progress < 0f -> 0f
                    progress > max -> max
                    else -> progress
                }
            } else {
                position - 1f
            }.roundToInt()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = inflater.inflate(R.layout.fragment_flow_head, container, false)

            val title0 = arguments?.getString(TITLE0)
            val title1 = arguments?.getString(TITLE1)
            val title2 = arguments?.getString(TITLE2)

            // Without a third title, the middle view is removed. titleViews then holds views 0 and
            // 2, so title1's text goes into the flowProgressTitle2 view.
            if (title2 == null) {
                view.findViewById<TextView>(R.id.flowProgressTitle1)?.apply {
                    (parent as? ViewGroup)?.removeView(this)
                }
            }

            titleViews = listOfNotNull(
                    view.findViewById(R.id.flowProgressTitle0),
                    view.findViewById(R.id.flowProgressTitle1),
                    view.findViewById(R.id.flowProgressTitle2))

            // Indices with no view are skipped, and null strings leave the layout text in place.
            listOf(title0, title1, title2).forEachIndexed { index, string ->
                titleViews.getOrNull(index)?.apply {
                    string?.let { setTextKey(it) }
                }
            }

            return view
        }

        override fun onDestroyView() {
            super.onDestroyView()

            // This drops references to the destroyed views. Later progress calls then see an empty
            // list and a max of 1.
            titleViews = listOf()
        }
        @SuppressLint("ClickableViewAccessibility")
        @CallSuper
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Touching the head clears any focus. Returning false leaves the touch unconsumed.
            view.setOnTouchListener {  _, _ ->
                activity?.currentFocus?.clearFocus()

                false
            }
        }

        fun setProgress(progress: Int) {
            // For example, with 3 titles and progress 1, title 1 is opaque, the rest are at half
            // alpha, and the bar gets 0.5. requireView means this must run while the view exists.
            val max = max(1f, (titleViews.size - 1).toFloat())

            titleViews.forEachIndexed { index, textView ->
                textView.alpha = if (progress == index) {
                    1f
                } else {
                    0.5f
                }
            }

            val flowProgressBar = requireView().findViewById<FlowPhaseIndicator>(R.id.flowProgressBar)

            flowProgressBar?.setProgress(progress / max)
        }
    }

    abstract class BackStackEntry : BackStack.Entry() {
        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int): Int {
            // At density 1, content of 800 gives 390, which is above 20% (160), so the result is
            // 160. Content of 450 gives 40, so the result is the minimum of 70. If 20% falls below
            // the minimum, the minimum wins because it is checked first. topInset is added
            // afterward.
            val contentHeight = (contentAreaHeight - topInset - bottomInset).toFloat()
            val headHeight = contentHeight - getDp(410)
            val minHeight = getDp(70)
            val maxHeight = contentHeight * 0.2f

            return when {
                headHeight < minHeight -> minHeight
                headHeight > maxHeight -> maxHeight
                else -> headHeight
            }.roundToInt() + topInset
        }

        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int): Int {
            // At density 1, width 520 gives 140, which is inside 100..180 and is kept. startInset
            // is added after clamping.
            val headWidth = contentAreaWidth - startInset - endInset - getDp(380)
            val minWidth = getDp(100)
            val maxWidth = getDp(180)

            return when {
                headWidth < minWidth -> minWidth
                headWidth > maxWidth -> maxWidth
                else -> headWidth
            }.roundToInt() + startInset
        }

        override fun headFragmentClass(mainActivity: MainActivity) = HeadFragment::class.java

        override fun headFragmentTag(mainActivity: MainActivity): String {
            // Joins the body fragment tag and the head class with "$", so heads of different
            // bodies get distinct tags.
            return "${this.getBodyFragmentTag()}\$${headFragmentClass(mainActivity)}"
        }

        abstract override fun newHeadFragment(mainActivity: MainActivity): BaseFragment
    }
}
