/*
 * Serializable MessagingScreenValue variant carrying one exit action string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MessagingScreenValueType(val exitAction: String) : MessagingScreenValue()
