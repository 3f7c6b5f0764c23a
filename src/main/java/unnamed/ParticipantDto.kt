/*
 * Serializable record of a participant's ids, optional unread count and last-read value.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantDto(
    val id: String,
    val appUserId: String,
    val unreadCount: Int?,
    val lastRead: Double?,
)
