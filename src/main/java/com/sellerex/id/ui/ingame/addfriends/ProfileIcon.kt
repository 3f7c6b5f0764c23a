package com.sellerex.id.ui.ingame.addfriends

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.sellerex.id.util.dp
import kotlin.math.roundToInt

/** Puts the icon (24dp; the game's app icon, larger, for a logged-out player) before the text. */
fun TextView.setProfileIcon(drawable: Drawable?, isAppIcon: Boolean) {
    val size = (if (isAppIcon) 32 else 24).dp.roundToInt()
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawablesRelative(drawable, null, null, null)
    compoundDrawablePadding = 8.dp.roundToInt()
}
