package com.sellerex.id.util

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.sellerex.id.SupercellId

/** The SDK's texts and images by key, in the player's language, from the asset cache. */
class LocalAssets internal constructor(private val services: IdServices) {

    val language: String
        get() = services.configuration.locale.language.ifEmpty { "en" }

    /** The text if it is in memory now, else null. */
    fun instantString(key: String): String? = services.assetApi.strings[key]

    /** Hands the text to the callback on the main thread, loading the cache first if needed; a missing text is not handed on. */
    fun getString(key: String, callback: (String) -> Unit) {
        if (services.assetApi.strings.isEmpty()) services.assetApi.reloadAssetsToMemoryCache()
        val value = instantString(key) ?: return
        runInMainThread { callback(value) }
    }

    /** Hands the image (null when missing) to the callback on the main thread. */
    fun getDrawable(name: String, callback: (Drawable?) -> Unit) {
        val bytes = services.assetApi.images[name]
        val context = SupercellId.weakContext?.get()
        val drawable = if (bytes != null && context != null) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { BitmapDrawable(context.resources, it) }
        } else null
        runInMainThread { callback(drawable) }
    }
}
