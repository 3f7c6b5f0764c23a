/*
 * A ConversationUpdate data value that carries a Throwable as its cause.
 */
package unnamed

data class ConversationUpdatedFailure(val cause: Throwable) : ConversationUpdate()
