/*
 * Computes a value on first read and keeps it behind a soft reference, so the garbage collector
 * may drop it under memory pressure and the next read calls fetch again.
 */
package com.sellerex.id.util

import java.lang.ref.SoftReference

class SoftLazy<out T>(val fetch: () -> T) {

    private var _value: SoftReference<T>? = null

    val value: T
        get() {
            val ref = this._value
            // Both the reference and its referent can be missing (never fetched, or cleared);
            // either way fall through and refetch. A fetch that returns null is never cached and
            // runs on every read.
            if (ref != null) {
                val element = ref.get()
                if (element != null) {
                    return element
                }
            }

            return fetch().also { _value = SoftReference(it) }
        }

}
