package com.sellerex.id.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import com.sellerex.id.util.dp
import kotlin.math.ceil

/*
 * This class adjusts the size of the button's text in such a way that:
 * 1) The button can have a width of WRAP_CONTENT, i.e. with an AT_MOST width
 *    it shrinks to the width of its widest line.
 * 2) Line breaks are accepted only after a space character,
 *    otherwise the text decreases its size (down to a minimum) until
 *    no line is broken in the middle of a word.
 */
class WidthAdjustingMultilineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Set by the first setTextSize call, or before the first shrink in onMeasure if that comes
     * earlier, and never replaced after that. setText reapplies it so new
     * text starts from this size rather than the size shrunk for the previous text.
     */
    private var originalTextSize: Float? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass builds the layout and lineCount that the checks below read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widthMode != MeasureSpec.UNSPECIFIED && lineCount > 1) {
            // Adjust the size so that no line is broken in the middle of a word.
            // E.g. if "Walking" gets wrapped as "Walk|ing" (here | is the line break),
            // the text size is decreased until the line breaks fall on spaces only.
            // This is done only when we know how wide the button can be, i.e. when
            // MeasureSpec.UNSPECIFIED is not used
            if (originalTextSize == null) {
                originalTextSize = textSize
            }
            var textSize = textSize
            val minTextSize = 10.dp // Minimal text size not to make the text totally unreadable
            // The size drops by one dp per pass, and each pass costs a full measure. For example,
            // going from 16dp down to the 10dp floor takes at most 6 passes.
            val step = 1.dp
            // The risk here is that we reach minTextSize and then have
            // a button which has to be wrapped with line break in the middle of a word.
            while (textSize > minTextSize && lineCount > 1) {
                val currentLayout = layout
                // A null layout ends the loop, and so does a text whose breaks all fall after
                // spaces.
                if (currentLayout != null && anyLineHasInvalidBreak(currentLayout)) {
                    // Invalid line break is still present, continue decreasing the text size
                    textSize -= step
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    // Measure again so that lineCount and layout reflect the new size before the
                    // next check.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                } else {
                    break
                }
            }
        }

        // This "if" emulates WRAP_CONTENT if an at-most width is provided.
        // View resizes only if lineCount > 1, i.e. if there is still room for optimization
        if (widthMode == MeasureSpec.AT_MOST && lineCount > 1) {
            val currentLayout = layout
            if (currentLayout != null) {
                // Rounding up keeps the widest line from wrapping again at a narrower whole-pixel
                // width. For example, a 120.3px line with 8px padding on each side gives 137.
                val maxLineWidth = ceil(getMaxLineWidth(currentLayout)).toInt() + compoundPaddingLeft
                val calculatedWidth = maxLineWidth + compoundPaddingRight
                val newWidth = MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.AT_MOST)
                super.onMeasure(newWidth, heightMeasureSpec)
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        originalTextSize?.let {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        // After super, textSize is in pixels whatever unit was passed, so the saved value can be
        // reapplied with COMPLEX_UNIT_PX.
        super.setTextSize(unit, size)

        if (originalTextSize == null) {
            originalTextSize = textSize
        }
    }
}
