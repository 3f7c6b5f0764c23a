/*
 * A ConversationAction data value that holds a conversation id and an action id.
 */
package unnamed

data class SendPostbackAction(val conversationId: String, val actionId: String) : ConversationAction()
