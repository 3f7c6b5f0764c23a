/*
 * Draws a rounded rectangle whose paint carries a shadow layer of the same colour, so one
 * drawRoundRect paints both the shape and its blurred, downward-shifted shadow. addDropShadow
 * places this drawable beneath a view's existing background.
 */
package com.sellerex.id.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.sellerex.id.util.OneDp

/** A blurred shadow of a rounded rectangle the size of the bounds, moved down by `dy`. */
class DropShadowDrawable(color: Int, private val blur: Float, private val dy: Float, private val cornerRadius: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        setShadowLayer(blur, 0f, dy, color)
    }

    override fun draw(canvas: Canvas) {
        // Insets by the blur radius on every side so the blur fits inside the bounds. For example,
        // 100 x 40 bounds with blur 8 give an 84 x 24 rectangle. dy shifts the shadow but adds no
        // inset.
        val rect = RectF(bounds).apply { inset(blur, blur) }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /**
         * Defaults in pixels, each a dp count scaled by OneDp.value.
         */
        val DEFAULT_CORNER_RADIUS = 12 * OneDp.value
        val DEFAULT_BLUR = 8 * OneDp.value
        val DEFAULT_D_Y = 2 * OneDp.value
    }
}

/** Puts a drop shadow under the view's background. */
fun View.addDropShadow(color: Int, blur: Float, dy: Float, cornerRadius: Float) {
    val shadow = DropShadowDrawable(color, blur, dy, cornerRadius)
    // With no background, the shadow alone becomes the background. Otherwise the LayerDrawable
    // draws the shadow first, so it sits under the old background.
    background = background?.let { LayerDrawable(arrayOf(shadow, it)) } ?: shadow
}
