/*
 * Head heights, recomputed through getDp on every read.
 */
package com.sellerex.id.ui

import com.sellerex.id.util.getDp

object HeadFragments {
    val narrowHeight: Float
        get() = getDp(64)

    val wideHeight: Float
        get() = getDp(150)
}
