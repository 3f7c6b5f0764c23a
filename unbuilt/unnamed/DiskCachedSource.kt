/*
 * Holds image bytes as either an open buffered stream or a temporary file, and converts between
 * the two lazily under the instance lock. openSource hands back the stream, reopening it from the
 * file once the data has moved to disk. writeToFile drains the stream into a new temporary file in
 * the provided directory once, and later calls reuse that path. close marks the instance closed,
 * so every later call fails its check, and deletes any temporary file.
 */
package unnamed

import java.io.File
import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

class DiskCachedSource(
    @JvmField var source: BufferedSource?,
    @JvmField var directoryProvider: (() -> File)?,
    override val cachePolicy: CacheMetadata
) : ImageSource() {
    @JvmField
    var closed: Boolean = false

    @JvmField
    var path: Path? = null

    @Synchronized
    @Throws(IOException::class)
    override fun openSource(): BufferedSource {
        check(!closed) { "closed" }
        val source = source
        if (source != null) return source
        // Reached only after writeToFile has moved the data to disk and cleared source; if both
        // source and path are null, the !! throws.
        val newSource = FileSystem.SYSTEM.source(path!!).buffer()
        this.source = newSource
        return newSource
    }

    @Synchronized
    override fun writeToFile(): Path {
        check(!closed) { "closed" }

        val path = path
        if (path != null) return path

        val cacheDirectory = directoryProvider!!()
        check(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
        val tempFile = File.createTempFile("tmp", null, cacheDirectory).toOkioPath()
        val fileSystem = FileSystem.SYSTEM
        // writeAll consumes the whole stream, so the stream is closed and dropped, and later reads
        // come from the file.
        fileSystem.sink(tempFile).buffer().use { it.writeAll(this@DiskCachedSource.source!!) }
        this.source?.closeQuietly()
        this.source = null
        this.path = tempFile
        // Dropping the provider means a second writeToFile never creates another file; it returns
        // the path saved above.
        this.directoryProvider = null
        return tempFile
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        closed = true
        source?.closeQuietly()
        path?.let { FileSystem.SYSTEM.delete(it) }
    }

    @Synchronized
    override fun getPath(): Path? {
        check(!closed) { "closed" }
        return path
    }
}
