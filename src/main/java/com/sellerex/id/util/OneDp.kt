package com.sellerex.id.util

import android.content.res.Resources
import android.util.TypedValue

/** The size of one density-independent pixel in pixels, set at setup. */
object OneDp {
    var value: Float = 1f
        private set

    fun init(resources: Resources) {
        value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    }
}
