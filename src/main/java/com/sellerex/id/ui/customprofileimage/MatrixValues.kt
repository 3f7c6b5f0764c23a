package com.sellerex.id.ui.customprofileimage

import android.graphics.Matrix
import android.view.View

/* The crop screen reads its image matrix as its nine values. */

internal fun getValues(matrix: Matrix): FloatArray = FloatArray(9).also { matrix.getValues(it) }

/** The scale along x; the crop keeps x and y scales equal. */
internal fun getScale(values: FloatArray): Float = values[Matrix.MSCALE_X]

internal fun getX(values: FloatArray): Float = values[Matrix.MTRANS_X]

internal fun getY(values: FloatArray): Float = values[Matrix.MTRANS_Y]

/** The view's centre in its parent. */
internal fun View.centerX(): Float = x + width / 2f

internal fun View.centerY(): Float = y + height / 2f
