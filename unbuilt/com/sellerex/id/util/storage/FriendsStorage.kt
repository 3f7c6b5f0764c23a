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
import com.sellerex.id.util.fail
import com.sellerex.id.util.runInMainThread
import com.sellerex.id.util.success
import com.sellerex.id.util.then
import java.util.Date
import java.util.WeakHashMap
import nh.e0_2
import nh.l1_2

/**
 * State is Left with the friends lists, Right with the last load error, or null when nothing is
 * loaded.
 */
internal class FriendsStorage : Storage<Either<IdFriends, NormalizedError>?>() {
    /**
     * Every lookup uses the single key "", so the whole friends list shares one cache entry.
     */
    private var getFriendsCache = PromiseCache<String, IdFriends> { getFriendsRefresh() }

    private var idFriends: IdFriendsStorage? = null

    /**
     * Zero means never loaded, so shouldRefreshFromServer is true until the first successful
     * fetch.
     */
    private var lastUpdate = 0L

    // The validity of the friend's data is limited and we should check it on the server after the time
    var localCacheLifetimeInMillis = 10000L

    /**
     * Used as a weak set, and the Int value is ignored. A listener is dropped once nothing else
     * references it, so callers must keep their own reference.
     */
    private val publicProfileChangedListeners = WeakHashMap<PublicProfileChangedListener, Int>()

    /**
     * Example: with a lifetime of 10000 and lastUpdate 1000, the list is still fresh at 11000 and
     * stale from 11001.
     */
    private val shouldRefreshFromServer: Boolean
        get() = System.currentTimeMillis() - localCacheLifetimeInMillis > lastUpdate

    fun acceptRequest(account: AccountId) =
        acceptRequests(listOf(account)).then { profiles -> profiles.first { it.account.scid == account } }

    fun acceptRequests(accounts: List<AccountId>) : l1_2<List<IdPublicProfile>> {
        // The requests move to friends before the server call. Success reconciles them, and
        // failure puts them back into receivedInvites.
        action(`FriendsStorage$Action$LocalAcceptRequests`(accounts))

        val promise = SupercellId.sharedServices.socialApi.acceptFriendRequest(accounts)
        promise.success { action(`FriendsStorage$Action$AcceptRequests`(it, emptyList())) }
        // A failed accept moves the requests back to the received invites
        promise.fail { action(`FriendsStorage$Action$AcceptRequests`(emptyList(), accounts)) }
        return promise
    }

    fun addPublicProfileChangedListener(listener: PublicProfileChangedListener) {
        synchronized(publicProfileChangedListeners) {
            publicProfileChangedListeners.put(listener, 0)
        }
    }

    fun cancelRequest(account: IdSocialAccount): l1_2<IdRelationshipStatus.Strangers> {
        val promise = SupercellId.sharedServices.socialApi.cancelFriendRequest(account)
        promise.success { friendRequestCancelled(account) }
        return promise
    }

    fun createRequest(account: IdSocialAccount, sourceUrl: String? = null) =
        createRequests(listOf(account), sourceUrl)
            .then { profiles -> profiles.first { it.account == account } }

    fun createRequests(
        accounts: List<IdSocialAccount>,
        sourceUrl: String? = null
    ): l1_2<List<IdPublicProfile>> {
        val promise = SupercellId.sharedServices.socialApi.createFriendRequest(accounts, sourceUrl)
        promise.success { updatePublicProfiles(it) }
        return promise
    }

    fun friendRemoved(account: IdSocialAccount) {
        action(`FriendsStorage$Action$Remove`(account))
        // An account without an scid is skipped here, but it is still removed from state and
        // listeners are still told.
        account.scid?.let { idFriends?.remove(it) }

        updatePublicProfiles(listOf(account), IdRelationshipStatus.Strangers)
    }

    fun friendRequestAccepted(idFriend: IdFriend) {
        action(`FriendsStorage$Action$RequestAccepted`(idFriend.accountId))
        idFriends?.add(listOf(idFriend))

        updatePublicProfiles(
            listOf(IdSocialAccount.Scid(idFriend.accountId)),
            IdRelationshipStatus.Acquaintance.Friends(Date())
        )
    }

    fun friendRequestCancelled(account: IdSocialAccount) {
        action(`FriendsStorage$Action$Remove`(account))

        SupercellId.sharedServices.notificationBadge.addReceivedInvites(-1)
        updatePublicProfiles(listOf(account), IdRelationshipStatus.Strangers)
    }

    fun friendRequestCreated(account: AccountId, name: String?, image: ProfileImage) {
        action(`FriendsStorage$Action$RequestCreated`(account, name, image))

        SupercellId.sharedServices.notificationBadge.addReceivedInvites(1)
        updatePublicProfiles(
            listOf(IdSocialAccount.Scid(account)),
            IdRelationshipStatus.Acquaintance.RequestReceived(Date())
        )
    }

    fun friendRequestRejected(account: IdSocialAccount) {
        action(`FriendsStorage$Action$Remove`(account))
        updatePublicProfiles(listOf(account), IdRelationshipStatus.Strangers)
    }

    fun getFriends(): l1_2<IdFriends> {
        val idFriends = state?.left
        // A cached list is returned only while fresh. An error or null state always goes to the
        // server.
        val promise = if (!shouldRefreshFromServer && idFriends != null) {
            e0_2.CompletableDeferred(idFriends)
        } else {
            getFriendsCache.get("") // here, getting friends can be called from multiple places, caching is used
        }

        return promise
    }

    private fun getFriendsRefresh(): l1_2<IdFriends?> {
        val promise = SupercellId.sharedServices.socialApi.getFriends()
        promise.success {
            action(`FriendsStorage$Action$ResetTo`(it))
            lastUpdate = System.currentTimeMillis()
        }
        promise.fail {
            action(`FriendsStorage$Action$SetError`(it))
        }

        // Widened to nullable to match the cache's producer type.
        @Suppress("UNCHECKED_CAST")
        return promise as l1_2<IdFriends?>
    }

    fun getProfile(account: IdSocialAccount): l1_2<IdPublicProfile> {
        val promise = SupercellId.sharedServices.socialApi.getProfile(account)

        return promise.success { updatePublicProfiles(listOf(it)) }
    }

    fun getProfileInfo(
        onChanges: (List<IdFriend>) -> Unit
    ): l1_2<List<IdFriend>> {
        // Replaces any earlier IdFriendsStorage, so only the latest onChanges receives
        // friendRemoved and friendRequestAccepted updates.
        return IdFriendsStorage(onChanges).also { idFriends = it }.getProfileInfo()
    }

    fun getProfileWithProfileId(profileId: String): l1_2<IdPublicProfile> {
        val promise = SupercellId.sharedServices.socialApi.getProfileWithProfileId(profileId)

        return promise.success { updatePublicProfiles(listOf(it)) }
    }

    fun removeFriend(account: AccountId): l1_2<Unit> {
        val promise = SupercellId.sharedServices.socialApi.removeFriend(account)
        promise.success { friendRemoved(IdSocialAccount.Scid(account)) }

        return promise
    }

    fun rejectRequest(account: AccountId): l1_2<Unit> {
        // The invite moves to strangers right away. On failure RollBackRejectRequest restores it.
        action(`FriendsStorage$Action$LocalRejectRequest`(account))

        val promise = SupercellId.sharedServices.socialApi.rejectFriendRequest(account)
        promise.success { friendRequestRejected(IdSocialAccount.Scid(account)) }
        promise.fail { action(`FriendsStorage$Action$RollBackRejectRequest`(account)) }
        return promise
    }

    fun expireCache() {
        // Forces the next getFriends to fetch, because any current time minus the lifetime exceeds
        // zero.
        lastUpdate = 0
    }

    fun updatePublicProfiles(profiles: List<IdPublicProfile>) {
        // Listeners are always called on the main thread, one call per profile per listener.
        runInMainThread {
            synchronized(publicProfileChangedListeners) {
                // keys is a live view of the map, so it is read only while holding the lock.
                val listeners = publicProfileChangedListeners.keys
                profiles.forEach { profile ->
                    listeners.forEach {
                        it.publicProfileChanged(profile)
                    }
                }
            }
        }
    }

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

    internal interface PublicProfileChangedListener {
        fun publicProfileChanged(profile: IdPublicProfile)

        fun publicProfileChanged(
            account: IdSocialAccount,
            relationship: IdRelationshipStatus
        )
    }
}
