/*
 * Fills the shared confirm-dialog layout with the mute-invites texts and wires its two buttons.
 * Both buttons close the dialog, but only OK calls SupercellId.setNotificationsAllowed with false
 * for the activity the dialog was built with.
 */
package com.sellerex.id.ui.ingame.muteinvites

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.remoteassets.setTextKey

/** Asks whether to mute invites; muting turns the SDK's notifications off for this activity. */
class MuteInvitesDialog(private val activity: Activity) : Dialog(activity, R.style.SupercellIdPopupDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_confirm_dialog)
        findViewById<TextView>(R.id.dialogTitleTextView).setTextKey("mute_invites_title")
        findViewById<TextView>(R.id.dialogTextTextView).setTextKey("mute_invites_text")
        findViewById<TextView>(R.id.okButton).apply {
            setTextKey("mute_invites_btn")
            setOnClickListener {
                // Closing the dialog any other way, such as with back, skips this call and leaves
                // notifications as they were.
                SupercellId.setNotificationsAllowed(activity, false)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.cancelButton).apply {
            setTextKey("mute_invites_cancel_btn")
            setOnClickListener { dismiss() }
        }
    }
}
