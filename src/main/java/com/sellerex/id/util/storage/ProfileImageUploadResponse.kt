/*
 * Models the three outcomes of a profile image upload, where accepted and under-review answers
 * share NotRejected for reading the image id and URL.
 */
package com.sellerex.id.util.storage

sealed class ProfileImageUploadResponse {
    interface NotRejected {
        val imageId: String
        val imageUrl: String
    }

    data class Ok(override val imageId: String, override val imageUrl: String) :
        ProfileImageUploadResponse(), NotRejected

    data class UnderReview(override val imageId: String, override val imageUrl: String) :
        ProfileImageUploadResponse(), NotRejected

    /**
     * Carries no image fields, so it fails a NotRejected cast.
     */
    object Rejected : ProfileImageUploadResponse()
}

/** What the social API answers to an image upload. */
typealias UploadResult = ProfileImageUploadResponse
