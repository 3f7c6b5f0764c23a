package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

internal data class `FriendsStorage$Action$LocalRejectRequest`(val account: AccountId) : f_2<Either<IdFriends, NormalizedError>?>() {

    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        // The invite is parked in strangers rather than dropped, so RollBackRejectRequest can
        // restore it. An account not in receivedInvites moves nothing.
        return currentState?.left?.let { friends ->
            Either.Left(
                friends.copy(
                    receivedInvites = friends.receivedInvites.filter { it.account != account },
                    strangers = friends.strangers + friends.receivedInvites.filter { it.account == account }
                )
            )
        } ?: currentState
    }

    override fun toString() = "LocalRejectRequest(account=$account)"
}
