package com.sellerex.id.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/** Runs the block at once on the main thread, or posts it there from any other thread. */
fun runInMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}

// resolve with the value of this promise, or fail with a TimeoutException if it has not resolved within timeoutMillis
fun <V> Deferred<V>.failAfter(timeoutMillis: Long): Deferred<V> =
    GlobalScope.async(Dispatchers.Unconfined) {
        val result = withTimeoutOrNull(timeoutMillis) { Result.success(await()) }
        (result ?: throw TimeoutException("no result in $timeoutMillis ms")).getOrThrow()
    }
