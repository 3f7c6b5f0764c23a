/*
 * Shared easing curves for animations. Each bezier is given by its two control points, with (0,0)
 * and (1,1) as fixed ends.
 */
package com.sellerex.id.constants

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.animation.PathInterpolatorCompat

/** Cubic bezier curves of the screen transitions. */
val bezierEaseOut: Interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)

val bezierEaseInOut: Interpolator = PathInterpolatorCompat.create(0.42f, 0f, 0.58f, 1f)

/**
 * The first control point at (0.1, 0.9) makes the curve rise almost at once and then settle
 * slowly.
 */
val bezierEaseOutVeryStrong: Interpolator = PathInterpolatorCompat.create(0.1f, 0.9f, 0.2f, 1f)

val linear: Interpolator = LinearInterpolator()
