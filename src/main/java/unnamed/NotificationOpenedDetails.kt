/*
 * Immutable value holding a single conversation id string, compared by value.
 */
package unnamed

data class NotificationOpenedDetails(val conversationId: String)
