/*
 * Post-processes every view inflated through ViewPump by reading custom attributes from its
 * layout. It applies system-window insets, press animation and sound, drop and inner shadows, and,
 * for image views, a named vector drawable. intercept lets inflation proceed first and hands the
 * resulting view, context and attributes to onViewCreated. It then rebuilds the result with the
 * returned view, which is always the instance it was given.
 */
package com.sellerex.id.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.sellerex.id.R
import com.sellerex.id.drawable.DropShadowDrawable
import com.sellerex.id.drawable.PathDrawable
import com.sellerex.id.drawable.addDropShadow

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class ViewInterceptor : Interceptor {

    /**
     * Attributes are read even when the inflation result carries a null view, and each action
     * below checks for null before touching it.
     */
    private fun onViewCreated(view: View?, context: Context, attrs: AttributeSet?): View? {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.View, 0, 0)
        try {
            val insetSystemWindow = attributes.getInteger(R.styleable.View_insetSystemWindow, 0)
            val forceInsetSystemWindow = attributes.getBoolean(R.styleable.View_forceInsetSystemWindow, false)
            val insetSystemWindowUsingParent = attributes.getResourceId(R.styleable.View_insetSystemWindowUsingParent, 0)

            val useDropShadow = attributes.getBoolean(R.styleable.View_dropShadow, false)
            val dropShadowColor = attributes.getColor(R.styleable.View_dropShadowColor, 0x14000000)
            val dropShadowCornerRadius = attributes.getDimension(R.styleable.View_dropShadowCornerRadius, DropShadowDrawable.DEFAULT_CORNER_RADIUS)
            val dropShadowBlur = attributes.getDimension(R.styleable.View_dropShadowBlur, DropShadowDrawable.DEFAULT_BLUR)
            val dropShadowDy = attributes.getDimension(R.styleable.View_dropShadowDY, DropShadowDrawable.DEFAULT_D_Y)


            val useInnerShadow = attributes.getBoolean(R.styleable.View_innerShadow, false)

            // An insetSystemWindow of 0, the default when the attribute is absent, means no inset
            // handling, and the other two inset attributes only matter when it is non-zero.
            if (insetSystemWindow != 0 && view != null) {
                setPaddingInsetUpdater(view, insetSystemWindow, forceInsetSystemWindow, insetSystemWindowUsingParent)
            }

            // TOUCH EFFECTS + SOUND
            val audioEffect = attributes.getInteger(R.styleable.View_audioEffect, -1)
            val animateOnPress = attributes.getInteger(R.styleable.View_animateOnPress, -1)
            // -1 marks an absent attribute, so a listener is installed when either value is 0 or
            // more. With an audio effect set, the platform click sound is turned off.
            if (animateOnPress >= 0 || audioEffect >= 0) {
                view?.let { setTouchListener(it, animateOnPress, audioEffect) }
                if (audioEffect >= 0) {
                    view?.isSoundEffectsEnabled = false
                }
            }

            if (useDropShadow && view != null) {
                view.addDropShadow(dropShadowColor, dropShadowBlur, dropShadowDy, dropShadowCornerRadius)
            }

            if (useInnerShadow && view != null) {
                // The inner shadow uses fixed arguments; only its on/off flag comes from the
                // layout.
                setupBackgroundInnerShadow(view, 0f, 1f, 1f, 0.1f, 8f)
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if one of the setters above
            // throws.
            attributes.recycle()
        }

        if (view is ImageView) {
            val imageAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ImageView, 0, 0)
            try {
                val pathDrawable = imageAttributes.getString(R.styleable.ImageView_srcPathDrawable)
                // A missing attribute or an unrecognised name yields null, which leaves the image
                // set by the layout untouched.
                when (pathDrawable) {
                    "cross" -> PathDrawable.newCross(context)
                    "arrow" -> PathDrawable.newArrow(context)
                    "eye_icon" -> PathDrawable.newEyeIcon(context)
                    "cancel_upload_icon" -> PathDrawable.newCancelUploadIcon(context)
                    "back_arrow" -> PathDrawable.newBackArrow(context)
                    "checkmarkcircle" -> PathDrawable.newCheckmarkCircle(context)
                    "checkmarkcircle_border" -> PathDrawable.newCheckmarkCircleBorder(context)
                    "info_button_i" -> PathDrawable.newInfoButtonI(context)
                    "info_dialog_triangle" -> PathDrawable.newInfoDialogTriangle(context)
                    "info_dialog_triangle_top" -> PathDrawable.newInfoDialogTriangleTop(context)
                    "info_dialog_triangle_bottom" -> PathDrawable.newInfoDialogTriangleBottom(context)
                    "add_friends_plus_sign" -> PathDrawable.newAddFriendsPlusSign(context)
                    "external_link" -> PathDrawable.newExternalLink(context)
                    "cross_profile_selector" -> PathDrawable.newCrossProfileSelector(context)
                    "camera_viewfinder" -> PathDrawable.newCameraViewfinder(context)
                    else -> null
                }?.let { view.setImageDrawable(it) }
            } finally {
                imageAttributes.recycle()
            }
        }

        return view
    }

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val response = chain.proceed(chain.request())
        val newView  = onViewCreated (
            response.view,
            response.context,
            response.attrs
        )

        // The result keeps the original context and attributes; only the view is replaced.
        return response.toBuilder()
                .view(newView)
                .build()
    }
}
