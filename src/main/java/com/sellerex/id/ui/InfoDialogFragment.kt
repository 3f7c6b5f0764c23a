/*
 * Shows a small popup under an anchor rectangle. newInstance packs the rect, a content layout id,
 * a side flag and an optional auto-dismiss delay into the arguments, and onCreateView inflates a
 * shared frame with the caller's layout inside its content slot. onViewCreated wires
 * tap-to-dismiss and the timer, then waits for layout so the container's width is known before it
 * right-aligns the container below the anchor and scales it in. Dismissal adds a scale-down to the
 * base fade.
 */
package com.sellerex.id.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.sellerex.id.R
import com.sellerex.id.constants.bezierEaseOut
import com.sellerex.id.util.afterLaidOut

open class InfoDialogFragment : BaseDialogFragment() {

    override val fadeOutDuration: Long = 70L
    /**
     * Subclasses can override this to false to keep the dialog open when it is tapped.
     */
    open val cancelOnClick: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SupercellIdInfoDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_info_dialog, container, false)
        // Null only when there is no arguments bundle, and the content slot then stays empty.
        val layout = arguments?.getInt(LAYOUT)

        layout?.let {
            inflater.inflate(it, view.findViewById(R.id.info_dialog_content), true)
        }

        return view
    }

    override fun dismissWithAnimation() {
        super.dismissWithAnimation()

        // Scale out animation
        view?.findViewById<FrameLayout>(R.id.dialogContainer)?.animate()?.apply {
            duration = fadeOutDuration
            interpolator = bezierEaseOut
            scaleX(0.7f)
            scaleY(0.7f)
        }?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (cancelOnClick) {
            // The listener sits on the root view, so a tap that no child consumes dismisses the
            // dialog, with the click sound muted.
            view.isSoundEffectsEnabled = false
            view.setOnClickListener {
                dismissWithAnimation()
            }
        }

        // Only dismiss automatically when a delay was passed in the arguments
        val autoDismissAfter = arguments?.let {
            // getLong gives 0 for a missing key, so containsKey tells no delay apart from an
            // explicit 0 ms delay.
            it.getLong(AUTO_DISMISS_AFTER).takeIf {
                arguments?.containsKey(AUTO_DISMISS_AFTER) == true
            }
        }

        autoDismissAfter?.let { view.postDelayed({ dismissWithAnimation() }, it) }
        // With no rect, an empty Rect adds nothing, so the container stays at its own window y.
        val rect: Rect = arguments?.getParcelable<Rect>(RECT) ?: Rect()
        val side = arguments?.getBoolean(SIDE) ?: false

        // Start invisible
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogContainer)
        dialogView.alpha = 0f

        dialogView.afterLaidOut { v ->
            // Position of the dialog in the window
            val coordinates = IntArray(2)
            v.getLocationInWindow(coordinates)

            // A 5 dp upward nudge when side is set, e.g. 15 px at density 3.
            val contentOffset = if (side) (5 * resources.displayMetrics.density).toInt() else 0

            // Place the dialog below the anchor rect
            val y = (coordinates[1] + rect.bottom - contentOffset).toFloat()

            // Right align
            val x = (resources.displayMetrics.widthPixels - v.width).toFloat()

            // E.g. a 1080 px wide screen and a 600 px container give x = 480, flush with the right
            // edge.
            v.x = x
            // E.g. window y 100, rect.bottom 400 and side at density 3 give y = 100 + 400 - 15 =
            // 485.
            v.y = y

            // Start scaled down
            v.scaleX = 0.8f
            v.scaleY = 0.8f

            // Show and animate to normal state
            v.alpha = 1f

            // Scale in
            v.animate().apply {
                scaleX(1f)
                scaleY(1f)
            }.start()
        }
    }

    companion object {
        const val RECT = "rect"
        const val LAYOUT = "layout"
        const val SIDE = "side"
        const val AUTO_DISMISS_AFTER = "autoDismissAfter"

        @JvmStatic
        fun newInstance(rect: Rect, @LayoutRes layout: Int, showOnStartSide: Boolean = false, autoDismissAfter: Long? = null): InfoDialogFragment {
            return InfoDialogFragment().apply {
                val args = arguments ?: Bundle()
                args.putParcelable(RECT, rect)
                args.putInt(LAYOUT, layout)
                args.putBoolean(SIDE, showOnStartSide)
                // The delay key is written only when a delay is given, and the containsKey check
                // in onViewCreated relies on that.
                autoDismissAfter?.let {
                    args.putLong(AUTO_DISMISS_AFTER, it)
                }
                arguments = args
            }
        }
    }
}
