package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager.EXTRA_DOWNLOAD_ID
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * DefaultDownloadsReceiver is responsible for handling download complete broadcasts.
 * Specifically, it is responsible for taking action on download complete broadcasts from the
 * DownloadManager.
 */
internal class DefaultDownloadsReceiver(private val scope: CoroutineScope) :
    BroadcastReceiver() {
    private val downloadEvents: MutableSharedFlow<Long> = MutableSharedFlow()
    private val downloadTracker = DownloadTracker(downloadEvents)

    var isRegistered = false

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored and no completion work is launched.
        intent?.apply {
            // A broadcast without a download id still reaches the tracker, with -1 as the id.
            val downloadId = getLongExtra(EXTRA_DOWNLOAD_ID, -1L)
            // Completion handling is launched in the scope, so onReceive returns without waiting
            // for it.
            scope.launch {
                downloadTracker.handleDownloadCompletion(downloadId)
            }
        }
    }
}
