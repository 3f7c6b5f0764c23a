/*
 * Keeps the friends state, either an IdFriends value or a NormalizedError, and changes it only by
 * passing Action reducers to action. It also tells registered listeners about public-profile
 * changes on the main thread. Server work goes through SupercellId.sharedServices.socialApi:
 * accepting and rejecting apply an optimistic local Action first, then confirm it on success or
 * roll it back on failure. getFriends serves the stored list while it is younger than
 * localCacheLifetimeInMillis; otherwise it asks getFriendsCache, whose producer resets the state
 * and stamps lastUpdate. The friendRequest and friendRemoved event methods apply a reducer, may
 * adjust the received-invites badge, and broadcast the new relationship status.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.IdFriend
import com.sellerex.id.SupercellId
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdPublicProfile
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.util.Either
import com.sellerex.id.util.NormalizedError
import com.sellerex.id.util.PromiseCache
import com.sellerex.id.scid_plugin.fail
import com.sellerex.id.util.runInMainThread
import com.sellerex.id.scid_plugin.success
import com.sellerex.id.scid_plugin.then
import java.util.Date
import com.sellerex.id.model.IdFriendInfo
import java.util.WeakHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * A null state means nothing is loaded; ClearError also returns to null. Every reducer except
 * ResetTo, SetError and ClearError leaves a null or error state unchanged.
 */
internal class FriendsStorage : Storage<Either<IdFriends, NormalizedError>?>() {
    /**
     * getFriends asks this cache for only one fixed key, so every refresh it triggers runs
     * getFriendsRefresh.
     */
    private var getFriendsCache = PromiseCache<String, IdFriends> { getFriendsRefresh() }

    /**
     * Set only by getProfileInfo. While it is null, friendRemoved and friendRequestAccepted skip
     * it and only touch the stored state.
     */
    private var idFriends: IdFriendsStorage? = null

    /**
     * Zero, the start value and what expireCache writes, makes shouldRefreshFromServer true at any
     * realistic clock time.
     */
    private var lastUpdate = 0L

    // The validity of the friend's data is limited and we should check it on the server after the time
    var localCacheLifetimeInMillis = 10000L

    private val publicProfileChangedListeners = WeakHashMap<PublicProfileChangedListener, Int>()

    /**
     * The comparison is strict. With a 10000 ms lifetime and lastUpdate = 1000000: at 1009000,
     * 999000 > 1000000 is false, so the cache is used; at 1011000, 1001000 > 1000000 is true, so a
     * refresh happens.
     */
    private val shouldRefreshFromServer: Boolean
        get() = System.currentTimeMillis() - localCacheLifetimeInMillis > lastUpdate

    /**
     * Picks the returned profile whose scid equals account; if the server returns none that
     * matches, first throws.
     */
    fun acceptRequest(account: AccountId) =
        acceptRequests(listOf(account)).then { profiles -> profiles.first { it.account.scid == account } }

    /**
     * Example with received invites A and B, accepting [A]. LocalAcceptRequests first moves A from
     * receivedInvites to friends. On success, AcceptRequests(profiles, []) swaps that entry for
     * the server's version. On failure, AcceptRequests([], [A]) takes A out of friends and appends
     * it to receivedInvites again.
     */
    fun acceptRequests(accounts: List<AccountId>) : Deferred<List<IdPublicProfile>> {
        action(Action.LocalAcceptRequests(accounts))

        val promise = SupercellId.sharedServices.socialApi.acceptFriendRequest(accounts)
        promise.success { action(Action.AcceptRequests(it, emptyList())) }
        // A failed accept moves the requests back to the received invites
        promise.fail { action(Action.AcceptRequests(emptyList(), accounts)) }
        return promise
    }

    /**
     * The WeakHashMap is used as a weak set, and the value 0 is never read. A listener held
     * nowhere else can drop out of notifications.
     */
    fun addPublicProfileChangedListener(listener: PublicProfileChangedListener) {
        synchronized(publicProfileChangedListeners) {
            publicProfileChangedListeners.put(listener, 0)
        }
    }

    /**
     * Nothing changes locally until the server succeeds. friendRequestRejected then removes the
     * account from every list and broadcasts Strangers.
     */
    fun cancelRequest(account: IdSocialAccount): Deferred<IdRelationshipStatus.Strangers> {
        val promise = SupercellId.sharedServices.socialApi.cancelFriendRequest(account)
        promise.success { friendRequestRejected(account) }
        return promise
    }

    /**
     * Unlike acceptRequest, this matches on whole IdSocialAccount equality, not on scid.
     */
    fun createRequest(account: IdSocialAccount, sourceUrl: String? = null) =
        createRequests(listOf(account), sourceUrl)
            .then { profiles -> profiles.first { it.account == account } }

    fun createRequests(
        accounts: List<IdSocialAccount>,
        sourceUrl: String? = null
    ): Deferred<List<IdPublicProfile>> {
        // The stored friends state is not changed here; only listeners receive the returned
        // profiles.
        val promise = SupercellId.sharedServices.socialApi.createFriendRequest(accounts, sourceUrl)
        promise.success { updatePublicProfiles(it) }
        return promise
    }

    /**
     * An account whose scid is null still goes through Remove and the broadcast, but leaves
     * idFriends untouched.
     */
    fun friendRemoved(account: IdSocialAccount) {
        action(Action.Remove(account))
        account.scid?.let { idFriends?.remove(it) }

        updatePublicProfiles(listOf(account), IdRelationshipStatus.Strangers)
    }

    /**
     * RequestAccepted looks the account up in sentInvites, not receivedInvites. If nothing
     * matches, the state stays the same, but idFriends and the listeners are still updated.
     */
    fun friendRequestAccepted(idFriend: IdFriend) {
        action(Action.RequestAccepted(idFriend.accountId))
        idFriends?.add(listOf(idFriend))

        updatePublicProfiles(
            listOf(IdSocialAccount.Scid(idFriend.accountId)),
            IdRelationshipStatus.Acquaintance.Friends(Date())
        )
    }

    fun friendRequestCancelled(account: IdSocialAccount) {
        action(Action.Remove(account))

        // The badge drops by one even when no matching invite was in the stored state.
        SupercellId.sharedServices.notificationBadge.addReceivedInvites(-1)
        updatePublicProfiles(listOf(account), IdRelationshipStatus.Strangers)
    }

    fun friendRequestCreated(account: AccountId, name: String?, image: ProfileImage) {
        // RequestCreated replaces any earlier invite from the same account, so the list has no
        // duplicate. The badge below still rises by one on every call.
        action(Action.RequestCreated(account, name, image))

        SupercellId.sharedServices.notificationBadge.addReceivedInvites(1)
        updatePublicProfiles(
            listOf(IdSocialAccount.Scid(account)),
            IdRelationshipStatus.Acquaintance.RequestReceived(Date())
        )
    }

    fun friendRequestRejected(account: IdSocialAccount) {
        action(Action.Remove(account))
        updatePublicProfiles(listOf(account), IdRelationshipStatus.Strangers)
    }

    /**
     * Uses the stored list only when one is loaded and still fresh. An error state or a null state
     * has no left value, so it always goes to the cache and the server.
     */
    fun getFriends(): Deferred<IdFriends> {
        val idFriends = state?.left
        val promise = if (!shouldRefreshFromServer && idFriends != null) {
            CompletableDeferred(idFriends)
        } else {
            getFriendsCache.get("") // here, getting friends can be called from multiple places, caching is used
        }

        return promise
    }

    /**
     * On success the state is reset before lastUpdate is stamped. On failure the error state
     * leaves getFriends with no left value, so the next call fetches again. The cast only widens
     * the result to the nullable type the cache's producer returns.
     */
    private fun getFriendsRefresh(): Deferred<IdFriends?> {
        val promise = SupercellId.sharedServices.socialApi.getFriends()
        promise.success {
            action(Action.ResetTo(it))
            lastUpdate = System.currentTimeMillis()
        }
        promise.fail {
            action(Action.SetError(NormalizedError(it)))
        }

        @Suppress("UNCHECKED_CAST")
        return promise as Deferred<IdFriends?>
    }

    fun getProfile(account: IdSocialAccount): Deferred<IdPublicProfile> {
        val promise = SupercellId.sharedServices.socialApi.getProfile(account)

        // Only listeners hear about the fetched profile; the stored friends lists are not touched.
        return promise.success { updatePublicProfiles(listOf(it)) }
    }

    fun getProfileInfo(
        onChanges: (List<IdFriend>) -> Unit
    ): Deferred<List<IdFriend>> {
        // Each call replaces idFriends with a new IdFriendsStorage. From then on, only the newest
        // instance gets the removals and additions from friendRemoved and friendRequestAccepted.
        return IdFriendsStorage(onChanges).also { idFriends = it }.getProfileInfo()
    }

    fun getProfileWithProfileId(profileId: String): Deferred<IdPublicProfile> {
        val promise = SupercellId.sharedServices.socialApi.getProfileWithProfileId(profileId)

        // Same flow as getProfile, but the profile is looked up by profileId.
        return promise.success { updatePublicProfiles(listOf(it)) }
    }

    fun removeFriend(account: AccountId): Deferred<Unit> {
        val promise = SupercellId.sharedServices.socialApi.removeFriend(account)
        // No optimistic step: the local removal and the Strangers broadcast happen only after the
        // server confirms.
        promise.success { friendRemoved(IdSocialAccount.Scid(account)) }

        return promise
    }

    fun rejectRequest(account: AccountId): Deferred<Unit> {
        // Optimistically moves the invite to strangers. Success then removes the account from
        // every list through friendRequestRejected, and failure moves it back with
        // RollBackRejectRequest.
        action(Action.LocalRejectRequest(account))

        val promise = SupercellId.sharedServices.socialApi.rejectFriendRequest(account)
        promise.success { friendRequestRejected(IdSocialAccount.Scid(account)) }
        promise.fail { action(Action.RollBackRejectRequest(account)) }
        return promise
    }

    /**
     * Only forces the next getFriends call to the server; the stored state stays readable until
     * that refresh resets it.
     */
    fun expireCache() {
        lastUpdate = 0
    }

    /**
     * Runs on the main thread and holds the listener lock while calling out. Profiles form the
     * outer loop, so listener X gets profile 1, then listener Y gets profile 1, before anyone gets
     * profile 2.
     */
    fun updatePublicProfiles(profiles: List<IdPublicProfile>) {
        runInMainThread {
            synchronized(publicProfileChangedListeners) {
                val listeners = publicProfileChangedListeners.keys
                profiles.forEach { profile ->
                    listeners.forEach {
                        it.publicProfileChanged(profile)
                    }
                }
            }
        }
    }

    /**
     * Same delivery order and locking as the profile overload, but it sends an account with the
     * relationship status the caller has already decided.
     */
    fun updatePublicProfiles(
        accounts: List<IdSocialAccount>,
        relationship: IdRelationshipStatus
    ) {
        runInMainThread {
            synchronized(publicProfileChangedListeners) {
                val listeners = publicProfileChangedListeners.keys
                accounts.forEach { account ->
                    listeners.forEach {
                        it.publicProfileChanged(account, relationship)
                    }
                }
            }
        }
    }

    /**
     * Implementations receive either a full profile or just an account with its new relationship,
     * depending on which updatePublicProfiles overload ran.
     */
    internal interface PublicProfileChangedListener {
        fun publicProfileChanged(profile: IdPublicProfile)

        fun publicProfileChanged(
            account: IdSocialAccount,
            relationship: IdRelationshipStatus
        )
    }

    /** State reducers passed to [action]. */
    sealed class Action : (Either<IdFriends, NormalizedError>?) -> Either<IdFriends, NormalizedError>? {
        /**
         * Confirms or rolls back a LocalAcceptRequests. profiles are the accepted entries returned
         * by the server, and failedRequests are accounts whose acceptance failed.
         */
        data class AcceptRequests(
            val profiles: List<IdPublicProfile>,
            val failedRequests: List<AccountId>
        ) : Action() {
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
                // An empty result with no failures leaves everything as it is, including the
                // optimistic entries.
                if (profiles.isEmpty() && failedRequests.isEmpty()) return currentState

                // Example with optimistic friends [F, A], successful [A] and failed []. friends
                // becomes [F, A'], where A' is A's new friend info. With failed [A] instead,
                // friends becomes [F] and A's old entry is appended to receivedInvites with its
                // earlier relationshipStatus.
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

        /**
         * Clears an error state, other states are kept
         */
        object ClearError : Action() {
            /**
             * Only an error state becomes null; a loaded list or a null state is returned as it
             * is.
             */
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?) =
                if (currentState is Either.Right<IdFriends, NormalizedError>) null else currentState
        }

        /**
         * Moves every received invite whose account is in accounts to the end of friends, before
         * the server has answered.
         */
        data class LocalAcceptRequests(val accounts: List<AccountId>) : Action() {
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
                return currentState?.left?.let { friends ->
                    val set = accounts.toHashSet()
                    if (set.isNotEmpty()) {
                        return Either.Left(
                            friends.copy(
                                friends = friends.friends + friends.receivedInvites.filter { it.account in set }, // adding all accepted invites requests to friends list, optimistically
                                receivedInvites = friends.receivedInvites.filter { it.account !in set }, // removing all accepted invites requests, optimistically
                            )
                        )
                    }
                    // Returning null from the let falls through the elvis, so an empty accounts
                    // list leaves the state unchanged rather than clearing it.
                    null
                } ?: currentState
            }

            override fun toString() = "LocalAcceptRequests(accounts=$accounts)"
        }

        data class LocalRejectRequest(val account: AccountId) : Action() {

            /**
             * Moves the matching received invite to the end of strangers; if none matches, only a
             * copy with equal lists is returned.
             */
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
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

        data class Remove(val account: IdSocialAccount) : Action() {
            /**
             * The scid is matched against friends, sentInvites, receivedInvites and strangers. The
             * appAccount is matched only against sentInvitesToAppAccount.
             */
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

        data class RequestAccepted(val account: AccountId) : Action() {
            /**
             * Finds the account in sentInvites, appends it to friends with status Friends dated
             * now, and drops it from sentInvites. With no match, the state is returned unchanged.
             */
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

        data class RequestCreated(val account: AccountId, val name: String?, val image: ProfileImage) : Action() {
            /**
             * The new entry goes to the end of receivedInvites with status RequestReceived dated
             * now, after any older entry for the account has been filtered out.
             */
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

        data class ResetTo(val friends: IdFriends) : Action() {
            /**
             * Ignores the current state, so a stored error is replaced as well.
             */
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?) = Either.Left<IdFriends, NormalizedError>(friends)

            override fun toString() = "ResetTo(friends=$friends)"
        }

        data class RollBackRejectRequest(val account: AccountId) : Action() {

            /**
             * Undoes LocalRejectRequest: every strangers entry with this account is appended back
             * to receivedInvites.
             */
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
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

        data class SetError(val exception: NormalizedError) : Action() {
            /**
             * Replaces even a loaded friends list. getFriends then has no left value and always
             * asks the server until a ResetTo succeeds.
             */
            override fun invoke(currentState: Either<IdFriends, NormalizedError>?): Either<IdFriends, NormalizedError>? {
                return Either.Right(exception)
            }

            override fun toString() = "SetError(exception=$exception)"
        }
    }

}
