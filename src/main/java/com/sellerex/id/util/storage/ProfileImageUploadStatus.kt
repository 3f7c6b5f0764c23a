/*
 * Maps the server's review status strings onto three upload states.
 */
package com.sellerex.id.util.storage

enum class ProfileImageUploadStatus {
    UNDER_REVIEW,
    REJECTED,
    OK;

    companion object {
        /**
         * Any string other than the three known ones throws IllegalArgumentException instead of
         * defaulting to a state.
         */
        fun fromStatusString(statusString: String): ProfileImageUploadStatus {
            return when (statusString) {
                "REVIEW_STATUS_MAYBE" -> UNDER_REVIEW
                "REVIEW_STATUS_NO" -> REJECTED
                "REVIEW_STATUS_YES" -> OK
                else -> throw IllegalArgumentException("Initializing ProfileImageUploadStatus with '$statusString' is not supported")
            }
        }
    }
}
