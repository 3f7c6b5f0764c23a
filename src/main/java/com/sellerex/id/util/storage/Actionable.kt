/*
 * Maps a possibly absent current state to the next state.
 */
package com.sellerex.id.util.storage

interface Actionable<T> : (T?) -> T? {
    override operator fun invoke(currentState: T?): T?
}
