/*
 * ConversationAction subtype carrying a single conversation id and nothing else.
 */
package unnamed

internal data class GetWaitTimeForConversation(
    val conversationId: String,
) : ConversationAction()
