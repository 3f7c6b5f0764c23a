/*
 * Shows an image picked from a content Uri inside a crop screen, where the user pans and
 * pinch-zooms it behind a hole overlay and then confirms to get a square profile bitmap. The image
 * is loaded off the main thread, and its intrinsic bounds go into drawableRect.
 * setImageInitialPosition then fits it to cover the overlay and records initialRect and
 * initialScale. Gesture callbacks edit savedMatrix and copy it into matrix, which the touch
 * listener clamps and applies to the ImageView. getCroppedImage compares the current on-screen
 * image with initialRect to work out which bitmap pixels sit under the hole.
 */
package com.sellerex.id.ui.customprofileimage

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.sellerex.id.R
import com.sellerex.id.drawable.PathDrawable
import com.sellerex.id.drawable.newHole
import com.sellerex.id.ui.BackStack
import com.sellerex.id.ui.BaseFragment
import com.sellerex.id.ui.MainActivity
import com.sellerex.id.ui.NavigationBaseFragment
import com.sellerex.id.ui.NoneHeadFragment
import com.sellerex.id.ui.NoneNavigationFragment
import com.sellerex.id.ui.backStackEntry
import com.sellerex.id.ui.ingameForcedView
import com.sellerex.id.ui.mainActivity
import com.sellerex.id.util.InsetUpdater
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.dp
import com.sellerex.id.util.isRtl
import com.sellerex.id.util.runInMainThread
import com.sellerex.id.util.setInsetUpdater
import com.sellerex.id.util.setPaddingInsetUpdater

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ProfileImageCropFragment : BaseFragment() {

    /**
     * Edits the matrix only while the resulting scale stays between initialScale and six times it,
     * so the image cannot shrink below its covering size. Example: initialScale 0.5, current 2.8
     * and factor 1.1 give 3.08, which exceeds 3.0, so the step is skipped but matrix is still
     * reset from savedMatrix.
     */
    private val pinchGestureDetector by lazy {
        ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                savedMatrix.set(matrix)

                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Before the image is positioned there is no reference scale, so pinching does
                // nothing.
                val initialScale = initialScale ?: return false
                val currentScale = getScale(getValues(savedMatrix))

                val scaledScale = currentScale * detector.scaleFactor
                if (initialScale <= scaledScale && scaledScale <= 6f * initialScale) {
                    savedMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
                }
                matrix.set(savedMatrix)

                return true
            }
        })
    }

    /**
     * Translates by the negated scroll distances, because GestureDetector reports the previous
     * point minus the current one; the image therefore follows the finger.
     */
    private val panGestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                savedMatrix.set(matrix)

                return true
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                savedMatrix.postTranslate(-distanceX, -distanceY)
                matrix.set(savedMatrix)

                return true
            }
        })
    }

    /**
     * Screen rect the drawable was fitted to by setImageInitialPosition; getCroppedImage uses it
     * as the reference for the current transform.
     */
    private var initialRect: RectF? = null

    /**
     * Intrinsic bounds of the loaded drawable; null until loading finishes or when loading failed,
     * which disables positioning, clamping and cropping.
     */
    var drawableRect: RectF? = null
    var initialScale: Float? = null

    /**
     * Matrix applied to the ImageView; savedMatrix is the working copy that gestures modify before
     * copying back.
     */
    var matrix = Matrix()
    var savedMatrix = Matrix()

    private fun getCroppedImage(): Bitmap? {
        val matrix = Matrix()
        val overlay = requireView().findViewById<View>(R.id.hole)

        val drawable = requireView().findViewById<ImageView>(R.id.crop_image).drawable ?: return null
        val inputBitmap = drawable.toBitmap().let { it.copy(it.config, false) }

        val drawableRect = drawableRect ?: return null
        val initialRect = initialRect ?: return null

        // Current on-screen bounds of the image, made relative to the overlay centre to match
        // sourceRect.
        val targetRect = RectF(drawableRect)
        requireView().findViewById<ImageView>(R.id.crop_image).imageMatrix.mapRect(targetRect)
        targetRect.offset(-overlay.centerX(), -overlay.centerY())

        val sourceRect = RectF(initialRect)
        sourceRect.offset(-overlay.centerX(), -overlay.centerY())

        // Maps the initial placement onto the current placement, capturing all zoom and pan since
        // positioning.
        matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER)

        // Corners of the initial rect around the overlay centre, mapped to where the image corners
        // now lie on screen.
        val leftTopArray = floatArrayOf(initialRect.width() * -0.5f, initialRect.height() * -0.5f)
        matrix.mapPoints(leftTopArray)

        val rightBottomArray = floatArrayOf(initialRect.width() * 0.5f, initialRect.height() * 0.5f)
        matrix.mapPoints(rightBottomArray)

        // Bitmap pixels per screen pixel of the displayed image. Example: a 1000 px wide bitmap
        // shown 600 px wide gives about 1.667.
        val scaleFactor = min(
            inputBitmap.width / (rightBottomArray[0] - leftTopArray[0]),
            inputBitmap.height / (rightBottomArray[1] - leftTopArray[1])
        )

        // Bitmap coordinate of the hole's left edge, clamped at 0. Example: image left at -200,
        // hole 300 wide, scale 1.667 gives (-150 + 200) * 1.667, floored to 83; size is then 300 *
        // 1.667, floored to 500.
        val left = max(0, floor((-0.5f * overlay.width - leftTopArray[0]) * scaleFactor).roundToInt())
        val top = max(0, floor((-0.5f * overlay.width - leftTopArray[1]) * scaleFactor).roundToInt())
        val size = floor(overlay.width * scaleFactor).roundToInt()

        val croppedBitmap = Bitmap.createBitmap(inputBitmap, left, top, size, size)
        // The crop is resampled to a fixed 512 by 512 output.
        val resizedBitmap = Bitmap.createScaledBitmap(croppedBitmap, 512, 512, true)

        val outputBitmap = Bitmap.createBitmap(
            resizedBitmap.width, resizedBitmap.height, resizedBitmap.config)
        // Filled with a background colour first so transparent parts of the image come out gray
        // instead of clear.
        outputBitmap.eraseColor(ContextCompat.getColor(requireContext(), R.color.gray91))

        val canvas = Canvas(outputBitmap)
        canvas.drawBitmap(resizedBitmap, 0f, 0f, null)

        // Intermediate bitmaps are released; only outputBitmap is returned.
        croppedBitmap.recycle()
        resizedBitmap.recycle()

        return outputBitmap
    }

    /**
     * Scales the drawable so it covers the overlay, overflowing along one axis and centred on it.
     * Example: a 1000x500 image (ratio 2) and a 300x300 hole take the else branch, padding (600 -
     * 300) / 2 = 150 per side, giving a 600x300 target. A 500x1000 image instead gets 150 above
     * and below, giving 300x600. It returns early until the drawable is loaded, so it can run from
     * either the load callback or a layout change.
     */
    fun setImageInitialPosition() {
        val drawableSize = drawableRect ?: return
        val drawableRatio = drawableSize.width() / drawableSize.height()

        val overlay = requireView().findViewById<View>(R.id.hole)
        val overlayRatio = overlay.width.toFloat() / overlay.height

        var targetRect = if (drawableRatio < overlayRatio) {
            val topBottomPadding = (max(overlay.width, overlay.height) / drawableRatio - overlay.height) / 2f
            RectF(
                overlay.left.toFloat(),
                overlay.top - topBottomPadding,
                overlay.right.toFloat(),
                overlay.bottom + topBottomPadding
            )
        } else {
            val leftRightPadding = (max(overlay.width, overlay.height) * drawableRatio - overlay.width) / 2f
            RectF(
                overlay.left - leftRightPadding,
                overlay.top.toFloat(),
                overlay.right + leftRightPadding,
                overlay.bottom.toFloat()
            )
        }

        // The scale computed here becomes the lower zoom limit for pinching.
        savedMatrix.setRectToRect(drawableSize, targetRect, Matrix.ScaleToFit.CENTER)
        initialScale = getScale(getValues(savedMatrix))
        matrix.set(savedMatrix)
        requireView().findViewById<ImageView>(R.id.crop_image).imageMatrix = matrix

        // Stored for getCroppedImage, which measures later gestures against this placement.
        initialRect = targetRect
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backStackEntry = backStackEntry<BackStackEntry>() ?: return
        val imageUri = backStackEntry.selectedImage ?: return

        val overlay = requireView().findViewById<View>(R.id.hole)

        // Feeds each event to both detectors, then pushes the image back so none of its edges lies
        // inside the hole. The four checks all read the values captured before any correction, so
        // each one compares against the unclamped position. Returning true consumes the whole
        // gesture stream, which the detectors need.
        requireView().findViewById<ConstraintLayout>(R.id.crop_view).setOnTouchListener { _, event ->
            pinchGestureDetector.onTouchEvent(event)
            panGestureDetector.onTouchEvent(event)

            val drawableSize = drawableRect ?: return@setOnTouchListener true

            savedMatrix.set(matrix)
            val savedMatrixValues = getValues(savedMatrix)

            // The image's left edge has moved right of the hole's left edge; shift it back left by
            // the gap.
            if (getX(savedMatrixValues) > overlay.x) {
                savedMatrix.postTranslate(-(getX(savedMatrixValues) - overlay.x), 0f)
            }

            if (getY(savedMatrixValues) > overlay.y) {
                savedMatrix.postTranslate(0f, -(getY(savedMatrixValues) - overlay.y))
            }

            // Right edge (left plus scaled width) falls short of the hole's right edge; shift it
            // right to meet it.
            if (getX(savedMatrixValues) + drawableSize.width() * getScale(savedMatrixValues) < overlay.x + overlay.width) {
                savedMatrix.postTranslate(overlay.x + overlay.width -
                        (getX(savedMatrixValues) + drawableSize.width() * getScale(savedMatrixValues)), 0f)
            }

            if (getY(savedMatrixValues) + drawableSize.height() * getScale(savedMatrixValues) < overlay.y + overlay.height) {
                savedMatrix.postTranslate(0f, overlay.y + overlay.height -
                        (getY(savedMatrixValues) + drawableSize.height() * getScale(savedMatrixValues)))
            }

            matrix.set(savedMatrix)
            requireView().findViewById<ImageView>(R.id.crop_image).imageMatrix = matrix

            return@setOnTouchListener true
        }

        overlay.background = PathDrawable.newHole(requireContext())
        requireView().findViewById<ImageView>(R.id.crop_image).scaleType = ImageView.ScaleType.MATRIX

        // Any relayout of the overlay, such as margins changing with insets, repositions the image
        // from scratch, discarding the current zoom and pan.
        overlay.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            setImageInitialPosition()
        }

        // Decoding runs on a background thread; a missing stream or any exception leaves drawable
        // null.
        AsyncTask.execute {
            val fileName = imageUri.lastPathSegment
            val drawable = try {
                requireContext().contentResolver.openInputStream(imageUri)?.use { stream ->
                    Drawable.createFromStream(stream, fileName)
                }
            } catch (e: Exception) {
                null
            }
            runInMainThread {
                // Show the loaded image and position it inside the crop hole
                val imageView = this.view?.findViewById<ImageView>(R.id.crop_image) ?: return@runInMainThread
                imageView.setImageDrawable(drawable)
                drawableRect = drawable?.let {
                    RectF(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
                }
                setImageInitialPosition()
            }
        }

        // Cancel button
        requireView().findViewById<Button>(R.id.cancel_button).setOnClickListener {
            mainActivity?.backAction()
        }

        // Confirm button
        requireView().findViewById<Button>(R.id.confirm_button).setOnClickListener {
            // Null when no image was loaded or it was never positioned; the tap is then ignored.
            val croppedImage = getCroppedImage() ?: return@setOnClickListener

            // Hands the bitmap to the activity before navigating back.
            mainActivity?.imageCropped(croppedImage)
            mainActivity?.backAction()
        }

        requireView().findViewById<TextView>(R.id.title).setPaddingInsetUpdater(
            1,
            false,
            R.id.body
        )

        requireView().findViewById<LinearLayoutCompat>(R.id.button_container).setPaddingInsetUpdater(
            2,
            false,
            R.id.body
        )

        // Keeps the hole clear of system bars with 64dp added above and below them, and 16dp on
        // the sides.
        overlay.setInsetUpdater(object : InsetUpdater {
            override fun onSystemWindowInsetsChanged(systemWindowInsets: Rect) {
                val layoutParams = overlay.layoutParams as? ConstraintLayout.LayoutParams ?: return
                layoutParams.bottomMargin = systemWindowInsets.bottom + 64.dp.roundToInt()
                layoutParams.topMargin = systemWindowInsets.top + 64.dp.roundToInt()
                layoutParams.leftMargin = 16.dp.roundToInt()
                layoutParams.rightMargin = 16.dp.roundToInt()
            }
        })
    }

    override fun handleBackAction() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_image_crop, container, false)
    }

    /**
     * Navigation entry that carries the chosen image Uri and shows this fragment with no head or
     * navigation fragment.
     */
    class BackStackEntry(val selectedImage: Uri?) : BackStack.Entry(), KParcelable {

        /**
         * Reads the Uri in the same way writeToParcel writes it; the two must stay in sync.
         */
        constructor(parcel: Parcel) : this(Uri.CREATOR.createFromParcel(parcel))

        override val bodyFragmentClass: Class<out BaseFragment>
            get() = ProfileImageCropFragment::class.java

        override fun headFragmentClass(mainActivity: MainActivity): Class<out BaseFragment> = NoneHeadFragment::class.java
        override fun navigationFragmentClass(mainActivity: MainActivity): Class<out NavigationBaseFragment> =
            NoneNavigationFragment::class.java

        /**
         * Zero size, matching the empty head fragment.
         */
        override fun headWidth(mainActivity: MainActivity, contentAreaWidth: Int, startInset: Int, endInset: Int) = 0
        override fun headHeight(mainActivity: MainActivity, contentAreaHeight: Int, topInset: Int, bottomInset: Int) = 0
        override fun shouldHeadShowBlueGradient(mainActivity: MainActivity) =
            !mainActivity.resources.isRtl() && !mainActivity.ingameForcedView

        override val slideOnEnter = true
        override val isFullWidthOnTablet = true

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            Uri.writeToParcel(dest, selectedImage)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BackStackEntry> = object : Parcelable.Creator<BackStackEntry> {
                override fun createFromParcel(source: Parcel): BackStackEntry = BackStackEntry(source)
                override fun newArray(size: Int): Array<BackStackEntry?> = arrayOfNulls(size)
            }
        }
    }
}
