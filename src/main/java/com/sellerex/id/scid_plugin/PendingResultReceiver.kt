/*
 * Hands each received broadcast intent to collectResult on the held PendingIntent, together with
 * the shared deferred and package name. The work runs in GlobalScope, so onReceive returns without
 * waiting for it.
 */
package com.sellerex.id.scid_plugin

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PendingResultReceiver constructor(
        private val pendingIntent: PendingIntent,
        private val deferred: CompletableDeferred<Any?>,
        private val packageName: String) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        GlobalScope.launch { pendingIntent.collectResult(deferred, packageName, intent) }
    }
}
