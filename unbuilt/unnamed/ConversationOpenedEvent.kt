/*
 * Holds a conversation-opened event. Equality and hash cover id, conversationId and timestamp, and
 * a null conversationId adds 0 to the hash. Two events with the same id but different timestamps
 * are therefore unequal.
 */
package unnamed

public class ConversationOpenedEvent(
    @JvmField public val id: String,
    @JvmField public val timestamp: Long,
    @JvmField public val conversationId: String?,
) : ConversationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationOpenedEvent) return false
        return id == other.id &&
            conversationId == other.conversationId &&
            timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = (result + (conversationId?.hashCode() ?: 0)) * 31
        return timestamp.hashCode() + result
    }

    override fun toString(): String {
        return "ConversationOpened(id=$id, conversationId=$conversationId, timestamp=$timestamp)"
    }
}
