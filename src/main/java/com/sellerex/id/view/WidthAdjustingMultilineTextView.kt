package com.sellerex.id.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.sellerex.id.util.dp
import kotlin.math.ceil

/*
 * This class adjusts the size of the textView's text in such a way that:
 * 1) The textView can have a width of WRAP_CONTENT, i.e. with an AT_MOST width
 *    it shrinks to the width of its widest line.
 * 2) The text decreases its size (down to a minimum) while it has more lines than
 *    allowed or a line is broken in the middle of a word.
 */
class WidthAdjustingMultilineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Set on the first setText call and never replaced. Both setText and the non-shrinking measure
     * path return to this size.
     */
    private var originalTextSize: Float? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widthMode != MeasureSpec.UNSPECIFIED && lineCount > 1) {
            // Adjust the size so that the text fits into the maximal amount of lines
            // and no line is broken in the middle of a word.
            // E.g. if "Walking" gets wrapped as "Walk|ing" (here | is the line break),
            // the text size is decreased until the line breaks fall on spaces only.
            // This is done only when we know how wide the textView can be, i.e. when
            // MeasureSpec.UNSPECIFIED is not used
            var textSize = textSize
            val minTextSize = 10.dp // Minimal text size not to make the text totally unreadable
            // The loop shrinks the text while it has more lines than maxLines or a line breaks
            // mid-word. A null layout counts as having no bad break. Each step is one pixel, not
            // one dp as in the button.
            while (textSize > minTextSize && (lineCount > TextViewCompat.getMaxLines(this) || layout.let { it != null && anyLineHasInvalidBreak(it) })) {
                textSize -= 1.0f
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // Measure again so that lineCount and layout reflect the new size before the loop
                // condition is checked.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            // If update to text size doesn't happen, restore the original size
            originalTextSize?.also {
                // Without this, a size shrunk in an earlier pass would stay when this pass is
                // UNSPECIFIED or fits on one line.
                if (textSize != it) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }

        // This "if" emulates WRAP_CONTENT if an at-most width is provided.
        // View resizes only if lineCount > 1, i.e. if there is still room for optimization
        if (widthMode == MeasureSpec.AT_MOST && lineCount > 1) {
            val currentLayout = layout
            if (currentLayout != null) {
                // Rounding up keeps the widest line from wrapping again at a narrower whole-pixel
                // width.
                val maxLineWidth = ceil(getMaxLineWidth(currentLayout)).toInt() + compoundPaddingLeft
                val calculatedWidth = maxLineWidth + compoundPaddingRight
                val newWidth = MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.AT_MOST)
                super.onMeasure(newWidth, heightMeasureSpec)
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (originalTextSize == null) {
            originalTextSize = textSize
        }
        // Restore the original size before the new text is measured
        originalTextSize?.also {
            if (textSize != it) {
                // The size is restored before super.setText so the new text is laid out at the
                // original size, not one shrunk for the previous text.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
        }

        super.setText(text, type)
    }
}
