package com.sellerex.id.scid_plugin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shields WebViews from IME (keyboard) insets.
 */
object ImeInsetShield {

    /**
     * BFS walk from [root]; applies the inset shield to every view for which
     * [matches] returns `true`. Returns the number of shields applied.
     *
     * Once a view matches it is shielded and its children are not visited.
     */
    fun shieldWebViews(
        root: View,
        matches: (View) -> Boolean = { it is WebView },
        shield: (View) -> Unit = { applyShield(it) },
    ): Int {
        // Counts matched views only. The root counts when it matches itself.
        var applied = 0
        val queue = ArrayDeque<View>()
        queue.addLast(root)
        while (queue.isNotEmpty()) {
            val view = queue.removeFirst()
            if (matches(view)) {
                shield(view)
                applied++
                continue
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    queue.addLast(view.getChildAt(i))
                }
            }
        }
        return applied
    }

    /**
     * Forces IME (keyboard) insets to `Insets.NONE` on the view, both when
     * insets are applied and while inset animations are running.
     */
    private fun applyShield(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val builder = WindowInsetsCompat.Builder(insets)
            builder.setInsets(WindowInsetsCompat.Type.ime(), Insets.NONE)
            // Default dispatch still runs, but with a zero IME inset, so the view's own inset
            // handling sees no keyboard.
            ViewCompat.onApplyWindowInsets(v, builder.build())
        }
        // Animation callbacks are not passed on to this view's children.
        ViewCompat.setWindowInsetsAnimationCallback(view, object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>,
            ): WindowInsetsCompat {
                // Zeroes the IME inset on every animation frame, matching what the apply listener
                // does.
                val builder = WindowInsetsCompat.Builder(insets)
                builder.setInsets(WindowInsetsCompat.Type.ime(), Insets.NONE)
                return builder.build()
            }
        })
    }
}
