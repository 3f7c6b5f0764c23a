/*
 * A ConversationAction data value that holds a list of tag strings.
 */
package unnamed

data class AddConversationTags(val tags: List<String>) : ConversationAction()
