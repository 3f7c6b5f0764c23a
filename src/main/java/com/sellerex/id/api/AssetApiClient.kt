package com.sellerex.id.api

import android.content.Context
import com.sellerex.id.scid_plugin.success
import com.sellerex.id.scid_plugin.fail
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * The SDK's texts, fetched from the server per language and kept on disk ("scid_assets" in the
 * files folder) and in memory. Temporary files go to the cache folder.
 */
internal class AssetApiClient(private val context: Context, url: String, var language: String) :
    BaseApiClient(url, BearerProvider.NoBearer) {

    /** The outcome of a fetch: `message` is the number of assets fetched. */
    data class FetchResult(val successful: Boolean, val message: Int?)

    val strings = ConcurrentHashMap<String, String>()
    val images = ConcurrentHashMap<String, ByteArray>()

    private val folder: File
        get() = File(context.filesDir, "scid_assets")

    private fun stringsFile(lang: String = language) = File(folder, "strings_$lang.json")

    fun update(url: String, language: String) {
        if (language != this.language) strings.clear()
        this.language = language
        updateInternal(url, BearerProvider.NoBearer)
    }

    /** Fetches the texts of the language, stores them and reports how many there are. */
    fun shouldFetchAssets(callback: (FetchResult) -> Unit) {
        val lang = language
        post("assets.get", mapOf("lang" to lang)) success { json ->
            val texts = JSONObject(json.filterValues { it is String })
            folder.mkdirs()
            stringsFile(lang).writeText(texts.toString())
            if (lang == language) reloadAssetsToMemoryCache()
            callback(FetchResult(true, texts.length()))
        } fail {
            callback(FetchResult(false, null))
        }
    }

    fun reloadAssetsToMemoryCache() {
        val file = stringsFile()
        if (!file.exists()) return
        val json = JSONObject(file.readText())
        json.keys().forEach { strings[it] = json.getString(it) }
    }

    fun clearAssetsFromMemoryCache() {
        strings.clear()
        images.clear()
    }

    fun clearImageAssetsFromMemoryCache() {
        images.clear()
    }

    fun clearTemporaryAssetsFromDisk() {
        File(context.cacheDir, "scid_assets").deleteRecursively()
    }

    fun clearAssetsFromDisk() {
        folder.deleteRecursively()
    }
}
