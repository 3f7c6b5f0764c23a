/*
 * Fills the bounds with half-transparent black but leaves a circular hole, centred and as wide as
 * the shorter side, through which the content below stays visible.
 */
package com.sellerex.id.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The crop screen's mask: a dim fill with a clear circle as large as the bounds allow. */
class HoleDrawable : Drawable() {
    /**
     * ARGB 0x80000000 is black with alpha 128 of 255.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80000000.toInt() }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val path = Path().apply {
            // With EVEN_ODD, the area covered by both the rectangle and the circle counts twice
            // and is left unfilled, which cuts the hole.
            fillType = Path.FillType.EVEN_ODD
            addRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), Path.Direction.CW)
            // The radius is half the shorter side. For example, 300 x 200 bounds give radius 100,
            // touching the top and bottom.
            addCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/**
 * Gives a new HoleDrawable, attached to PathDrawable's companion so it is created like the other
 * icons.
 */
fun PathDrawable.Companion.newHole(context: Context): Drawable = HoleDrawable()
