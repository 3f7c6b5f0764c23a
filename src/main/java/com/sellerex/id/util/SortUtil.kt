/*
 * Comparator helper that sorts null or empty strings after non-empty ones.
 */
package com.sellerex.id.util

fun emptyStringsLast(text1: String?, text2: String?): Int {
    val e1 = text1.isNullOrEmpty()
    val e2 = text2.isNullOrEmpty()

    // ("a", "") gives -1 and ("", "a") gives 1; two non-empty strings give 0, so order among them
    // needs a further comparator.
    return when {
        !e1 && e2 -> -1
        e1 && !e2 -> 1
        else -> 0
    }
}
