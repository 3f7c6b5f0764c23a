package com.sellerex.id.util

object EmailUtil {
    /** Puts zero-width spaces after '@' and '.', so a long address breaks there. */
    fun toLineBreakHintsFormattedEmail(email: String): String =
        email.replace("@", "@\u200B").replace(".", ".\u200B")
}
