package com.sellerex.id.ui

import android.content.res.Resources

/** The answer of a dialog with two choices. */
enum class Decision { POSITIVE, NEGATIVE }

/** Told when a popup of MainActivity closes (MainActivity.registerDialogDismissListener). */
interface DialogDismissListener {
    fun dialogDismissed(dialog: BaseDialogFragment)
}

fun Resources.isTabletInLandscape(): Boolean = isLandscape && isSortOfATablet
