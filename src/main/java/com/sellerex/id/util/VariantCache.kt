/*
 * Serves values by key through callbacks, keeping fetched results behind soft references and
 * merging concurrent requests for one key into a single fetch. A miss queues the caller in
 * receivers and starts fetch with a FetchCallback, which caches the result and then drains that
 * key's queue.
 */
package com.sellerex.id.util

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class VariantCache <T> (
        private val fetch : (key: String, completion: (result : T) -> Unit) -> Unit
) {
    private val internalCache   = ConcurrentHashMap<String, SoftReference<T>>()
    private val receivers       = LinkedHashMap<String, MutableList<(result: T) -> Unit>>()

    fun callReceivers(key: String, value: T) {
        synchronized(receivers) {
            receivers[key]?.forEach { it.invoke(value) }
            receivers.remove(key)
        }
    }

    /**
     * A hit answers on the caller's thread without locking; a value the garbage collector has
     * cleared counts as a miss and is fetched again.
     */
    fun get(key: String, callback: (result: T) -> Unit) {
        internalCache[key]?.get()?.let {
            callback(it)
            return
        }

        synchronized(receivers) {
            if (receivers.containsKey(key))
                receivers[key]?.add(callback)
            else {
                receivers[key] = mutableListOf(callback)
                // A synchronous completion re-enters the lock on this same thread, which JVM
                // monitors allow.
                fetch(
                        key,
                        FetchCallback(WeakReference(internalCache), key, this)
                )
            }
        }
    }

    fun clear() = internalCache.clear()

    class FetchCallback <T> (
            private val internalCache: WeakReference<ConcurrentHashMap<String, SoftReference<T>>>,
            private val key: String,
            private val cacheContainer: VariantCache<T>
    ) : (T) -> Unit {
        override fun invoke(result: T) {
            internalCache.get()?.set(key, SoftReference(result))
            cacheContainer.callReceivers(key, result)
        }
    }
}
