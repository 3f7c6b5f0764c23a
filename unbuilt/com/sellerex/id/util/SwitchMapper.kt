package com.sellerex.id.util

import nh.async
import nh.delay
import nh.l1_2
import nh.q2_2
import wa.o2_2
import wa.p2_2

class SwitchMapper<in T>(
    val onSuccess: (T) -> Unit,
    val onFail: (Exception) -> Unit
) {

    @JvmField
    var latest: l1_2? = null

    fun next(promise: l1_2) {
        // Only the most recent promise is kept in latest.
        latest = promise
        promise.subscribeUiWith(this, o2_2(promise), p2_2(promise))
    }

    /**
     * Waits delayMillis before building the promise, then passes it through next like any other.
     */
    fun delayedNext(delayMillis: Long, block: () -> l1_2) {
        next(q2_2.async {
            delay(delayMillis)
            block().await()
        })
    }

}
