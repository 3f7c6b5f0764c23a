package com.sellerex.id.util.storage

import com.sellerex.id.model.IdFriends
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

internal data class `FriendsStorage$Action$SetError`(val exception: NormalizedError) : f_2<Either<IdFriends, NormalizedError>?>() {
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        // Replaces any list, so the next getFriends finds no cached left value and fetches.
        return Either.Right(exception)
    }

    override fun toString() = "SetError(exception=$exception)"
}
