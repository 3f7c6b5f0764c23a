package com.sellerex.id.util

import android.util.Log

/** A lazy value whose initializer may throw: a failure gives null, and is tried again on the next read. */
fun <T> safeLazy(initializer: () -> T): Lazy<T?> = object : Lazy<T?> {
    private var result: T? = null

    override val value: T?
        get() = result ?: synchronized(this) {
            result ?: try {
                initializer().also { result = it }
            } catch (e: Exception) {
                Log.w("safeLazy", "initializer failed", e)
                null
            }
        }

    override fun isInitialized() = result != null
}
