/*
 * Serializable activity event; appUserId defaults to null when input omits it.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class WsActivityEventDto(
    val role: String,
    val type: String,
    val appUserId: String? = null,
    val data: EventData,
)
