// Stand-in for the support-chat SDK's DownloadTracker (outside code, not served): a finished
// download's id is passed on to the flow the receiver gave it.
package zendesk.conversationkit.android.internal.downloads

import kotlinx.coroutines.flow.MutableSharedFlow

internal class DownloadTracker(private val downloadEvents: MutableSharedFlow<Long>) {
    suspend fun handleDownloadCompletion(downloadId: Long) {
        downloadEvents.emit(downloadId)
    }
}
