package com.sellerex.id.util

import android.app.Activity
import android.content.Context
import com.sellerex.id.SupercellId
import com.sellerex.id.api.EventApiClient
import com.sellerex.id.scid_plugin.success

/**
 * Notifications the game passes in by token: the player's permission, and each token acknowledged
 * to the event API. The real-time channel's notifications join here.
 */
class NotificationQueue internal constructor(private val eventApi: EventApiClient) {

    private val pending = mutableListOf<String>()

    private fun preferences() = SupercellId.weakContext?.get()?.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

    val notificationsAllowed: Boolean
        get() = preferences()?.getBoolean("notificationsAllowed", true) ?: true

    fun setNotificationsAllowed(activity: Activity, allowed: Boolean) {
        preferences()?.edit()?.putBoolean("notificationsAllowed", allowed)?.apply()
    }

    /** Acknowledges the token as received; a failed acknowledgement keeps it pending. */
    fun handleNotification(activity: Activity, notificationToken: String) {
        if (!notificationsAllowed) return
        synchronized(pending) { pending += notificationToken }
        eventApi.setAcknowledged("received", notificationToken) success {
            synchronized(pending) { pending -= notificationToken }
        }
    }

    /** Tokens handed in and not yet acknowledged. */
    val pendingTokens: List<String>
        get() = synchronized(pending) { pending.toList() }

    fun clear() {
        synchronized(pending) { pending.clear() }
    }
}
