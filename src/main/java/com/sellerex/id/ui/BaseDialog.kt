package com.sellerex.id.ui

import android.app.Activity
import android.app.Dialog
import com.sellerex.id.SupercellId

/**
 * Dialog that reports its start and stop to [SupercellId] as a window client.
 */
open class BaseDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    /**
     * Start is reported after super and stop before super, so the reports bracket the dialog's
     * started period.
     */
    override fun onStart() {
        super.onStart()
        SupercellId.onWindowClientStart()
    }

    override fun onStop() {
        SupercellId.onWindowClientStop()
        super.onStop()
    }
}
