package com.sellerex.id.ui.ingamechat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.remoteassets.setTextKey

/**
 * The chat of a feed in a window at the given frame (pixels) over the game; tapping its title opens
 * the feed in the full UI.
 */
class EmbeddedIngameChatDialog(
    private val activity: Activity,
    val feedId: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
) : Dialog(activity, R.style.SupercellIdPopupDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_embedded_chat)
        window?.attributes = window?.attributes?.also {
            it.gravity = Gravity.TOP or Gravity.START
            it.x = x
            it.y = y
            it.width = width
            it.height = height
        }
        findViewById<TextView>(R.id.title).apply {
            setTextKey("ingame_chat_title")
            setOnClickListener {
                dismiss()
                SupercellId.presentChat(activity, feedId)
            }
        }
    }
}
