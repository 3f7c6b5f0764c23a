package com.sellerex.id.util.storage

import com.sellerex.id.model.IdFriends
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

internal data class `FriendsStorage$Action$ResetTo`(val friends: IdFriends) : f_2<Either<IdFriends, NormalizedError>?>() {
    /**
     * Ignores the current state, including any error, and uses the server list as a whole.
     */
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?) = Either.Left(friends)

    override fun toString() = "ResetTo(friends=$friends)"
}
