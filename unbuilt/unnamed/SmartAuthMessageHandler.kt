/*
 * Answers Flutter BasicMessageChannel messages for SMS retrieval and phone-number hints. caseIndex
 * fixes which operation each handler instance runs against the shared SmartAuthController. Cases
 * 1, 2 and the default store a ReplyCallback in plugin.callback and reply later. Cases 0, 3 and 4
 * reply at once with a one-element list, or with ErrorMapper output on failure. Starting case 1 or
 * 2 first unregisters both receivers, so the plugin holds at most one of them after either case.
 */
package unnamed

import android.content.IntentFilter

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.internal.auth_api.zbap
import com.google.android.gms.internal.auth_api_phone.zzab

import fman.ge.smart_auth.SmartAuthPlugin.ConsentBroadcastReceiver
import fman.ge.smart_auth.SmartAuthPlugin.SmsBroadcastReceiver

import io.flutter.plugin.common.BasicMessageChannel

class SmartAuthMessageHandler(val plugin: SmartAuthController, val caseIndex: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (caseIndex) {
            0 -> {
                // A thrown exception is turned into a reply by ErrorMapper instead of propagating
                // to the channel.
                val result = runCatching { plugin.queryResult() }.fold({ listOf<Any?>(it) }, { ErrorMapper.map(it) })
                reply.reply(result)
            }
            1 -> {
                val callback = ReplyCallback(reply, 1)
                val smsReceiver = plugin.smsReceiver
                if (smsReceiver != null) {
                    plugin.unregister(smsReceiver)
                    plugin.smsReceiver = null
                }
                val consentReceiver = plugin.consentReceiver
                if (consentReceiver != null) {
                    plugin.unregister(consentReceiver)
                    plugin.consentReceiver = null
                }
                // Overwrites any earlier callback; the reply is deferred.
                plugin.callback = callback
                plugin.smsReceiver = SmsBroadcastReceiver(plugin)
                val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                // Only senders holding the given permission can deliver to this receiver.
                ReceiverCompat.registerReceiver(plugin.mContext, plugin.smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 2)
                zzab(plugin.mContext).startSmsRetriever()
            }
            2 -> {
                // A message that is not a list with a String first throws before any receiver
                // state changes.
                val senderPhoneNumber = (message as List<*>)[0] as String
                val callback = ReplyCallback(reply, 2)
                val smsReceiver = plugin.smsReceiver
                if (smsReceiver != null) {
                    plugin.unregister(smsReceiver)
                    plugin.smsReceiver = null
                }
                val consentReceiver = plugin.consentReceiver
                if (consentReceiver != null) {
                    plugin.unregister(consentReceiver)
                    plugin.consentReceiver = null
                }
                plugin.callback = callback
                // Listens for the same action as case 1, but through ConsentBroadcastReceiver.
                plugin.consentReceiver = ConsentBroadcastReceiver(plugin)
                val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                ReceiverCompat.registerReceiver(plugin.mContext, plugin.consentReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, 2)
                zzab(plugin.mContext).startSmsUserConsent(senderPhoneNumber)
            }
            3 -> {
                val result = runCatching {
                    val smsReceiver = plugin.smsReceiver
                    if (smsReceiver != null) {
                        plugin.unregister(smsReceiver)
                        plugin.smsReceiver = null
                    }
                }.fold({ listOf<Any?>(null) }, { ErrorMapper.map(it) })
                reply.reply(result)
            }
            4 -> {
                val result = runCatching {
                    val consentReceiver = plugin.consentReceiver
                    if (consentReceiver != null) {
                        plugin.unregister(consentReceiver)
                        plugin.consentReceiver = null
                    }
                }.fold({ listOf<Any?>(null) }, { ErrorMapper.map(it) })
                reply.reply(result)
            }
            else -> {
                val callback = ReplyCallback(reply, 0)
                plugin.callback = callback
                val hintRequest = GetPhoneNumberHintIntentRequest(0)
                // Success goes to a TaskListener on the plugin, and failure to the stored
                // callback.
                zbap(plugin.mContext, SignInConfig()).getPhoneNumberHintIntent(hintRequest)
                    .addOnSuccessListener(ListenerAdapter(TaskListener(plugin, 0), 24))
                    .addOnFailureListener(ListenerAdapter(callback, 25))
            }
        }
    }
}
