/*
 * Append-and-style extensions for SpannableStringBuilder: each records the builder's length before
 * appending, so spans cover only the newly added text, and each returns the builder for chaining.
 */
package com.sellerex.id.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

fun SpannableStringBuilder.appendText(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {
    val start = length
    append(text)
    // With "ab" already present and "cd" appended, the span covers the range 2 to 4.
    setSpan(what, start, length, flags)
    return this
}

fun SpannableStringBuilder.appendText(text: CharSequence, vararg what: Pair<Any, Int>): SpannableStringBuilder {
    val start = length
    append(text)
    what.forEach {
        setSpan(it.first, start, length, it.second)
    }
    return this
}

fun SpannableStringBuilder.appendText(text: CharSequence, typeface: Typeface?, color: Int?): SpannableStringBuilder {
    // A null typeface or color adds no span, so with both null the text is appended unstyled.
    val spans = listOfNotNull(
            typeface?.let { CustomTypefaceSpan(it) },
            color?.let { ForegroundColorSpan(it) }
    ).map { it to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE }

    val start = length
    append(text)
    spans.forEach {
        setSpan(it.first, start, length, it.second)
    }
    return this
}
