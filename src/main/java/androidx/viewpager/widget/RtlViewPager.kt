package androidx.viewpager.widget

import android.content.Context
import android.util.AttributeSet

/** The view pager of the SDK's pagers; FlowPager builds on it. */
open class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
