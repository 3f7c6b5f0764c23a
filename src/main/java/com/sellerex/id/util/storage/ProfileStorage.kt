/*
 * Holds the signed-in account's profile as reducer-driven state, layering optimistic local edits
 * over the last server or disk copy. Each mutating call first applies a local action, then sends
 * the request; success replaces state from the server answer and failure runs RollbackLocal to
 * drop the local layer. Whenever the server-backed profile changes, onStateChanged writes it as
 * JSON to shared preferences keyed by scid and refreshes a process-wide cache of shared profiles.
 * Image uploads chain an upload, a status poll every two seconds while under review, and a confirm
 * or cancel call, with a Canceller tracking the step in flight.
 */
package com.sellerex.id.util.storage

import android.content.Context
import android.graphics.Bitmap
import com.sellerex.id.SupercellId
import com.sellerex.id.api.SharedProfile
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdProfile
import com.sellerex.id.model.IdProfileInfo
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.scid_plugin.fail
import com.sellerex.id.scid_plugin.onCancel
import com.sellerex.id.scid_plugin.success
import com.sellerex.id.scid_plugin.task
import com.sellerex.id.scid_plugin.then
import com.sellerex.id.scid_plugin.thenAsync
import com.sellerex.id.api.AccountApiClient
import com.sellerex.id.api.SocialApiClient
import com.sellerex.id.api.toJson
import com.sellerex.id.api.toProfile
import com.sellerex.id.api.toProfileInfo
import com.sellerex.id.scid_plugin.ofDelay
import com.sellerex.id.util.toMap
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentHashMap

/**
 * State stays null until a disk load or server update arrives; with a null or empty supercellId
 * nothing is read from or written to disk.
 */
internal class ProfileStorage(val context: Context, val supercellId: String?) :
    Storage<ProfileData>() {
    companion object {
        const val ID_PROFILES_SHARED_PREF = "IdProfiles"
        /**
         * Shared by all instances, filled whenever a profile is saved and read first by
         * getCachedProfiles.
         */
        internal val cachedProfiles = ConcurrentHashMap<AccountId, SharedProfile>()

        /**
         * Runs as a task, and clears the memory cache and every stored profile, not just the
         * current account's.
         */
        fun clearPersistentStorage(context: Context) {
            task {
                cachedProfiles.clear()
                preferences(context).edit().clear().apply()
            }
        }

        /**
         * Ids with neither a cached nor a stored profile, or whose stored profile has no scid, are
         * left out of the map rather than mapped to null.
         */
        fun getCachedProfiles(
            context: Context,
            supercellIds: List<AccountId>,
        ): Deferred<Map<AccountId, SharedProfile>> = task {
            // Profiles in memory first, then the ones stored on disk.
            supercellIds.mapNotNull { id ->
                (cachedProfiles[id] ?: storedProfile(context, id.scid)?.toSharedProfile())?.let { id to it }
            }.toMap()
        }

        /**
         * Converts the account API answer with AccountApiClient.sharedProfiles; nothing here puts
         * the results in the cache.
         */
        fun getSharedProfiles(accountTokens: List<String>): Deferred<List<SharedProfile>?> = SupercellId.sharedServices.accountApi.getSharedProfiles(accountTokens).then { AccountApiClient.sharedProfiles(it) }

        private fun preferences(context: Context) = context.getSharedPreferences(ID_PROFILES_SHARED_PREF, Context.MODE_PRIVATE)

        // Each account's server profile is stored as JSON under its scid.
        private fun storedProfile(context: Context, supercellId: String): IdProfile? =
            preferences(context).getString(supercellId, null)?.let { JSONObject(it).toMap().toProfile() }
    }

    /** Cancels the step a cancelled flow is waiting on. */
    class Canceller {
        /**
         * Volatile so a cancel on another thread sees the step most recently stored by the chain.
         */
        @Volatile
        var inner: Deferred<*>? = null

        /**
         * Does nothing if no inner step has been stored yet.
         */
        fun cancel() {
            inner?.cancel()
        }
    }

    init {
        // The disk load finishes asynchronously, so state may still be null right after
        // construction.
        loadFromPersistentStorage()
    }

    private fun loadFromPersistentStorage() {
        if (supercellId.isNullOrEmpty()) {
            return
        }

        task {
            // ResetFromPersistentStorage keeps any state already present, so a server update that
            // lands before this read is not overwritten by the older disk copy.
            storedProfile(context, supercellId)?.let { action(Action.ResetFromPersistentStorage(it)) }
        }
    }

    private fun saveToPersistentStorage(profile: IdProfile) {
        if (supercellId.isNullOrEmpty()) {
            return
        }

        task {
            preferences(context).edit().putString(supercellId, profile.toJson().toString()).apply()
            // A profile without an scid is still written to disk but not added to the cache.
            profile.toSharedProfile()?.let { cachedProfiles[it.scid] = it }
        }
    }

    /**
     * Compares only the server-backed part, so local edits and disk loads never trigger a write;
     * example: a disk load gives null against null and returns early.
     */
    override fun onStateChanged(oldState: ProfileData?, newState: ProfileData?) {
        val newProfile: IdProfile? = newState?.profileFromServer
        val oldProfile: IdProfile? = oldState?.profileFromServer

        if (oldProfile == newProfile) {
            return
        }

        if (newProfile != null) {
            saveToPersistentStorage(newProfile)
        }
    }

    fun updateFromServer(profileInfo: IdProfileInfo) {
        // Updates the onboarding badge on every server refresh, including those from getProfile
        // and upload answers.
        SupercellId.sharedServices.notificationBadge.setNeedsOnboardingTo(profileInfo.needsOnboarding)
        action(Action.UpdateFromServer(profileInfo))
    }

    /** The answer of an image confirmation or cancellation holds the updated profile. */
    private fun updateFromUploadAnswer(json: Map<String, Any?>): Map<String, Any?> {
        // An answer without a profile map leaves state unchanged; the json is returned either way
        // for the next step to parse.
        @Suppress("UNCHECKED_CAST")
        (json["profile"] as? Map<String, Any?>)?.let { updateFromServer(it.toProfileInfo()) }
        return json
    }

    private fun uploadProfileImage(image: Bitmap): Deferred<UploadResult?> = SupercellId.sharedServices.socialApi.uploadProfileImage(image)

    fun confirmProfileImageUpload(
        imageId: String,
        imageUrl: String,
        underReview: Boolean,
    ): Deferred<UploadResult?> {
        // Shows the image at once, as the under-review image or as the current one, until a server
        // answer replaces the local layer or a failure rolls it back.
        if (underReview) {
            action(Action.UpdateLocal(underReviewImageUrl = imageUrl, underReviewImageId = imageId))
        } else {
            action(Action.UpdateLocal(imageUrl = imageUrl, imageId = imageId))
        }

        // On success the profile in the answer becomes a FromServer state with no local layer; on
        // failure RollbackLocal drops the edit, restoring the previous profile.
        return SupercellId.sharedServices.socialApi.completeProfileImageUpload(imageId, true).then(::updateFromUploadAnswer).then { SocialApiClient.uploadResponse(it) }.fail { action(Action.RollbackLocal) }
    }

    fun cancelProfileImageUpload(imageId: String): Deferred<Unit> {
        // Hides the under-review image locally before the server call, so the UI updates without
        // waiting.
        action(Action.RemoveUnderReviewImageUrlLocal)
        // The empty then discards the answer, so the caller only learns completion or failure.
        val completeProfileImageUploadPromise =
            SupercellId.sharedServices.socialApi.completeProfileImageUpload(imageId, false).then(::updateFromUploadAnswer).then { }

        return completeProfileImageUploadPromise.fail { action(Action.RollbackLocal) }
    }

    fun setProfile(
        name: String? = null,
        avatarImage: String? = null,
        forcedOfflineStatus: Boolean? = null,
        blockIncomingFriendRequests: Boolean? = null,
    ): Deferred<IdProfile?> {
        // Null arguments keep the current value, so only the given fields change locally; example:
        // setProfile(name = "A") shows name A with everything else as before.
        action(Action.UpdateLocal(name = name, avatarImage = avatarImage, forcedOfflineStatus = forcedOfflineStatus, blockIncomingFriendRequests = blockIncomingFriendRequests))

        // Success replaces the whole state with the returned profile, dropping the local layer.
        return SupercellId.sharedServices.socialApi.setProfile(name, avatarImage, forcedOfflineStatus, blockIncomingFriendRequests).success { action(Action.ResetFromServer(it)) }.fail { action(Action.RollbackLocal) }
    }

    /**
     * Resolves to the image id once review ends with a status other than REJECTED, or to null for
     * a missing or Rejected upload answer; cancelling the result cancels the upload and the
     * current status poll.
     */
    fun uploadProfileImageAndWaitForStatusCompletion(image: Bitmap): Deferred<String?> {
        val uploadProfileImagePromise = uploadProfileImage(image)
        val canceller = Canceller()

        return uploadProfileImagePromise.thenAsync { result: UploadResult? ->
            // An image under review is waited on until the review ends; the image id is the result
            // unless the image is rejected.
            val image = result as? ProfileImageUploadResponse.NotRejected
            // A missing or Rejected answer skips polling and resolves to null at once.
            if (image == null) CompletableDeferred(null as Pair<String, ProfileImageUploadStatus?>?)
            else getProfileImageUploadStatus(image.imageId).also { canceller.inner = it }.then { image.imageId to it }
        }.then { it?.takeIf { it.second != ProfileImageUploadStatus.REJECTED }?.first }
                .onCancel {
                    uploadProfileImagePromise.cancel()
                    canceller.cancel()
                }
    }

    /**
     * The answer goes through updateFromServer, so state and the onboarding badge follow each
     * fetch.
     */
    fun getProfile(): Deferred<IdProfileInfo?> = SupercellId.sharedServices.socialApi.getProfile().success { updateFromServer(it) }

    /**
     * Recursive: each UNDER_REVIEW answer schedules another call of this method after the delay,
     * so it resolves only with another status; example: UNDER_REVIEW, UNDER_REVIEW, OK resolves to
     * OK after two delays of two seconds plus request time.
     */
    fun getProfileImageUploadStatus(imageId: String?): Deferred<ProfileImageUploadStatus?> {
        val canceller = Canceller()
        val profilePromise = SupercellId.sharedServices.socialApi.getProfileImageUploadStatus(imageId)

        return profilePromise.thenAsync { status ->
            // While the image is under review, the status is asked again every two seconds.
            if (status == ProfileImageUploadStatus.UNDER_REVIEW) {
                // Each level has its own Canceller pointing at the next delay-and-poll chain.
                ofDelay(2000L).thenAsync { getProfileImageUploadStatus(imageId) }.also { canceller.inner = it }
            } else CompletableDeferred(status)
        }
                .onCancel {
                    profilePromise.cancel()
                    canceller.cancel()
                }
    }

    // State reducers passed to [action].
    sealed class Action : (ProfileData?) -> ProfileData? {
        /**
         * Null state stays null; otherwise only the under-review URL is cleared, in the local
         * layer, and the under-review id is kept.
         */
        object RemoveUnderReviewImageUrlLocal : Action() {
            override fun invoke(currentState: ProfileData?): ProfileData? =
                currentState?.setLocal(currentState.profile.copy(underReviewImageURL = null))
        }

        data class ResetFromPersistentStorage(
            val profile: IdProfile,
        ) : Action() {
            /**
             * Applies only when nothing is loaded yet; any existing state wins.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? =
                currentState ?: ProfileData.FromPersistentStorage(profile)
        }

        data class ResetFromServer(
            val profile: IdProfile,
        ) : Action() {
            /**
             * Discards the current state entirely, including any local edit.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? = ProfileData.FromServer(profile)
        }

        object RollbackLocal : Action() {
            /**
             * Clears the local layer so profile falls back to the server or disk copy; null state
             * stays null.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? = currentState?.setLocal(null)
        }

        // Fields the server info does not carry are kept from the current profile.
        data class UpdateFromServer(
            val profileInfo: IdProfileInfo,
        ) : Action() {
            /**
             * Builds a FromServer with no local layer, so a refresh also discards pending local
             * edits; with no current state, the system lists default to empty, the young-player
             * flag to false and email, accountProtection and conf to null.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? =
                ProfileData.FromServer(IdProfile(
                    account = profileInfo.account,
                    name = profileInfo.name,
                    nameChangeAllowed = profileInfo.nameChangeAllowed,
                    avatarImage = profileInfo.avatarImage,
                    imageURL = profileInfo.imageURL,
                    imageId = profileInfo.imageId,
                    imageChangeAllowed = profileInfo.imageChangeAllowed,
                    underReviewImageURL = profileInfo.underReviewImageURL,
                    underReviewImageId = profileInfo.underReviewImageId,
                    qrCodeURL = profileInfo.qrCodeURL,
                    universalLink = profileInfo.universalLink,
                    forcedOfflineStatus = profileInfo.forcedOfflineStatus,
                    blockIncomingFriendRequests = profileInfo.blockIncomingFriendRequests,
                    availableSystems = currentState?.profile?.availableSystems ?: emptyList(),
                    connectedSystems = currentState?.profile?.connectedSystems ?: emptyList(),
                    supportTier = profileInfo.supportTier,
                    hasYoungPlayerAccountsConnected = currentState?.profile?.hasYoungPlayerAccountsConnected ?: false,
                    email = currentState?.profile?.email,
                    accountProtection = currentState?.profile?.accountProtection,
                    conf = currentState?.profile?.conf,
                ))
        }

        data class UpdateLocal(
            val name: String? = null,
            val avatarImage: String? = null,
            val imageUrl: String? = null,
            val imageId: String? = null,
            val underReviewImageUrl: String? = null,
            val underReviewImageId: String? = null,
            val forcedOfflineStatus: Boolean? = null,
            val blockIncomingFriendRequests: Boolean? = null,
        ) : Action() {
            /**
             * Starts from profile, which already includes earlier local edits, so edits stack; a
             * field can be set but never cleared this way, and null state stays null.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? =
                currentState?.setLocal(currentState.profile.let { profile ->
                    profile.copy(
                        name = name ?: profile.name,
                        avatarImage = avatarImage ?: profile.avatarImage,
                        imageURL = imageUrl ?: profile.imageURL,
                        imageId = imageId ?: profile.imageId,
                        underReviewImageURL = underReviewImageUrl ?: profile.underReviewImageURL,
                        underReviewImageId = underReviewImageId ?: profile.underReviewImageId,
                        forcedOfflineStatus = forcedOfflineStatus ?: profile.forcedOfflineStatus,
                        blockIncomingFriendRequests = blockIncomingFriendRequests ?: profile.blockIncomingFriendRequests,
                    )
                })
        }
    }
}

/**
 * Returns null when the account has no scid; the image is built from both the avatar string and
 * the URL.
 */
internal fun IdProfile.toSharedProfile(): SharedProfile? {
    val profileScid = account.scid ?: return null
    return SharedProfile(
        scid = profileScid,
        name = name,
        email = email,
        profileImage = ProfileImage.create(
            avatarString = avatarImage,
            url = imageURL
        ),
        connectedSystems = connectedSystems
    )
}
