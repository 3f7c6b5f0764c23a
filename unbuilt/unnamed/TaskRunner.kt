/*
 * Dispatches on a fixed integer id to one of many unrelated actions on an untyped param: view
 * click handlers, state factories for file events, a bitmap decode with EXIF orientation and
 * sampling, and an animated GIF decode. Each branch casts param to the type it needs, so an id
 * paired with the wrong param fails with ClassCastException. Any id outside 0 to 28 falls to the
 * article-close dispatch at the end. Branches run only for their side effects return Unit.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.AsyncImagePainter
import okio.buffer
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.actionbutton.ActionButtonView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.form.FieldView
import zendesk.ui.android.conversation.form.FormView

// Runs one of several small tasks against [param], chosen by [id].
class TaskRunner(
    val param: Any?,
    val id: Int,
): () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            // Chooses one handler from the button state. A URL with a non-webview action type goes
            // to a.a, and a webview-type URL goes to c.f only when URLUtil accepts it; otherwise a
            // non-empty payload goes to b. A webview URL that fails validation therefore falls
            // through to the payload check, and with neither a URL nor a payload nothing is
            // called.
            0 -> {
                val view = param as ActionButtonView
                val state = view.o0.d
                val url = state.url
                val payload = state.payload
                val metadata = state.metadata
                val actionType = state.actionType
                if (!url.isNullOrEmpty() && actionType != null && actionType != "WEBVIEW_MESSAGE_ACTION") {
                    view.o0.a.a(url, actionType, metadata)
                } else if (!url.isNullOrEmpty() && actionType == "WEBVIEW_MESSAGE_ACTION" && URLUtil.isValidUrl(url)) {
                    view.o0.c.f(url, state.size, actionType, metadata)
                } else if (!payload.isNullOrEmpty()) {
                    view.o0.b.invoke(payload, state.text)
                }
                Unit
            }
            1 -> {
                releaseHandle(param as ManagedHandle)
                Unit
            }
            2 -> (param as LazyComputation).compute()
            3 -> arrayToList(param as Array<Any?>)
            // Branches only on whether l0 is set; the failure path also reports
            // LoadingStatus.FAILED through b.
            4 -> {
                val view = param as ArticleContentView
                if (view.l0 != null) {
                    view.i0.c.invoke()
                    view.l()
                } else {
                    view.k()
                    view.i0.b.invoke(LoadingStatus.FAILED)
                }
                Unit
            }
            5 -> (param as AsyncImagePainter).state
            // Returns param unchanged, so this id only checks the type through the cast.
            6 -> param as SharedInstance
            // Decodes a bitmap in two passes over one buffered source. A bounds-only pass and the
            // EXIF read use peek. The real decode then applies a sample size, density scaling and
            // a config picked from the request, and an optional rotate or flip follows.
            7 -> {
                val data = param as BitmapImageDecoder
                val options = BitmapFactory.Options()

                val request = data.decodeOptions
                val fileLoader = data.source
                val valueLock = fileLoader.openSource()

                // The wrapper's exception field is checked after each read below and thrown if it
                // is set.
                val subsamplingDecoder = ErrorTrackingSource(valueLock)

                val source = subsamplingDecoder.buffer()
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming the buffer, so the full decode later still
                // starts at the first byte; with inJustDecodeBounds set, only outWidth, outHeight
                // and outMimeType are filled.
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                // Rethrow any read error recorded by the wrapper.
                subsamplingDecoder.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                val exifData = data.exifPolicy
                // Ordinal 0 skips EXIF, ordinal 1 reads it only for MIME types in
                // ExifSupport.MIME_TYPES, and ordinal 2 always reads it.
                val exifInfo = when (exifData.ordinal) {
                    0 -> OrientationInfo.NONE
                    1, 2 -> if (exifData.ordinal == 1 && (outMimeType == null || outMimeType !in ExifSupport.MIME_TYPES)) {
                        OrientationInfo.NONE
                    } else {
                        val decoder = ExifReader(ExifStreamWrapper(source.peek().inputStream()))
                        // Orientation values 2, 4, 5 and 7 are the mirrored ones in the EXIF
                        // scheme; for example 7 yields a flip plus 90 degrees, and 3 yields 180
                        // degrees with no flip.
                        val isFlipped = when (decoder.getAttributeInt(1, "Orientation")) {
                            2, 7, 4, 5 -> true

                            else -> false
                        }
                        val extraWidth = when (decoder.getAttributeInt(1, "Orientation")) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        OrientationInfo(isFlipped, extraWidth)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val isFlipped = exifInfo.isFlipped
                val extraWidth = exifInfo.rotationDegrees
                subsamplingDecoder.exception?.let { throw it }
                options.inMutable = false
                // Preferred color space exists only from API 26, so older versions ignore
                // request.colorSpace.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    request.colorSpace?.let { setPreferredColorSpace(options, it) }
                }
                options.inPremultiplied = request.premultipliedAlpha
                var inputConfig = request.config

                // Fall back to ARGB_8888 when the image must be rotated or flipped.
                if (
                    (isFlipped || extraWidth > 0) &&
                    (inputConfig == null || isHardwareConfig(inputConfig))
                ) {
                    inputConfig = Bitmap.Config.ARGB_8888
                }
                val inputSize = request.size

                // RGB_565 is taken only for JPEG, which has no alpha channel, and only when
                // ARGB_8888 was the choice, so any other explicit config is kept.
                if (request.allowRgb565 && inputConfig == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg") {
                    inputConfig = Bitmap.Config.RGB_565
                }

                // A wide-gamut RGBA_F16 source keeps that config unless a hardware bitmap was
                // requested.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    options.outConfig == Bitmap.Config.RGBA_F16 && inputConfig != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    inputConfig
                }

                val sizeResolver = fileLoader.cachePolicy
                // Density metadata drives scaling only when the original size is requested.
                // Otherwise the target size drives sampling, and an image whose bounds pass found
                // no size skips scaling entirely.
                if (sizeResolver is DensityMetadata && inputSize == TargetSize.ORIGINAL) {
                    // Let BitmapFactory scale from the resource density to the screen density.
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = sizeResolver.density
                    val context = request.context
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // Source dimensions after applying the rotation.
                    val (dstWidth, dstHeight) = if (extraWidth == 90 || extraWidth == 270) {
                        options.outHeight to options.outWidth
                    } else {
                        options.outWidth to options.outHeight
                    }
                    val scaleFactor = request.scale
                    val dstWidthForDensityAlgo = if (inputSize == TargetSize.ORIGINAL) dstWidth else toPx(inputSize.width, scaleFactor)
                    val dstHeightForDensityAlgo = if (inputSize == TargetSize.ORIGINAL) dstHeight else toPx(inputSize.height, scaleFactor)
                    // Integer division followed by highestOneBit gives a power-of-two ratio; a
                    // target larger than the source divides to 0, highestOneBit(0) is 0, and the
                    // clamp below lifts it to 1.
                    val widthInSample = Integer.highestOneBit(dstWidth / dstWidthForDensityAlgo)
                    val heightInSample = Integer.highestOneBit(dstHeight / dstHeightForDensityAlgo)

                    // Example: 4000x3000 into 1000x1000 gives a width ratio of 4 and a height
                    // ratio of 2; ordinal 0 takes 2 and ordinal 1 takes 4.
                    val sampleSize = when (scaleFactor.ordinal) {
                        0 -> Math.min(widthInSample, heightInSample)
                        1 -> Math.max(widthInSample, heightInSample)
                        else -> throw NoWhenBranchMatchedException()
                    }.let { if (it < 1) 1 else it }
                    options.inSampleSize = sampleSize

                    // Remaining scale after sampling, applied through the density fields.
                    val scaleWidth = dstWidthForDensityAlgo / (dstWidth / sampleSize.toDouble())
                    val scaleHeight = dstHeightForDensityAlgo / (dstHeight / sampleSize.toDouble())
                    var scaleAdjustment = when (scaleFactor.ordinal) {
                        0 -> Math.max(scaleWidth, scaleHeight)
                        1 -> Math.min(scaleWidth, scaleHeight)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With allowInexactSize, upscaling is dropped and the sampled image is used at
                    // its decoded size.
                    if (request.allowInexactSize && scaleAdjustment > 1.0) {
                        scaleAdjustment = 1.0
                    }

                    options.inScaled = scaleAdjustment != 1.0
                    if (options.inScaled) {
                        // BitmapFactory scales by inTargetDensity over inDensity. Pinning one side
                        // to Int.MAX_VALUE keeps the ratio as precise as an Int allows; an
                        // adjustment of 0.667, for example, sets inTargetDensity to about 0.667 of
                        // Int.MAX_VALUE.
                        if (scaleAdjustment > 1.0) {
                            options.inDensity = roundToNearestInt(Int.MAX_VALUE / scaleAdjustment)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = roundToNearestInt(Int.MAX_VALUE * scaleAdjustment)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the buffered source after the decode, even when decoding throws.
                var decodedBitmap: Bitmap? = source.use {
                    val stream = it.inputStream()
                    BitmapFactory.decodeStream(stream, null, options)
                }
                subsamplingDecoder.exception?.let { throw it }
                // A null bitmap throws IllegalStateException through error, so this branch never
                // returns null.
                return if (decodedBitmap == null) {
                    error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                } else {
                    // Tagging the bitmap with the screen density keeps BitmapDrawable from scaling
                    // it again when it is drawn.
                    decodedBitmap!!.density = request.context.resources.displayMetrics.densityDpi

                    // Rotate and/or flip the bitmap if required.
                    if (isFlipped || extraWidth > 0) {
                        // The mirror is applied before the rotation, and both pivot on the bitmap
                        // center.
                        val matrix = Matrix()
                        val cx = decodedBitmap!!.width / 2f
                        val cy = decodedBitmap!!.height / 2f
                        if (isFlipped) {
                            matrix.postScale(-1f, 1f, cx, cy)
                        }
                        if (extraWidth > 0) {
                            matrix.postRotate(extraWidth.toFloat(), cx, cy)
                        }

                        val rect = RectF(0f, 0f, decodedBitmap!!.width.toFloat(), decodedBitmap!!.height.toFloat())
                        matrix.mapRect(rect)
                        // Rotating about the center moves the bounds off the origin; a 200x100
                        // bitmap turned 90 degrees maps to left 50 and top -50, so it is shifted
                        // by (-50, 50) to land inside the 100x200 output.
                        if (rect.left != 0f || rect.top != 0f) {
                            matrix.postTranslate(-rect.left, -rect.top)
                        }

                        // Keep the original bitmap's config.
                        val outputBitmap = if (extraWidth == 90 || extraWidth == 270) {
                            Bitmap.createBitmap(decodedBitmap!!.height, decodedBitmap!!.width, decodedBitmap!!.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(decodedBitmap!!.width, decodedBitmap!!.height, decodedBitmap!!.config ?: Bitmap.Config.ARGB_8888)
                        }

                        val canvas = Canvas(outputBitmap)
                        canvas.drawBitmap(decodedBitmap!!, matrix, DecodeUtils.PAINT)
                        // The decoded bitmap is recycled once it has been copied, so only the
                        // rotated copy may be used afterwards.
                        decodedBitmap!!.recycle()
                        decodedBitmap = outputBitmap
                    }
                    val resources = request.context.resources
                    // The flag is true whenever sampling or density scaling changed the decoded
                    // size.
                    val wrappedBitmap = DrawableResult(BitmapDrawable(resources, decodedBitmap), options.inSampleSize > 1 || options.inScaled)
                    wrappedBitmap
                }
            }
            // Same identity cast as id 6, here for ProvidedInstance.
            8 -> param as ProvidedInstance
            9 -> {
                val buttonView = (param as ButtonView)
                buttonView.o0.a.invoke()
                Unit
            }
            10 -> (param as ItemCollection).size
            11 -> {
                val carouselView = (param as CarouselCellItem)
                // Passes the item itself to its own click callback.
                carouselView.onItemClicked.invoke(carouselView)
                Unit
            }
            12 -> {
                val bannerView = (param as ConnectionBannerView)
                bannerView.a.a.invoke()
                Unit
            }
            // Yields null when itemMaps is null; otherwise one read result per map, in the same
            // order. Id 14 does the same for MapBackedDetails.
            13 -> (param as MapBackedEntry).itemMaps?.map { MapItemReader(it).read() }
            14 -> (param as MapBackedDetails).itemMaps?.map { MapItemReader(it).read() }
            15 -> {
                val viewContext = (param as ConversationsListView)
                // The lookup runs on every call and may return null if the view isn't in this
                // hierarchy.
                val recyclerView = (viewContext.findViewById<RecyclerView>(R.id.zma_conversations_list_screen_recycler_view))
                recyclerView
            }
            16 -> {
                val target = param as AnchorTarget
                // Starts the anchor state at 0f for the given target.
                val callback = AnchorState(target, 0f)
                callback
            }
            17 -> (param as DeferredValue).resolve()
            18 -> {
                (param as ClosableHandle).close()
                Unit
            }
            19 -> {
                val prepareUrisFile = param as LocalFileEvent
                val downloadFile = LocalFileState(prepareUrisFile.file, prepareUrisFile.name)
                downloadFile
            }
            20 -> {
                // Assumes the event carries a success; any other result fails the cast with
                // ClassCastException. Ids 22 and 24 do the same for copy and resolve events.
                val downloadFile = ((param as DownloadEvent).result as SuccessResult).value as FileEntry
                FileEntryState(downloadFile)
            }
            21 -> {
                // Only a failure result is accepted here, and its error becomes the state.
                val unpackFile = ((param as FailureEvent).result as FailureResult).error
                FailureState(unpackFile)
            }
            22 -> {
                val downloadFile = ((param as CopyEvent).result as SuccessResult).value as FileEntry
                FileEntryState(downloadFile)
            }
            23 -> AttachmentState((param as AttachmentEvent).attachment)
            24 -> {
                val decodeFile = ((param as ResolveEvent).result as SuccessResult).value as FileEntry
                FileEntryState(decodeFile)
            }
            25 -> {
                (param as FileView).d.a.invoke()
                Unit
            }
            26 -> {
                val formView = param as FormView

                // A field counts as valid when i returns true for its current value; the form is
                // valid only if the filtered list still contains every field.
                val validFieldViews = formView.f.filter { it.i(it.e.b(), false) }

                val isFormValid = validFieldViews.containsAll(formView.f)

                if (isFormValid) {
                    // On success, the collected values go to onFormCompleted and every field then
                    // drops focus.
                    formView.a.onFormCompleted(formView.e.toList())

                    formView.f.forEach {
                        it.clearFocus()
                    }
                } else {
                    // When state.j is set, an invalid form gets no further action. Otherwise the
                    // check runs again to find the first failing field, which goes to FormView.d.
                    if (!formView.a.state.j) {
                        val firstErrorInFormView = formView.f
                            .first { !it.i(it.e.b(), false) }
                        FormView.d(firstErrorInFormView)
                    }
                }
                Unit
            }
            27 -> {
                (param as PendingAction).invoke()
                Unit
            }
            28 -> {
                // Decodes the whole source as a platform Movie, rejects failed or empty results,
                // and wraps the Movie in a frame drawable configured from the request parameters.
                val requestMovie = param as GifImageDecoder
                val fileLoader = requestMovie.source
                val sizeResolver = requestMovie.decodeOptions
                val source = FrameDelayFixingSource(fileLoader.openSource()).buffer()
                val movie: Movie? = source.use { Movie.decodeStream(it.inputStream()) }
                // error throws IllegalStateException, so a null or zero-sized movie never reaches
                // the drawable.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    error("Failed to decode GIF.")
                }
                // Opaque frames drop to RGB_565 when that is allowed, a hardware request on API 26
                // or later becomes ARGB_8888, and any other config passes through.
                val config = if (movie.isOpaque && sizeResolver.allowRgb565) {
                    Bitmap.Config.RGB_565
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sizeResolver.config == Bitmap.Config.HARDWARE) {
                    Bitmap.Config.ARGB_8888
                } else {
                    sizeResolver.config
                }
                val animatedDrawable = MovieFrameDrawable(movie, config, sizeResolver.scale)
                val parameters = sizeResolver.parameters
                // A missing repeat count becomes -1; the cast throws if the stored value is not an
                // Int, and any value below -1 fails require with IllegalArgumentException.
                val repeatCount = parameters.value("coil#repeat_count") as Int? ?: -1
                require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                animatedDrawable.repeatCount = repeatCount
                val onStart = parameters.value("coil#animation_start_callback") as Function0<*>?
                val onEnd = parameters.value("coil#animation_end_callback") as Function0<*>?
                if (onStart != null || onEnd != null) {
                    // One adapter covers both callbacks, and it is added only when at least one of
                    // them was supplied.
                    animatedDrawable.animationCallbacks.add(AnimationCallbackAdapter(0, onStart, onEnd))
                }
                // With no animated transformation set, the drawable's transformation and opacity
                // overrides are reset, it is invalidated, and it is returned with the scaled flag
                // false.
                if (parameters.value("coil#animated_transformation") == null) {
                    animatedDrawable.animatedTransformation = null
                    animatedDrawable.pixelOpacity = OpacityMode.UNCHANGED
                    animatedDrawable.hasCustomOpacity = false
                    animatedDrawable.invalidateSelf()
                    DrawableResult(animatedDrawable, false)
                } else {
                    throwCastFailure()
                    null
                }
            }
            else -> {
                (param as ArticleViewerScreen).guideArticleViewerViewModel.dispatch(MessagingModule.ARTICLE_CLOSED)
                Unit
            }
        }
    }
}
