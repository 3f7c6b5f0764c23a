/*
 * Makes a pager that changes pages only from code, because touch, intercept and key handling all
 * return false. The orientation attribute read at construction sets vertical. Its setter swaps in
 * a transformer that cancels each page's sideways slide and moves the page along Y instead. Scroll
 * queries are remapped to match, since paging still runs along X underneath.
 */
package androidx.viewpager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import com.sellerex.id.R

class FlowPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RtlViewPager(context, attrs) {

    var vertical: Boolean = false
        set(value) {
            // Only a change reapplies the transformer and over-scroll mode; because the field
            // starts false, a horizontal layout keeps the base class's defaults.
            if (field != value) {
                field = value
                if (value) {
                    setPageTransformer(true, VerticalPageTransformer())
                    overScrollMode = ViewCompat.OVER_SCROLL_NEVER
                } else {
                    setPageTransformer(false, null)
                    overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS
                }
            }
        }

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.FlowPager, defStyleAttr, defStyleRes)
        try {
            // An orientation value of 1 turns on vertical mode; any other value, or a missing
            // attribute, leaves it horizontal.
            vertical = typedArray.getInteger(R.styleable.FlowPager_android_orientation, 0) == 1
        } finally {
            // Recycling in finally returns the typed array even if reading throws.
            typedArray.recycle()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (vertical) {
            false
        } else {
            super.canScrollHorizontally(direction)
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return if (vertical) {
            // Paging still moves along X, so horizontal scrollability answers vertical queries.
            super.canScrollHorizontally(direction)
        } else {
            super.canScrollVertically(direction)
        }
    }

    class VerticalPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {

            when {
                position <= -1f -> // (-Infinity,-1]
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                position < 1 -> { // (-1,1)
                    // Counteract the default slide transition
                    view.alpha = 1f

                    // At position 0.5, translationX is minus half the width, which cancels the
                    // slide, and translationY is half the height, or minus half in RTL layouts.
                    view.translationX = view.width * -position

                    val ydir = if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) -1 else 1
                    view.translationY = ydir * position * view.height
                }
                else -> // [1,+Infinity)
                    // This page is way off-screen to the right.
                    view.alpha = 0f
            }
        }
    }
}
