package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

internal data class `FriendsStorage$Action$RollBackRejectRequest`(val account: AccountId) : f_2<Either<IdFriends, NormalizedError>?>() {

    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        // Reverses LocalRejectRequest. The invite is appended at the end, so its position in
        // receivedInvites may change. If the account is not in strangers, nothing is restored.
        return currentState?.left?.let { friends ->
            Either.Left(
                friends.copy(
                    strangers = friends.strangers.filter { it.account != account },
                    receivedInvites = friends.receivedInvites + friends.strangers.filter { it.account == account }
                )
            )
        } ?: currentState
    }

    override fun toString() = "RollBackRejectRequest(account=$account)"
}
