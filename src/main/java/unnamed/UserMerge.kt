/*
 * Serializable holder of two user id strings and a reason string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserMerge(
    val survivingAppUserId: String,

    val userId: String,

    val reason: String
)
