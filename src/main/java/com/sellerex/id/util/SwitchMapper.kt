/*
 * Delivers only the result of the most recently submitted Deferred: each call to next overwrites
 * latest, and both callbacks compare their own promise against it, so results and failures of
 * superseded requests are dropped.
 */
package com.sellerex.id.util

import com.sellerex.id.scid_plugin.subscribeUiWith
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class SwitchMapper<in T>(
    val onSuccess: (T) -> Unit,
    val onFail: (Exception) -> Unit
) {

    @JvmField
    var latest: Deferred<*>? = null

    fun next(promise: Deferred<T>) {
        latest = promise
        // The mapper is passed into the callbacks rather than captured, and latest is checked by
        // identity against this exact promise.
        promise.subscribeUiWith(this,
            { mapper, value -> if (mapper.latest === promise) mapper.onSuccess(value) },
            { mapper, e -> if (mapper.latest === promise) mapper.onFail(e) })
    }

    fun delayedNext(delayMillis: Long, block: () -> Deferred<T>) {
        // Registers the delayed job as latest at once, so a newer call made during the delay
        // supersedes it.
        next(GlobalScope.async {
            delay(delayMillis)
            block().await()
        })
    }

}
