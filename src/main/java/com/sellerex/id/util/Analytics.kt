package com.sellerex.id.util

import android.util.Log

/** Records the UI's views and clicks in the log, tagged by the game. */
class Analytics internal constructor(private val services: IdServices) {

    private fun track(event: String) {
        Log.i("IdAnalytics", "${services.configuration.game}: $event")
    }

    fun trackViewEntry(view: String) = track("view $view")

    fun trackPageView(page: String) = track("page $page")

    fun trackClick(view: String, button: String) = track("click $view/$button")
}
