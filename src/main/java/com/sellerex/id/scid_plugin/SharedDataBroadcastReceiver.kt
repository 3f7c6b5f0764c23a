/*
 * Answers shared-data requests that arrive as broadcasts carrying a sender PendingIntent and an
 * optional key. The key is passed on only when the sender's creator package has a whitelist entry
 * and its signing certificate matches that entry. If the creator package is unknown, or the
 * whitelist fails to load, the PendingIntent is sent back with no data.
 */
package com.sellerex.id.scid_plugin

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist

class SharedDataBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val senderPendingIntent: PendingIntent? = intent.getParcelableExtra("sender")
            if (senderPendingIntent != null) {
                val key = intent.getStringExtra("key")
                val packageName = senderPendingIntent.creatorPackage
                if (packageName == null) {
                    senderPendingIntent.send()
                } else {
                    SharedDataWhitelist.getInstance(context).whitelist
                        .success { whitelist ->
                            val expectedSignature = whitelist[packageName]
                            // allowedKey is null when the package has no whitelist entry or its
                            // signature does not match, so onReceiveTask gets no key in that case.
                            val allowedKey = key?.takeIf {
                                expectedSignature != null && context.validatePackage(packageName, expectedSignature)
                            }
                            onReceiveTask(packageName, context, allowedKey, senderPendingIntent)
                        }
                        .fail { senderPendingIntent.send() }
                }
            }
        } catch (e: Exception) {
        }
    }
}
