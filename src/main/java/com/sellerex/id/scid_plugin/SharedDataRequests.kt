package com.sellerex.id.scid_plugin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.util.UUID

private const val EXTRA_KEY = "key"
private const val EXTRA_SENDER = "sender"
private const val EXTRA_VALUE = "value"

/**
 * Asks packageName's SharedDataBroadcastReceiver for the value stored under key. The other app
 * answers through the "sender" PendingIntent, which broadcasts back to this app only, and an
 * app that is not whitelisted or whose signature does not match expectedSignature is not asked.
 */
internal fun Context.requestAsync(key: String, packageName: String, expectedSignature: String?): Deferred<String> {
    val deferred = CompletableDeferred<Any?>()
    if (expectedSignature == null || !validatePackage(packageName, expectedSignature)) {
        deferred.completeExceptionally(SecurityException("$packageName is not a trusted package"))
        return deferred.then { it as String }
    }
    val action = "${this.packageName}.id.shareddata.reply.${UUID.randomUUID()}"
    val sender = PendingIntent.getBroadcast(
        this, 0, Intent(action).setPackage(this.packageName),
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
    )
    ContextCompat.registerReceiver(
        applicationContext, PendingResultReceiver(sender, deferred, packageName),
        IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED
    )
    sendBroadcast(
        Intent().setClassName(packageName, SharedDataBroadcastReceiver::class.java.name)
            .putExtra(EXTRA_KEY, key)
            .putExtra(EXTRA_SENDER, sender)
    )
    return deferred.then { it as String }
}

/**
 * The answer of SharedDataBroadcastReceiver: the value stored under key, or an empty value when
 * the key is null (the sender was not allowed) or nothing is stored.
 */
internal fun onReceiveTask(packageName: String, context: Context, key: String?, sender: PendingIntent) {
    val value = key?.let { SharedDataStorage.getInstance(context).getString(it) }
    sender.send(context, 0, Intent().putExtra(EXTRA_VALUE, value ?: ""))
}

/**
 * Completes the request this PendingIntent was made for with the value packageName sent back.
 */
internal fun PendingIntent.collectResult(deferred: CompletableDeferred<Any?>, packageName: String, reply: Intent) {
    cancel()
    val value = reply.getStringExtra(EXTRA_VALUE)
    if (value != null) {
        deferred.complete(value)
    } else {
        deferred.completeExceptionally(IllegalStateException("No shared data in the reply of $packageName"))
    }
}
