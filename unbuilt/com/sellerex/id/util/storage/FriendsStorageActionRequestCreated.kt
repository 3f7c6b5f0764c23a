package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriendInfo
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import java.util.Date
import xa.f_2

/**
 * Records an incoming request in receivedInvites. Non-Left states are left as they are.
 */
internal data class `FriendsStorage$Action$RequestCreated`(val account: AccountId, val name: String?, val image: ProfileImage) : f_2<Either<IdFriends, NormalizedError>?>() {
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        return currentState?.left?.let { friends ->
            Either.Left(
                friends.copy(
                    receivedInvites = friends.receivedInvites.filter { it.account != account }.plus(
                        IdFriendInfo(
                            account,
                            name,
                            image,
                            null,
                            IdRelationshipStatus.Acquaintance.RequestReceived(Date()),
                            0,
                            false,
                            emptyList()
                        )
                    )
                )
            )
        } ?: currentState
    }

    override fun toString() = "RequestCreated(account=$account, name=$name, image=$image)"
}
