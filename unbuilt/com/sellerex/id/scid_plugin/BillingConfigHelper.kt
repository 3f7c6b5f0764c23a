/*
 * Looks up the user's Play Billing country code through a one-shot billing connection. getCountry
 * builds a client and connects, a successful setup triggers the billing-config query, and the
 * country or any failure goes to the caller's callback, after which the client is ended and
 * cleared. The client field is the only shared state, and calling getCountry again before
 * completion replaces it.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams

class BillingConfigHelper(private val context: Context) {

    /**
     * Holds a client only from getCountry until the query finishes, and is null otherwise, so
     * queryBillingConfig does nothing and never calls back when it is null.
     */
    private var billingClient: BillingClient? = null

    interface BillingConfigCallback {
        /**
         * The country is null when the returned config is null.
         */
        fun onCountryRetrieved(country: String?)
        fun onError(errorMessage: String)
    }

    private fun initializeBillingClient(callback: BillingConfigCallback) {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { _, _ -> }
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Queries only after setup reports OK, because the config call needs a
                    // connected client.
                    queryBillingConfig(callback)
                } else {
                    callback.onError("Failed to set up billing: ${billingResult.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                callback.onError("Billing service disconnected")
            }
        })
    }

    internal fun queryBillingConfig(callback: BillingConfigCallback) {
        val params = GetBillingConfigParams.newBuilder().build()
        billingClient?.getBillingConfigAsync(params) { billingResult, config ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                callback.onCountryRetrieved(config?.countryCode)
            } else {
                callback.onError("Failed to retrieve billing config: ${billingResult.debugMessage}")
            }
            // Runs on success and failure alike, so every lookup ends its own connection.
            disconnectBillingClient()
        }
    }

    private fun disconnectBillingClient() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Each call starts a fresh client and connection.
     */
    fun getCountry(callback: BillingConfigCallback) {
        initializeBillingClient(callback)
    }
}
