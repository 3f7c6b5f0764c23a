package com.sellerex.id.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sellerex.id.constants.bezierEaseOut

/** Density-independent pixels in pixels, from the density read at setup. */
@get:JvmName("toDp")
val Int.dp: Float
    get() = this * OneDp.value

fun getDp(value: Int): Float = value.dp

/** Runs the action once the view has a size: at once when it is laid out, else after the next layout. */
fun View.afterLaidOut(action: (View) -> Unit) {
    if (ViewCompat.isLaidOut(this) && width > 0) {
        action(this)
        return
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action(this@afterLaidOut)
        }
    })
}

/** Springs the view's scale up from 0 after the delay (ms). */
fun View.springEntry(delay: Long) {
    scaleX = 0f
    scaleY = 0f
    postDelayed({
        SpringAnimation(this, DynamicAnimation.SCALE_X, 1f).apply { spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY }.start()
        SpringAnimation(this, DynamicAnimation.SCALE_Y, 1f).apply { spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY }.start()
    }, delay)
}

fun View.springEntry(delay: Int) = springEntry(delay.toLong())

/** Fades the view in from transparent. */
fun View.fadeEntry() {
    alpha = 0f
    animate().setDuration(300).setInterpolator(bezierEaseOut).alpha(1f).start()
}

/** A dimmed view stays enabled but shows at half alpha. */
fun View.setDimmed(dimmed: Boolean) {
    alpha = if (dimmed) 0.5f else 1f
}

fun Resources.isRtl(): Boolean = configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/** The list's scroll offset, or `max` once the first row has scrolled out of view. */
fun estimatedScrollY(recyclerView: RecyclerView, max: Int): Int {
    val first = recyclerView.getChildAt(0) ?: return 0
    return if (recyclerView.getChildAdapterPosition(first) > 0) max else recyclerView.paddingTop - first.top
}

/** The view's frame in screen coordinates. */
val View.frameOnScreen: Rect
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }

/** Puts the value in the fragment's arguments and returns the fragment. */
fun <T : Fragment> T.addArgument(key: String, value: Any?): T {
    val bundle = arguments ?: Bundle()
    when (value) {
        is String? -> bundle.putString(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Int -> bundle.putInt(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        else -> throw IllegalArgumentException(key)
    }
    arguments = bundle
    return this
}

/** Told the system window insets whenever they change. */
interface InsetUpdater {
    fun onSystemWindowInsetsChanged(systemWindowInsets: Rect)
}

fun View.setInsetUpdater(updater: InsetUpdater) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        updater.onSystemWindowInsetsChanged(Rect(insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
            insets.systemWindowInsetRight, insets.systemWindowInsetBottom))
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Code scanning needs a camera. */
val Context.canShowScanCode: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)


fun View.setPaddingInsetUpdater(sides: Int, force: Boolean, usingParent: Int) =
    setPaddingInsetUpdater(this, sides, force, usingParent)
