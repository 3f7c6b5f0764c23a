package com.sellerex.id.util.storage

/**
 * Computes the next state from the current one, which is null before any state exists.
 */
interface Actionable<T> {
    operator fun invoke(currentState: T?): T
}
