/*
 * Draws the whole view in the track color, then a fill from the left edge whose width is the view
 * width times progress; setProgress clamps the value and requests a redraw.
 */
package com.sellerex.id.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sellerex.id.R

/** A bar filled to the progress (0 to 1) of a flow's steps. */
class FlowPhaseIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.gray91) }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.text_green) }

    var progress: Float = 0f
        private set

    fun setProgress(progress: Float) {
        // Clamping keeps the fill inside the view: 1.4 becomes 1 (full width) and -0.2 becomes 0
        // (no fill); 0.5 on a 200 px view fills to x = 100.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is drawn first so the fill paints over it.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
        canvas.drawRect(0f, 0f, width * progress, height.toFloat(), fillPaint)
    }
}
