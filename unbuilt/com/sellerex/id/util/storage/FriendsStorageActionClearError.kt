package com.sellerex.id.util.storage

import com.sellerex.id.model.IdFriends
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

/**
 * Clears an error state, other states are kept
 */
internal object `FriendsStorage$Action$ClearError` : f_2<Either<IdFriends, NormalizedError>?>() {
    /**
     * Turning an error into null means no cached list exists, so the next getFriends fetches.
     */
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?) =
        if (currentState is Either.Right<IdFriends, NormalizedError>) null else currentState
}
