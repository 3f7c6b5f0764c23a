/*
 * Holds a map from package name to the expected SHA-256 signing fingerprint, exposed as a Deferred
 * that completes once the map is loaded. When the instance is created, a background task loads the
 * JSON stored in shared preferences, or the built-in WHITELIST if nothing is stored. update
 * replaces the map and persists it. A non-override load that runs after the map is already
 * complete is ignored, so a slow initial load cannot overwrite a newer update.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.json.JSONObject

/**
 * The constructor is private, so instances come from the companion's SingletonHolder.
 */
class SharedDataWhitelist private constructor(context: Context) {

    companion object : SingletonHolder<SharedDataWhitelist, Context>(
        ::SharedDataWhitelist
    ) {
        private const val WHITELIST_SHARED_PREF = "SharedDataWhitelist"
        private const val WHITELIST_SHARED_PREF_KEY = "Whitelist"

        // SHA-256 signing certificate fingerprints expected for each trusted package
        @JvmField
        val WHITELIST = JSONObject(
            mapOf(
                "com.sellerex.brawlstars" to "73:1A:29:E8:0B:7C:A8:9C:7E:9B:39:D3:81:82:1E:E8:DC:CD:1B:04:56:78:2F:78:86:50:94:5E:7D:60:D8:D3",
                "com.sellerex.boombeach" to "4E:06:BD:0A:53:1F:FE:9E:17:53:C5:23:8E:50:EA:B8:5B:02:F1:78:14:C0:FA:25:65:38:2C:C0:23:D1:57:02",
                "com.sellerex.clashofclans" to "9E:A1:46:D9:35:C0:BE:2E:4B:57:63:96:E6:A5:E1:DE:6D:CB:69:A7:1A:F4:E4:17:B0:A5:B8:FE:8E:0D:4D:9C",
                "com.sellerex.clashroyale" to "59:EA:9D:ED:5F:79:29:8A:50:10:3D:25:44:97:CA:71:CA:80:33:24:92:C7:49:37:50:44:87:9B:8F:09:93:57",
                "com.sellerex.hayday" to "22:65:E9:01:9D:3E:0A:FC:1A:05:53:1D:14:F4:FF:53:46:A3:23:F7:ED:D1:F7:22:16:71:B7:64:C0:CC:1B:AB"
            )
        )

        /**
         * Clears only the stored copy. The in-memory map of an existing instance stays as it is.
         */
        fun clearPersistentStorage(context: Context) {
            task {
                context.getSharedPreferences(WHITELIST_SHARED_PREF, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
            }
        }
    }

    /**
     * The application context is kept so the singleton holds no shorter-lived context.
     */
    private val context: Context = context.applicationContext

    /**
     * Starts uncompleted, so anyone awaiting it waits until the first updateWhitelist call.
     */
    internal var whitelist: Deferred<Map<String, String>> = CompletableDeferred()
        private set

    init {
        loadFromPersistentStorage()
    }

    private fun loadFromPersistentStorage() {
        task {
            val stored = context.getSharedPreferences(WHITELIST_SHARED_PREF, Context.MODE_PRIVATE)
                ?.getString(WHITELIST_SHARED_PREF_KEY, null)
            // A stored whitelist takes precedence over the built-in one. Because override is
            // false, this load is skipped if update has already run.
            updateWhitelist(stored?.let { JSONObject(it) } ?: WHITELIST, false)
        }
    }

    private fun saveToPersistentStorage(jsonObject: JSONObject) {
        val whitelistString = jsonObject.toString()
        context.getSharedPreferences(WHITELIST_SHARED_PREF, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(WHITELIST_SHARED_PREF_KEY, whitelistString)
            ?.apply()
    }

    fun updateWhitelist(json: JSONObject, override: Boolean) {
        synchronized(this) {
            if (whitelist.isCompleted && !override) return

            // Entries with empty values are dropped, so {"a":"", "b":"X"} becomes {b=X}.
            val newWhitelist = json.keys().asSequence().mapNotNull { packageName ->
                val pkgName = packageName ?: return@mapNotNull null
                val signature = json.optString(pkgName).takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                pkgName to signature
            }.toMap()
            @Suppress("UNCHECKED_CAST")
            val completed = (whitelist as? CompletableDeferred<Map<String, String>>)?.complete(newWhitelist) ?: false
            if (!completed) {
                whitelist = CompletableDeferred<Map<String, String>>().also { it.complete(newWhitelist) }
            }
        }
    }

    val whitelistPackages get() = whitelist.then { it.keys.toList() }

    /**
     * override is true so this always replaces the current map, and it is persisted for later
     * instances.
     */
    fun update(whitelist: Map<String, String>) {
        val json = JSONObject(whitelist)
        updateWhitelist(json, override = true)
        saveToPersistentStorage(json)
    }
}
