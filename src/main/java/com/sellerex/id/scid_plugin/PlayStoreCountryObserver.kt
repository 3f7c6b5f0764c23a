/*
 * Looks up the Play Store billing country once, at construction, and reports it through a
 * PlayStoreCountryCallback. init checks that the Play Store package is installed and enabled,
 * builds a BillingClient and connects. When setup succeeds, queryBillingConfig requests the
 * billing config and passes on its country code, after which disconnect ends the connection and
 * clears billingClient. A missing store, a thrown exception and a non-zero response code are each
 * reported through callback.onError instead.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import android.content.pm.PackageManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams

class PlayStoreCountryObserver(
    private val context: Context,
    private val callback: PlayStoreCountryCallback,
) {
    companion object {
        private const val GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending"
    }

    private var billingClient: BillingClient? = null

    init {
        if (isPlayStoreInstalled(context)) {
            try {
                val me = BillingClient.newBuilder(context)
                    .enablePendingPurchases()
                    .setListener { _, _ -> }
                    .build()
                billingClient = me

                me.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // A response code of 0 is treated as success; any other code is reported
                        // with the library's debug message.
                        if (billingResult.responseCode == 0) {
                            queryBillingConfig(callback)
                        } else {
                            callback.onError("Failed to set up billingClient: ${billingResult.debugMessage}")
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        // nop
                    }
                })
            } catch (e: Exception) {
                callback.onError("ScidPlugin: Failed to get app store country $e")
            }
        } else {
            callback.onError("ScidPlugin: Can't retrieve AppStore country as Google play store is not installed")
        }
    }

    private fun isPlayStoreInstalled(context: Context): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(GOOGLE_PLAY_STORE_PACKAGE, 0)
            // A disabled store package or a null applicationInfo counts as not installed.
            packageInfo.applicationInfo?.enabled ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun queryBillingConfig(callback: PlayStoreCountryCallback) {
        val billingClient = this.billingClient
        // If disconnect already cleared the client, the query is skipped and the callback hears
        // nothing.
        if (billingClient != null) {
            val listener = { billingResult: BillingResult, billingConfigResponseData: BillingConfig? ->
                if (billingResult.responseCode == 0) {
                    // The country code is passed through unchanged, including null when no config
                    // came back.
                    callback.onCountryRetrieved(billingConfigResponseData?.countryCode)
                    disconnect()
                } else {
                    callback.onError("Failed to retrieve billing config: ${billingResult.debugMessage}")
                }
            }
            billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), listener)
        }
    }

    fun disconnect() {
        try {
            // Errors from endConnection are swallowed so that the field is cleared regardless.
            billingClient?.endConnection()
        } catch (_: Throwable) {
            // ignore any error on termination
        }
        billingClient = null
    }
}
