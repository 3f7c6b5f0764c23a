package com.sellerex.id.util.storage

import android.content.Context
import android.graphics.Bitmap
import com.sellerex.id.SupercellId
import com.sellerex.id.api.SharedProfile
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdProfile
import com.sellerex.id.model.IdProfileInfo
import com.sellerex.id.util.fail
import com.sellerex.id.util.onCancel
import com.sellerex.id.util.success
import com.sellerex.id.util.task
import com.sellerex.id.util.then
import com.sellerex.id.util.thenAsync
import dh.Canceller
import nh.Promise
import java.util.concurrent.ConcurrentHashMap

internal class ProfileStorage(val context: Context, val supercellId: String?) :
    Storage<ProfileData>() {
    companion object {
        const val ID_PROFILES_SHARED_PREF = "IdProfiles"
        /**
         * This map is shared by all instances and threads, and is keyed by account.
         */
        internal val cachedProfiles = ConcurrentHashMap<AccountId, SharedProfile>()

        fun clearPersistentStorage(context: Context) {
            task(ClearPersistentStorageTask(context))
        }

        fun getCachedProfiles(
            context: Context,
            supercellIds: List<AccountId>,
        ): Promise<Map<AccountId, SharedProfile>> = task(CachedProfilesTask(context, supercellIds))

        fun getSharedProfiles(accountTokens: List<String>): Promise<List<SharedProfile>?> = SupercellId.getSharedServices().accountApi.getSharedProfiles(accountTokens).success(SharedProfilesMapper)
    }

    init {
        // The load is started as a task from the constructor, so actions issued right after
        // construction may be applied before it.
        loadFromPersistentStorage()
    }

    private fun loadFromPersistentStorage() {
        // Without a supercellId nothing is read from or written to disk.
        if (supercellId.isNullOrEmpty()) {
            return
        }

        task(LoadPersistentStorageTask(this))
    }

    private fun saveToPersistentStorage(profile: IdProfile) {
        if (supercellId.isNullOrEmpty()) {
            return
        }

        task(SavePersistentStorageTask(this, profile))
    }

    /**
     * Only the server-confirmed profile is persisted, so optimistic local edits never reach disk.
     * A transition to a null server profile writes nothing and leaves the stored copy in place.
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
        // The onboarding badge is set before the state update, from the same server info.
        SupercellId.getSharedServices().notificationBadge.setNeedsOnboardingTo(profileInfo.needsOnboarding)
        action(Action.UpdateFromServer(profileInfo))
    }

    private fun uploadProfileImage(image: Bitmap): Promise<UploadResult?> = SupercellId.getSharedServices().socialApi.uploadProfileImage(image)

    fun confirmProfileImageUpload(
        imageId: String,
        imageUrl: String,
        underReview: Boolean,
    ): Promise<UploadResult?> {
        // The local state is updated before the server confirms. An under-review image goes into
        // the under-review fields, and an accepted image goes straight into the live image fields.
        if (underReview) {
            action(Action.UpdateLocal(underReviewImageUrl = imageUrl, underReviewImageId = imageId))
        } else {
            action(Action.UpdateLocal(imageUrl = imageUrl, imageId = imageId))
        }

        return SupercellId.getSharedServices().socialApi.completeProfileImageUpload(imageId, true).then(CompleteUploadHandler(this)).then(UploadResultMapper).fail(UploadFailureHandler(this))
    }

    fun cancelProfileImageUpload(imageId: String): Promise<Unit> {
        action(Action.RemoveUnderReviewImageUrlLocal)
        val completeProfileImageUploadPromise =
            SupercellId.getSharedServices().socialApi.completeProfileImageUpload(imageId, false).then(CompleteCancelUploadHandler(this)).then(CancelUploadResultMapper)

        return completeProfileImageUploadPromise.fail(CancelUploadFailureHandler(this))
    }

    fun setProfile(
        name: String? = null,
        avatarImage: String? = null,
        forcedOfflineStatus: Boolean? = null,
        blockIncomingFriendRequests: Boolean? = null,
    ): Promise<IdProfile?> {
        // This is an optimistic local update, applied before the request is sent. Parameters left
        // null keep their current values, both here and in the request.
        action(Action.UpdateLocal(name = name, avatarImage = avatarImage, forcedOfflineStatus = forcedOfflineStatus, blockIncomingFriendRequests = blockIncomingFriendRequests))

        return SupercellId.getSharedServices().socialApi.setProfile(name, avatarImage, forcedOfflineStatus, blockIncomingFriendRequests).success(UpdateProfileHandler(this)).fail(UpdateProfileFailureHandler(this))
    }

    fun uploadProfileImageAndWaitForStatusCompletion(image: Bitmap): Promise<String?> {
        val uploadProfileImagePromise = uploadProfileImage(image)
        val canceller = Canceller()

        // The same canceller is given to the async step and the cancel handler, together with the
        // upload promise, so cancelling the returned promise reaches the pending upload.
        return uploadProfileImagePromise.thenAsync(UploadImageHandler(this, canceller)).then(UploadImageResultMapper)
                .onCancel(CancelImageUploadHandler(canceller, uploadProfileImagePromise))
    }

    fun getProfile(): Promise<IdProfileInfo?> = SupercellId.getSharedServices().socialApi.getProfile().success(GetProfileHandler(this))

    fun getProfileImageUploadStatus(imageId: String?): Promise<ProfileImageUploadStatus?> {
        val canceller = Canceller()
        val profilePromise = SupercellId.getSharedServices().socialApi.getProfileImageUploadStatus(imageId)

        return profilePromise.thenAsync(UploadStatusHandler(this, imageId, canceller))
                .onCancel(CancelUploadStatusHandler(canceller, profilePromise))
    }

    // State reducers passed to [action].
    sealed class Action : (ProfileData?) -> ProfileData? {
        object RemoveUnderReviewImageUrlLocal : Action() {
            /**
             * Only the URL is cleared. underReviewImageId stays as it was.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? =
                currentState?.setLocal(currentState.profile.copy(underReviewImageURL = null))
        }

        data class ResetFromPersistentStorage(
            val profile: IdProfile,
        ) : Action() {
            /**
             * Disk data only fills an empty state. If a server or local state arrived before the
             * asynchronous load finished, the stored copy is dropped.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? =
                currentState ?: ProfileData.FromPersistentStorage(profile)
        }

        data class ResetFromServer(
            val profile: IdProfile,
        ) : Action() {
            /**
             * The current state, including any local overlay, is replaced entirely.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? = ProfileData.FromServer(profile)
        }

        object RollbackLocal : Action() {
            /**
             * Drops the local overlay so the profile falls back to its underlying value. A null
             * state stays null.
             */
            override fun invoke(currentState: ProfileData?): ProfileData? = currentState?.setLocal(null)
        }

        // Fields the server info does not carry are kept from the current profile.
        data class UpdateFromServer(
            val profileInfo: IdProfileInfo,
        ) : Action() {
            /**
             * With no current state, the kept fields fall back to empty lists, false and null.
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
             * A null argument keeps the current value, so this action cannot clear a field. On a
             * null state it does nothing and the state stays null.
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
