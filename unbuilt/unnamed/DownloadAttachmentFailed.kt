/*
 * Describes a failed attachment download as a value identified by file name, message id and
 * conversation id, extending ch with equality, hashing and a text form based on those three
 * strings.
 */
package unnamed

public class DownloadAttachmentFailed(
    public val fileName: String,
    public val messageId: String,
    public val conversationId: String
) : ch() {
    /**
     * Two instances are equal only when all three strings match, and hashCode folds the same three
     * with the multiply-by-31 step, so it agrees with equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadAttachmentFailed) {
            return false
        }
        if (fileName != other.fileName) return false
        if (messageId != other.messageId) return false
        if (conversationId != other.conversationId) return false

        return true
    }
    public override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }

    public override fun toString(): String {
        return "DownloadAttachmentFailed(fileName=" + fileName + ", messageId=" + messageId + ", conversationId=" + conversationId + ")"
    }
}
