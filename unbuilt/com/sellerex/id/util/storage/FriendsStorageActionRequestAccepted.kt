package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import java.util.Date
import xa.f_2

internal data class `FriendsStorage$Action$RequestAccepted`(val account: AccountId) : f_2<Either<IdFriends, NormalizedError>?>() {
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        currentState?.left?.let { friends ->
            val receivedInvite = friends.sentInvites.find { it.account == account } ?: return currentState
            return Either.Left(
                friends.copy(
                    sentInvites = friends.sentInvites.filter { it.account != account },
                    friends = friends.friends
                        .plus(
                            receivedInvite.copy(
                                relationshipStatus = IdRelationshipStatus.Acquaintance.Friends(Date())
                            )
                        )
                )
            )
        } ?: return currentState
    }

    override fun toString() = "RequestAccepted(account=$account)"
}
