/*
 * Serializable record of one analytics event, pairing identifier and context strings with a
 * UserAction.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEvent(
  val buid: String,
  val suid: String,
  val uuid: String,
  val version: String,
  val channel: String,
  val timestamp: String,
  val language: String,
  val userAction: UserAction,
)
