/*
 * Persists serialized objects as one file per key inside a single cache directory. Construction
 * first moves an existing old cache directory into place, or else creates the directory. put
 * writes the serializer's text for an object, get reads a file back through the serializer, and
 * remove or clear delete one file or the whole tree. Every key is resolved to its file through
 * fileFor, which recreates the directory if it is missing. I/O failures in put and a missing file
 * in get are caught and do not propagate.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

class FileCacheStore(
    name: String,
    cacheDir: File,
    @JvmField val directory: File,
    @JvmField val serializer: CacheSerializer,
    impl: VersionedImpl,
) : CacheStore {

    companion object {
        @JvmStatic
        fun deleteRecursively(file: File) {
            // Children are deleted before the directory itself, because File.delete cannot remove
            // a non-empty directory. A null from listFiles skips that step.
            if (file.isDirectory) {
                file.listFiles()?.forEach { child ->
                    deleteRecursively(child)
                }
            }
            file.delete()
        }
    }

    init {
        // An existing old cache directory is moved to the new location.
        if (cacheDir.isDirectory) {
            // The result of renameTo is not checked here; fileFor still creates the directory on
            // demand if it is absent later.
            cacheDir.renameTo(directory)
        } else if (!directory.isDirectory) {
            directory.mkdirs()
        }
    }

    override fun put(o: Any?, c: Class<*>, s: String) {
        // A null object means removal: the key's file is deleted instead of writing an empty
        // entry.
        if (o == null) {
            fileFor(s).delete()
            return
        }

        // The writer is declared outside the try so that finally can close it even when serialize
        // or write throws.
        var writer: io.sentry.instrumentation.file.h? = null
        try {
            val file = fileFor(s)
            writer = io.sentry.instrumentation.file.h(
                io.sentry.instrumentation.file.f(io.sentry.instrumentation.file.f.c(file, null, false)),
            )
            val serialized: String = serializer.serialize(o, c)
            writer.write(serialized)
        } catch (e: IOException) {
            e.message
            Exceptions.level
        } finally {
            // Closing happens only if the writer was opened, and a failure on close is swallowed
            // like a failure on write.
            writer?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.message
                    Exceptions.level
                }
            }
        }
    }

    override fun get(c: Class<*>, s: String): Any? {
        val file = fileFor(s)
        // A missing file returns null before any reader is opened.
        if (!file.exists()) {
            Exceptions.level
            return null
        }
        val reader: InputStreamReader
        try {
            reader = io.sentry.instrumentation.file.g(file)
        } catch (e: FileNotFoundException) {
            e.message
            Exceptions.level
            return null
        }
        return try {
            // use closes the reader whether reading succeeds or throws.
            val text = reader.use { StreamCloser.readAll(it) }
            serializer.deserialize(c, text)
        } catch (e: FileNotFoundException) {
            e.message
            Exceptions.level
            null
        }
    }

    override fun remove(s: String) {
        val file = fileFor(s)
        if (file.exists()) {
            file.delete()
        }
    }

    override fun clear() {
        // The directory itself is removed too; the next fileFor call creates it again.
        deleteRecursively(directory)
    }

    /**
     * Returns the listed entry whose name equals s exactly, or else a new File with that name in
     * the directory. When the directory is missing, it is created and the path is returned without
     * scanning. Example: key "a" with files [a, b] returns the listed a.
     */
    fun fileFor(s: String): File {
        val dir = this.directory
        if (!dir.isDirectory) {
            dir.mkdirs()
            return File(this.directory.path, s)
        }

        val files = dir.listFiles()
        if (files != null) {
            for (f in files) {
                if (f.name == s) {
                    return f
                }
            }
        }
        return File(this.directory.path, s)
    }
}
