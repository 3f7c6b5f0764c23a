/*
 * Fills its drawing area with a diagonal gradient that goes from the start color to the end color
 * and back. The band's position follows the observable progress value, so a caller that animates
 * progress sweeps the band across the area.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

internal class ShimmerPainter(
    private val startColor: Color,
    private val endColor: Color
) : Painter() {
    private companion object {
        val TAN_ANGLE = tan(Math.toRadians(22.0)).toFloat()
        /**
         * These are the x and y parts of a 400-unit vector at 22 degrees, which spans the gradient
         * from its start point to its end point.
         */
        val COS_SCALED = (400f * cos(Math.toRadians(22.0)).toFloat())
        val SIN_SCALED = (400f * sin(Math.toRadians(22.0)).toFloat())
    }

    @JvmField
    val progress = mutableFloatStateOf(0f)
    private val unspecifiedSize = Size.Unspecified

    override val intrinsicSize: Size get() = unspecifiedSize

    // Draws a diagonal gradient band whose position follows the current progress.
    override fun DrawScope.onDraw() {
        // For example, a width of 100 and a height of 50 give start = 420.2 × progress. The band's
        // x then runs from -400 at progress 0 to 420.2 at progress 1.
        val start = ((size.width * 4f) + size.height * TAN_ANGLE) * progress.floatValue
        val end = start + 400f * (-1f + progress.floatValue)
        val startOffset = Offset(x = end, y = 0f)
        val endOffset = Offset(x = end + COS_SCALED, y = SIN_SCALED)
        drawRect(
            brush = Brush.linearGradient(
                listOf(startColor, endColor, startColor),
                startOffset,
                endOffset
            )
        )
    }
}
