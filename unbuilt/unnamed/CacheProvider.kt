/*
 * Builds one value from the context, chosen by the type fixed at construction: a conversations
 * list component, an inbound or outbound skeleton drawable, an image disk cache under the cache
 * directory, an object from a context factory, or the cache directory itself. Type 5 and every
 * other unlisted type share identical code, creating the cache directory if missing and returning
 * it.
 */
package unnamed

import android.content.Context
import android.os.StatFs
import java.io.File
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.ui.android.R
import zendesk.ui.android.conversation.imagecell.ImageCellView

class CacheProvider(@JvmField val context: Context, @JvmField val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Static reads make sure the owning classes are initialized first.
                ConversationsListScreenView.y0
                ConversationsListComponent(context)
            }
            1 -> {
                ImageCellView.v0
                DrawableLoader.getDrawable(context, R.drawable.zuia_skeleton_loader_inbound)
            }
            2 -> {
                ImageCellView.v0
                DrawableLoader.getDrawable(context, R.drawable.zuia_skeleton_loader_outbound)
            }
            3 -> {
                val system = FileSystem.SYSTEM
                DispatcherProvider.defaultDispatcher
                val dispatcher = IoScheduler.instance
                val cacheDir = context.cacheDir
                // The disk cache lives in its own subdirectory of the app cache directory.
                val file = FileUtil.resolve(cacheDir, "zendesk_conversationkit_image_cache")
                val path: Path? = file.toOkioPath()
                if (path != null) {
                    val maxSizeBytes: Long = if (0.0 > 0.0) {
                        var size = 10485760L
                        try {
                            val directory = path.toFile()
                            directory.mkdir()
                            val stats = StatFs(directory.absolutePath)
                            size = RangeUtil.clamp(
                                (0.0 * stats.blockCountLong * stats.blockSizeLong).toLong(),
                                10485760L,
                                262144000L,
                            )
                        } catch (e: Exception) {
                        }
                        size
                    } else {
                        20000000L
                    }
                    // The cache gets the computed byte limit, the IO scheduler, the system file
                    // system and the converted path.
                    DiskCache(maxSizeBytes, dispatcher, system, path)
                } else {
                    // A null path reports the failure; if that call returns, the branch yields
                    // null.
                    StateChecks.fail("directory == null")
                    null
                }
            }
            // Delegates entirely to a new factory for this context.
            4 -> ContextObjectFactory(context).create()
            5 -> {
                ImageUtil.bitmapConfigs
                val cacheDir: File? = context.cacheDir
                if (cacheDir != null) {
                    // mkdirs leaves an existing directory as it is, and its result is ignored, so
                    // the File is returned even if creation failed.
                    cacheDir.mkdirs()
                    cacheDir
                } else {
                    StateChecks.fail("cacheDir == null")
                    null
                }
            }
            else -> {
                ImageUtil.bitmapConfigs
                val cacheDir: File? = context.cacheDir
                if (cacheDir != null) {
                    cacheDir.mkdirs()
                    cacheDir
                } else {
                    StateChecks.fail("cacheDir == null")
                    null
                }
            }
        }
    }
}
