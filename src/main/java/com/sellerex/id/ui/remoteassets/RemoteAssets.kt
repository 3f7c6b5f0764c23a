package com.sellerex.id.ui.remoteassets

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.SupercellId

/*
 * Texts and images of the SDK's views come by key from the asset cache. A view remembers the key
 * it waits for in a tag, so an answer for an older key is dropped.
 */

/**
 * Shows the text of the key. A replacement `name to value` fills `{name}`; a plain value fills the
 * numbered placeholder of its place (`{1}`, `{2}`, ...).
 */
fun TextView.setTextKey(key: String, vararg replacements: Any) {
    setTextKey(key, replacements.withIndex().associate { (index, replacement) ->
        if (replacement is Pair<*, *>) replacement.first.toString() to replacement.second else (index + 1).toString() to replacement
    })
}

fun TextView.setTextKey(key: String, replacements: Map<String, Any?>) {
    setTag(R.id.remote_text_key, key)
    SupercellId.sharedServices.localAssets.getString(key) { value ->
        if (getTag(R.id.remote_text_key) != key) return@getString
        val text = SpannableStringBuilder(value)
        replacements.forEach { (name, value) ->
            val replacement = value as? CharSequence ?: value.toString()
            val token = "{$name}"
            var start = text.indexOf(token)
            while (start >= 0) {
                text.replace(start, start + token.length, replacement)
                start = text.indexOf(token, start + replacement.length)
            }
        }
        this.text = text
    }
}

/** Shows the text of the key, with the parts between `**` marks in bold. */
fun TextView.setTextKeyBoldReplacements(key: String) {
    setTag(R.id.remote_text_key, key)
    SupercellId.sharedServices.localAssets.getString(key) { value ->
        if (getTag(R.id.remote_text_key) != key) return@getString
        val text = SpannableStringBuilder()
        value.split("**").forEachIndexed { index, part ->
            if (index % 2 == 1) {
                text.append(part, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                text.append(part)
            }
        }
        this.text = text
    }
}

/** Drops the key being waited for, so its text no longer replaces what the view shows. */
fun TextView.clearPendingTextKey() {
    setTag(R.id.remote_text_key, null)
}

/** Shows the image of the key. */
fun ImageView.setSrcKey(key: String) {
    setTag(R.id.remote_src_key, key)
    SupercellId.sharedServices.localAssets.getDrawable(key) { drawable ->
        if (getTag(R.id.remote_src_key) == key && drawable != null) setImageDrawable(drawable)
    }
}

/** Shows the image of the first of the keys that the cache holds. */
fun ImageView.setSrcKeys(keys: List<String>) {
    val first = keys.firstOrNull() ?: return
    setTag(R.id.remote_src_key, first)
    fun next(index: Int) {
        val key = keys.getOrNull(index) ?: return
        SupercellId.sharedServices.localAssets.getDrawable(key) { drawable ->
            if (getTag(R.id.remote_src_key) != first) return@getDrawable
            if (drawable != null) setImageDrawable(drawable) else next(index + 1)
        }
    }
    next(0)
}
