/*
 * Serializable enum holding the two states a buy action can have.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal enum class MessageActionBuyState {
  OFFERED,
  PAID;

  companion object
}
