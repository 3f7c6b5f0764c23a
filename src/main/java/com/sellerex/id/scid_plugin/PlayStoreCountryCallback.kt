package com.sellerex.id.scid_plugin

interface PlayStoreCountryCallback {
    /**
     * The country is null when the billing config has none.
     */
    fun onCountryRetrieved(country: String?)
    fun onError(errorMessage: String)
}
