package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

/**
 * Optimistic move from receivedInvites to friends, applied before the server answers.
 */
internal data class `FriendsStorage$Action$LocalAcceptRequests`(val accounts: List<AccountId>) : f_2<Either<IdFriends, NormalizedError>?>() {
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        return currentState?.left?.let { friends ->
            val set = accounts.toHashSet()
            // Accounts not found in receivedInvites are ignored.
            if (set.isNotEmpty()) {
                return Either.Left(
                    friends.copy(
                        friends = friends.friends + friends.receivedInvites.filter { it.account in set }, // adding all accepted invites requests to friends list, optimistically
                        receivedInvites = friends.receivedInvites.filter { it.account !in set }, // removing all accepted invites requests, optimistically
                    )
                )
            }
            // Empty accounts yield null here, and the elvis then keeps currentState unchanged.
            null
        } ?: currentState
    }

    override fun toString() = "LocalAcceptRequests(accounts=$accounts)"
}
