package com.sellerex.id.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Posts the block to the main thread, from the main thread too: a storage's first state reaches a
 * fragment that subscribes in onAttach after its view exists.
 */
fun runInMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

// resolve with the value of this promise, or fail with a TimeoutException if it has not resolved within timeoutMillis
fun <V> Deferred<V>.failAfter(timeoutMillis: Long): Deferred<V> =
    GlobalScope.async(Dispatchers.Unconfined) {
        val result = withTimeoutOrNull(timeoutMillis) { Result.success(await()) }
        (result ?: throw TimeoutException("no result in $timeoutMillis ms")).getOrThrow()
    }
