/*
 * A two-argument function object whose kind field picks one of three actions when invoked. Kinds 0
 * and 1 render owner content from a stored owner, context and content lambda. Any other kind
 * writes a stored bitmap to a JPEG file for a Sentry replay integration. The constructors only
 * store their values, and invoke casts them back by kind, so the stored types must match the
 * chosen branch or a ClassCastException follows. The typed constructor always selects kind 1 and
 * ignores its int.
 */
package unnamed

import android.graphics.Bitmap

import androidx.compose.ui.platform.AndroidComposeView

import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.k

import java.io.File
import java.io.FileOutputStream

class ScreenshotLambda : LambdaBase, (Any?, Any?) -> Any? {

    // Selects which action invoke() performs.
    val kind: Int
    val target: Any?
    val payload: Any?
    val extra: Any?

    constructor(first: ComposeOwner, second: OwnerContext, third: Function2<*, *, *>, i: Int) : super(2) {
        kind = 1
        target = first
        payload = second
        extra = third
    }

    constructor(i: Int, o: Any?, o1: Any?, o2: Any?) : super(2) {
        kind = i
        target = o
        payload = o1
        extra = o2
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as ComposeContext
                val intValue = (o1 as Number).toInt()
                // The low bit and whether the low two bits differ from 2 go to shouldExecute, so
                // an input of 2 gives (0, false); a refusal skips the group instead of rendering.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    OwnerContent.render(target as AndroidComposeView, payload as OwnerContext, extra as Function2<ComposeContext, Int, Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = o as ComposeContext
                (o1 as Number).toInt()
                OwnerContent.render(target as ComposeOwner, payload as OwnerContext, extra as Function2<ComposeContext, Int, Unit>, composer, ComposeFlags.changedFlags(1))
                return Unit
            }
            else -> {
                val cache = o as k
                val longValue = (o1 as Number).toLong()
                val options = (target as ReplayIntegration).d_2
                options.getSessionReplay()
                val bitmap = payload as Bitmap
                val screen = (extra as ValueHolder).value as String
                // Nothing is written when g() yields null or the bitmap is already recycled.
                if (cache.g() != null && !bitmap.isRecycled()) {
                    val dir = cache.g()
                    if (dir != null) {
                        dir.mkdirs()
                    }
                    // The file is named by the second argument, so 1700 gives 1700.jpg and a
                    // repeated value reuses and overwrites that file.
                    val file = File(cache.g(), "$longValue.jpg")
                    file.createNewFile()
                    // Recycled is checked again under the lock because the bitmap can be recycled
                    // after the outer check, and compress needs a live bitmap.
                    synchronized(bitmap) {
                        if (!bitmap.isRecycled()) {
                            FileOutputStream(file).use { fileOutputStream ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, cache.a.getSessionReplay().f.screenshotQuality, fileOutputStream)
                                fileOutputStream.flush()
                            }
                            // This runs only after use has flushed and closed the stream, and only
                            // when the bitmap was still live.
                            cache.c(file, longValue, screen)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
