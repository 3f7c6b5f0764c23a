package com.sellerex.id.util

import com.sellerex.id.scid_plugin.then
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred

/**
 * Shares one in-flight promise per key: callers asking while a request runs get the same promise,
 * and the next call after it settles starts a new one. A null result fails the promise.
 */
class PromiseCache<K, V>(private val producer: (K) -> Deferred<V?>) {
    private val pending = ConcurrentHashMap<K, Deferred<V>>()

    fun get(key: K): Deferred<V> = synchronized(pending) {
        pending[key]?.takeIf { !it.isCompleted } ?: producer(key).then { it ?: throw NullPointerException("no value for $key") }
            .also { pending[key] = it }
    }
}
