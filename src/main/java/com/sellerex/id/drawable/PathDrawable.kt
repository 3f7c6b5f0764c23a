/*
 * Icons are defined as Paths in a 24 x 24 coordinate grid. draw maps that grid onto the current
 * bounds each time, keeping the aspect ratio and centring. The companion's factories build the
 * paths from three helpers: separate segments, connected polylines, and circles around the grid
 * centre. Most icons are white round-capped strokes; the triangles are filled.
 */
package com.sellerex.id.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** An icon drawn from a path on a 24 x 24 grid, scaled to the bounds. */
class PathDrawable(private val path: Path, color: Int, fill: Boolean) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = if (fill) Paint.Style.FILL else Paint.Style.STROKE
        // The path, not the canvas, is transformed in draw, so this width stays 2 pixels at any
        // size.
        strokeWidth = 2f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun draw(canvas: Canvas) {
        // Transforms a copy because transforming the stored path in place would compound the
        // scaling on every draw.
        val scaled = Path(path)
        // CENTER scales by the smaller ratio and centres the result. For example, 48 x 96 bounds
        // give scale 2 and a 48 x 48 icon shifted down by 24.
        scaled.transform(Matrix().apply { setRectToRect(RectF(0f, 0f, 24f, 24f), RectF(bounds), Matrix.ScaleToFit.CENTER) })
        canvas.drawPath(scaled, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Reported size in pixels when no bounds are given.
     */
    override fun getIntrinsicWidth() = 24

    override fun getIntrinsicHeight() = 24

    companion object {
        /**
         * Points are read four at a time, x1, y1, x2, y2, as separate segments, so the count must
         * be a multiple of four.
         */
        private fun lines(vararg points: Float) = Path().apply {
            for (i in points.indices step 4) {
                moveTo(points[i], points[i + 1])
                lineTo(points[i + 2], points[i + 3])
            }
        }

        /**
         * Joins consecutive x, y pairs into one open line. It needs at least one pair and an even
         * count.
         */
        private fun polyline(vararg points: Float) = Path().apply {
            moveTo(points[0], points[1])
            for (i in 2 until points.size step 2) lineTo(points[i], points[i + 1])
        }

        /**
         * A circle centred on the grid's middle point (12, 12).
         */
        private fun circle(r: Float) = Path().apply { addCircle(12f, 12f, r, Path.Direction.CW) }

        fun newCross(context: Context) = PathDrawable(lines(6f, 6f, 18f, 18f, 18f, 6f, 6f, 18f), Color.WHITE, false)
        fun newArrow(context: Context) = PathDrawable(polyline(9f, 5f, 16f, 12f, 9f, 19f), Color.WHITE, false)
        fun newBackArrow(context: Context) = PathDrawable(polyline(15f, 5f, 8f, 12f, 15f, 19f), Color.WHITE, false)
        fun newEyeIcon(context: Context) = PathDrawable(Path().apply {
            addOval(RectF(2f, 6f, 22f, 18f), Path.Direction.CW)
            addCircle(12f, 12f, 3f, Path.Direction.CW)
        }, Color.GRAY, false)
        fun newCancelUploadIcon(context: Context) = PathDrawable(circle(10f).apply { addPath(lines(8f, 8f, 16f, 16f, 16f, 8f, 8f, 16f)) }, Color.WHITE, false)
        fun newCheckmarkCircle(context: Context) = PathDrawable(circle(10f).apply { addPath(polyline(7f, 12f, 11f, 16f, 17f, 8f)) }, Color.rgb(0, 170, 80), false)
        fun newCheckmarkCircleBorder(context: Context) = PathDrawable(circle(10f), Color.rgb(0, 170, 80), false)
        /**
         * The second segment, from (12, 6) to (12, 6.5), is so short that the round caps draw it
         * as the dot above the stem.
         */
        fun newInfoButtonI(context: Context) = PathDrawable(lines(12f, 10f, 12f, 18f, 12f, 6f, 12f, 6.5f), Color.WHITE, false)
        /**
         * close plus FILL makes a solid triangle pointing up. The Top variant reuses it, and the
         * Bottom variant mirrors it to point down.
         */
        fun newInfoDialogTriangle(context: Context) = PathDrawable(polyline(4f, 18f, 12f, 6f, 20f, 18f).apply { close() }, Color.WHITE, true)
        fun newInfoDialogTriangleTop(context: Context) = newInfoDialogTriangle(context)
        fun newInfoDialogTriangleBottom(context: Context) = PathDrawable(polyline(4f, 6f, 12f, 18f, 20f, 6f).apply { close() }, Color.WHITE, true)
        fun newAddFriendsPlusSign(context: Context) = PathDrawable(lines(12f, 5f, 12f, 19f, 5f, 12f, 19f, 12f), Color.WHITE, false)
        /**
         * An open box with a diagonal from its corner arrow.
         */
        fun newExternalLink(context: Context) = PathDrawable(polyline(14f, 4f, 20f, 4f, 20f, 10f).apply {
            addPath(lines(20f, 4f, 11f, 13f))
            addPath(polyline(18f, 14f, 18f, 20f, 4f, 20f, 4f, 6f, 10f, 6f))
        }, Color.WHITE, false)
        fun newCrossProfileSelector(context: Context) = PathDrawable(lines(7f, 7f, 17f, 17f, 17f, 7f, 7f, 17f), Color.GRAY, false)
        /**
         * Four L-shaped corner brackets, one per corner of the grid.
         */
        fun newCameraViewfinder(context: Context) = PathDrawable(polyline(3f, 8f, 3f, 3f, 8f, 3f).apply {
            addPath(polyline(16f, 3f, 21f, 3f, 21f, 8f))
            addPath(polyline(21f, 16f, 21f, 21f, 16f, 21f))
            addPath(polyline(8f, 21f, 3f, 21f, 3f, 16f))
        }, Color.WHITE, false)
    }
}
