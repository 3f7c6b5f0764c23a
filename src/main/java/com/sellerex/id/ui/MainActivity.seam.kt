// Seam for issue 9 (screens): only the members SupercellId calls; issue 9 writes the real activity. Delete this file then.
package com.sellerex.id.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sellerex.id.PresentationInfo

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentInstance = this
    }

    override fun onDestroy() {
        if (currentInstance === this) currentInstance = null
        super.onDestroy()
    }

    fun finishWithAnimation() = finish()

    fun reset(animated: Boolean) = Unit

    companion object {
        var currentInstance: MainActivity? = null
            private set

        fun getIntent(context: Context, presentationInfo: PresentationInfo?): Intent =
            Intent(context, MainActivity::class.java).putExtra("presentationInfo", presentationInfo)
    }
}
