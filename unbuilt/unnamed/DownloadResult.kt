/*
 * Pairs a download's metadata of any type with its outcome.
 */
package unnamed

data class DownloadResult<T>(
    val metadata: T,
    val outcome: DownloadOutcome,
)
