/*
 * A ParcelReader data value that holds a conversation id.
 */
package unnamed

data class UploadFilesForRestoredUris(val conversationId: String) : ParcelReader()
