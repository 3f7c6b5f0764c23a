/*
 * A plain Dialog that shows a NormalizedError over any activity and, when created, logs an
 * analytics view named after the error's ingame key. While the dialog is started it is held in
 * currentInstance. onStop clears that reference only if this dialog is still the one held.
 */
package com.sellerex.id.ui.ingame.error

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.sellerex.id.R
import com.sellerex.id.SupercellId
import com.sellerex.id.ui.remoteassets.setTextKey
import com.sellerex.id.util.NormalizedError

/** An error popup over the game's own activity: title, text and an OK button. */
class ErrorDialog(activity: Activity, val error: NormalizedError) : Dialog(activity, R.style.SupercellIdPopupDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_error_dialog)
        SupercellId.sharedServices.analytics.trackViewEntry("error_${error.ingameKey}")
        findViewById<TextView>(R.id.errorTitleTextView).setTextKey(error.titleKey)
        // The text replacement is passed as a format argument only when it is not null; otherwise
        // no argument is passed.
        findViewById<TextView>(R.id.errorTextTextView).setTextKey(error.textKey, *listOfNotNull(error.textReplacement).toTypedArray())
        findViewById<TextView>(R.id.errorOkButton).apply {
            // A blank button key falls back to the generic error button text.
            setTextKey(this@ErrorDialog.error.buttonKey.takeUnless { it.isBlank() } ?: "api_error_generic_btn")
            setOnClickListener { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        currentInstance = this
    }

    override fun onStop() {
        if (currentInstance === this) currentInstance = null
        super.onStop()
    }

    companion object {
        var currentInstance: ErrorDialog? = null
            private set
    }
}
