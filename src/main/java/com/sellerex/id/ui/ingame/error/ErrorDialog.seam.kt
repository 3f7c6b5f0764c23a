// Seam for issue 9 (screens): only the members SupercellId calls; issue 9 writes the real dialog. Delete this file then.
package com.sellerex.id.ui.ingame.error

import android.app.Activity
import android.app.Dialog
import com.sellerex.id.util.NormalizedError

class ErrorDialog(activity: Activity, val error: NormalizedError) : Dialog(activity) {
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
