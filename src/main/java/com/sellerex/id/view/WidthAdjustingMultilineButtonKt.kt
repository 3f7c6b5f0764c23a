@file:JvmName("WidthAdjustingMultilineButtonKt")

package com.sellerex.id.view

import android.text.Layout

// A line break is invalid when the line before it doesn't end with a space or a newline
internal fun anyLineHasInvalidBreak(layout: Layout): Boolean {
    // The last line is skipped because it ends with the text, not a break. Empty or single-line
    // layouts return false.
    for (i in 0 until layout.lineCount - 1) {
        val lineEnd = layout.getLineEnd(i)
        // getLineEnd is exclusive, so lineEnd - 1 is the line's last character.
        if (layout.text[lineEnd - 1] != ' ' && layout.text[lineEnd - 1] != '\n') {
            return true
        }
    }
    return false
}

internal fun getMaxLineWidth(layout: Layout): Float =
    (0 until layout.lineCount).map { layout.getLineWidth(it) }.maxOrNull() ?: 0f
