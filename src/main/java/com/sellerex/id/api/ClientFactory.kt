/*
 * Builds the OkHttp client used for web sockets, with a 10-second connect timeout and 10-second
 * pings.
 */
package com.sellerex.id.api

import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

internal object ClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .pingInterval(10, TimeUnit.SECONDS)
            .build()
    }
}
