package com.sellerex.id.util.storage

import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

/**
 * Removes the account from every list. sentInvitesToAppAccount is matched by appAccount, and all
 * other lists are matched by scid.
 */
internal data class `FriendsStorage$Action$Remove`(val account: IdSocialAccount) : f_2<Either<IdFriends, NormalizedError>?>() {
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        return currentState?.left?.let { friends ->
            Either.Left(
                friends.copy(
                    friends = friends.friends.filter { it.account != account.scid },
                    sentInvites = friends.sentInvites.filter { it.account != account.scid },
                    sentInvitesToAppAccount = friends.sentInvitesToAppAccount.filter { it.account != account.appAccount },
                    receivedInvites = friends.receivedInvites.filter { it.account != account.scid },
                    strangers = friends.strangers.filter { it.account != account.scid }
                )
            )
        } ?: currentState
    }

    override fun toString() = "Remove(account=$account)"
}
