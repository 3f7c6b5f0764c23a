package com.sellerex.id.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.sellerex.id.SupercellId
import com.sellerex.id.scid_plugin.task
import java.io.ByteArrayOutputStream

/** Images of profiles for the game. */
object ProfileUtil {

    /**
     * Renders an avatar string ("0,<name>,<from colour>,<to colour>") as a PNG of size x size: the
     * gradient, with the avatar's image on top when the assets hold it ("<name>.png"). Anything
     * else gives null. The callback runs on a background thread.
     */
    fun avatarByteArray(avatarString: String?, size: Int, callback: (ByteArray?) -> Unit) {
        task {
            val parts = avatarString?.split(',')
            val bytes = if (parts != null && parts.size == 4 && size > 0) {
                try {
                    render(parts[1], Color.parseColor(parts[2]), Color.parseColor(parts[3]), size)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else null
            callback(bytes)
        }
    }

    private fun render(name: String, from: Int, to: Int, size: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { shader = LinearGradient(0f, 0f, 0f, size.toFloat(), from, to, Shader.TileMode.CLAMP) }
        canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), paint)
        SupercellId.sharedServices.assetApi.images["$name.png"]?.let {
            android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size)?.let { image ->
                canvas.drawBitmap(Bitmap.createScaledBitmap(image, size, size, true), 0f, 0f, null)
            }
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** The longest name the server takes, when known; no setting names it here, so none is applied. */
    fun getProfileNameMaxLength(): Int? = null

    /** The error type of a name the server would refuse (a blank one), or null. */
    fun validationErrorForProfileName(name: String?): String? =
        if (name.isNullOrBlank()) "invalid_name" else null
}
