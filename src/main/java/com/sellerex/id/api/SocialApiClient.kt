/*
 * Wraps the social endpoints of the ID server. Each method posts one named action with string
 * parameters through the inherited post, then maps the answer map to model types with then. The
 * base class gets a session-token bearer provider, and `bearer` holds a nested Bearer, both built
 * from the same IdAccount. update rebuilds both, so they stay in step. Lists of accounts go out as
 * one comma-joined string.
 */
package com.sellerex.id.api

import android.graphics.Bitmap
import android.util.Base64
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.IdFriend
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdFriends
import com.sellerex.id.model.IdProfile
import com.sellerex.id.model.IdProfileInfo
import com.sellerex.id.model.IdPublicProfile
import com.sellerex.id.model.IdRelationshipStatus
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.scid_plugin.then
import com.sellerex.id.util.storage.ProfileImageUploadResponse
import com.sellerex.id.util.storage.ProfileImageUploadStatus
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Deferred

/** Friends, profiles and reports, for the logged-in account (session token as bearer). */
internal class SocialApiClient(url: String, account: IdAccount?) :
    BaseApiClient(url, com.sellerex.id.api.BearerProvider.sessionToken(account?.scidToken)) {

    /** The account the calls are made for. */
    data class Bearer(val accountId: String, val scidToken: String, val supercellId: String)

    /**
     * This nested BearerProvider shadows the package-level one inside the class, which is why the
     * constructor and update spell out com.sellerex.id.api.BearerProvider in full.
     */
    class BearerProvider(val bearer: Bearer)

    /**
     * Readable from outside but changed only through update, so it always reflects the account
     * last given to the constructor or to update.
     */
    var bearer = bearerOf(account)
        private set

    /**
     * A null account is accepted and yields a Bearer of empty strings, while the base class gets a
     * provider built from a null scid token.
     */
    fun update(url: String, account: IdAccount?) {
        bearer = bearerOf(account)
        updateInternal(url, com.sellerex.id.api.BearerProvider.sessionToken(account?.scidToken))
    }

    /**
     * orEmpty turns a null account or null fields into empty strings, so the Bearer itself is
     * never null. Both accountId and supercellId take the account's supercellId.
     */
    private fun bearerOf(account: IdAccount?) =
        BearerProvider(Bearer(account?.supercellId.orEmpty(), account?.scidToken.orEmpty(), account?.supercellId.orEmpty()))

    /**
     * Joins each account's server form with commas. For example, a Scid "abc" and an AppAccount of
     * app "g" and account "42" give "abc,g:42". An empty list gives "".
     */
    private fun List<IdSocialAccount>.field() = joinToString(",") { it.serverString }

    fun getFriends(): Deferred<IdFriends> = post("friends.get").then { it.toFriends() }

    /**
     * Posts friends.ingame.get and maps each object under the answer's "friends" key to an
     * IdFriend.
     */
    fun getProfileInfo(): Deferred<List<IdFriend>> = post("friends.ingame.get").then { json -> json.objects("friends").map { it.toIdFriend() } }

    /**
     * listOfNotNull drops the source pair when sourceUrl is null, so the "source" key is left out
     * rather than sent empty.
     */
    fun createFriendRequest(accounts: List<IdSocialAccount>, sourceUrl: String?): Deferred<List<IdPublicProfile>> =
        post("friends.request.create", listOfNotNull("accounts" to accounts.field(), sourceUrl?.let { "source" to it }).toMap())
            .then { json -> json.objects("profiles").map { it.toPublicProfile() } }

    /**
     * Only the scid of each AccountId is sent, comma-joined. Tags are not sent.
     */
    fun acceptFriendRequest(accounts: List<AccountId>): Deferred<List<IdPublicProfile>> =
        post("friends.request.accept", mapOf("accounts" to accounts.joinToString(",") { it.scid }))
            .then { json -> json.objects("profiles").map { it.toPublicProfile() } }

    fun rejectFriendRequest(account: AccountId): Deferred<Unit> =
        post("friends.request.reject", mapOf("account" to account.scid)).then { }

    /**
     * The answer body is ignored. Once the request succeeds, the result is always Strangers.
     */
    fun cancelFriendRequest(account: IdSocialAccount): Deferred<IdRelationshipStatus.Strangers> =
        post("friends.request.cancel", mapOf("account" to account.serverString)).then { IdRelationshipStatus.Strangers }

    fun removeFriend(account: AccountId): Deferred<Unit> = post("friends.remove", mapOf("account" to account.scid)).then { }

    /**
     * The own profile takes no parameters. The two public lookups below share one endpoint and
     * differ only in addressing the profile by "account" or by "profileId".
     */
    fun getProfile(): Deferred<IdProfileInfo> = post("profile.get").then { it.toProfileInfo() }

    fun getProfile(account: IdSocialAccount): Deferred<IdPublicProfile> =
        post("profile.public.get", mapOf("account" to account.serverString)).then { it.toPublicProfile() }

    fun getProfileWithProfileId(profileId: String): Deferred<IdPublicProfile> =
        post("profile.public.get", mapOf("profileId" to profileId)).then { it.toPublicProfile() }

    /** Null values are not sent, so the server keeps them. The answer is the whole updated profile. */
    fun setProfile(name: String?, avatarImage: String?, forcedOfflineStatus: Boolean?, blockIncomingFriendRequests: Boolean?): Deferred<IdProfile> =
        post("profile.set", listOfNotNull(
            name?.let { "name" to it },
            avatarImage?.let { "avatarImage" to it },
            forcedOfflineStatus?.let { "forcedOfflineStatus" to it.toString() },
            blockIncomingFriendRequests?.let { "blockIncomingFriendRequests" to it.toString() }
        ).toMap()).then { it.toProfile() }

    /**
     * Encodes the bitmap as PNG, which ignores the quality value, so 100 has no effect. NO_WRAP
     * keeps the Base64 text free of line breaks, so it travels as one parameter value. The whole
     * image is held in memory as bytes and again as text.
     */
    fun uploadProfileImage(image: Bitmap): Deferred<ProfileImageUploadResponse> {
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return post("profile.image.upload", mapOf("image" to Base64.encodeToString(png, Base64.NO_WRAP))).then { uploadResponse(it) }
    }

    /** Confirms (`accept`) or cancels an uploaded image; the answer holds the updated profile. */
    fun completeProfileImageUpload(imageId: String, accept: Boolean): Deferred<Map<String, Any?>> =
        post("profile.image.complete", mapOf("imageId" to imageId, "accept" to accept.toString()))

    /**
     * A null imageId is sent as an empty string. If the answer has no "status", the `!!` throws
     * inside the mapping.
     */
    fun getProfileImageUploadStatus(imageId: String?): Deferred<ProfileImageUploadStatus> =
        post("profile.image.status", mapOf("imageId" to imageId.orEmpty())).then { ProfileImageUploadStatus.fromStatusString(it.string("status")!!) }

    /**
     * The image is identified by its URL under the key "imageURL", next to the reported account's
     * scid.
     */
    fun reportImage(account: AccountId, imageUrl: String): Deferred<Unit> =
        post("report.image", mapOf("account" to account.scid, "imageURL" to imageUrl)).then { }

    fun reportName(account: AccountId, name: String): Deferred<Unit> =
        post("report.name", mapOf("account" to account.scid, "name" to name)).then { }

    companion object {
        /**
         * "REVIEW_STATUS_YES" gives Ok and "REVIEW_STATUS_MAYBE" gives UnderReview. Both need
         * "imageId" and "imageURL" in the answer, or `!!` throws. Any other status, including a
         * missing one, gives Rejected.
         */
        fun uploadResponse(json: Map<String, Any?>): ProfileImageUploadResponse = when (json.string("status")) {
            "REVIEW_STATUS_YES" -> ProfileImageUploadResponse.Ok(json.string("imageId")!!, json.string("imageURL")!!)
            "REVIEW_STATUS_MAYBE" -> ProfileImageUploadResponse.UnderReview(json.string("imageId")!!, json.string("imageURL")!!)
            else -> ProfileImageUploadResponse.Rejected
        }
    }
}
