/*
 * Turns the register-link arrow drawable into a small square bitmap whose pixel size depends on
 * screen density.
 */
package com.sellerex.id.util

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.sellerex.id.R

/**
 * The !! throws if the resource lookup gives null; coerceAtLeast(1) keeps each side at least one
 * pixel when 12.dp truncates to zero, because a bitmap needs positive sizes.
 */
object DrawableUtil {
    /** The arrow after the register link, sized to 12dp. */
    fun getRegisterArrowBitmap(context: Context): Bitmap =
        ResourcesCompat.getDrawable(context.resources, R.drawable.register_arrow, context.theme)!!
            .toBitmap(12.dp.toInt().coerceAtLeast(1), 12.dp.toInt().coerceAtLeast(1))
}
