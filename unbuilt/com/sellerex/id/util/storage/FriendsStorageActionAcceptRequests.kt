package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdPublicProfile
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import xa.f_2

/**
 * Reconciles the optimistic accept: profiles are the confirmed accepts, and failedRequests are
 * rolled back.
 */
internal data class `FriendsStorage$Action$AcceptRequests`(
    val profiles: List<IdPublicProfile>,
    val failedRequests: List<AccountId>
) : f_2<Either<IdFriends, NormalizedError>?>() {
    override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
        // With nothing to apply, the same state instance is returned.
        if (profiles.isEmpty() && failedRequests.isEmpty()) return currentState

        currentState?.left?.let { friends ->
            val successful = profiles.mapNotNull { it.account.scid }.toHashSet()
            return Either.Left(
                friends.copy(
                    friends = friends.friends
                        .filter { it.account !in successful && it.account !in failedRequests } // removing failed requests from possible previous rollbacks, and also removing the successful requests that are already in friends list
                        .plus(profiles.mapNotNull { it.toFriendInfo }), // adding the newly accepted requests
                    receivedInvites = friends.receivedInvites.filter { it.account !in successful } // removing the newly accepted invites requests
                        .plus(friends.friends.filter { it.account in failedRequests }) // adding the failed friends requests (previously)
                )
            )
        } ?: return currentState
    }

    override fun toString() = "AcceptRequests(profiles=$profiles, failedRequests=$failedRequests)"
}
