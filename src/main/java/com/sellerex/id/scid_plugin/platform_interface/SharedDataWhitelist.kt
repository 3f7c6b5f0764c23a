/*
 * Keeps a map from package names to certificate hash strings, with one shared instance obtained
 * through the SingletonHolder companion. On creation, a background task reads a JSON copy from
 * encrypted storage and completes the whitelist Deferred with it. If nothing readable is stored,
 * it completes the Deferred with the built-in map instead. Callers can await the Deferred, read
 * the last parsed map synchronously, or call update to replace the list in memory and in storage.
 * Every change to the Deferred happens under the instance lock.
 */
package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import android.util.Log
import com.sellerex.id.scid_plugin.EncryptedStorage
import com.sellerex.id.scid_plugin.SingletonHolder
import com.sellerex.id.scid_plugin.task
import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class SharedDataWhitelist private constructor(context: Context) {

    /**
     * Null when storage cannot be created; loading then falls back to the built-in map and saves
     * are skipped.
     */
    private val encryptedStorage: EncryptedStorage? = try {
        EncryptedStorage(context.applicationContext, WHITELIST_STORAGE_NAME)
    } catch (e: Exception) {
        Log.e(TAG, "Failed to create encrypted storage $e", e)
        null
    }

    /**
     * Starts incomplete and is completed by whichever of the stored load or update runs first;
     * later updates swap in an already completed Deferred, so callers keep the instance they read.
     */
    internal var whitelist: Deferred<Map<String, String>> = CompletableDeferred()
        private set
    /**
     * Set only from parsed JSON, so it stays null while only the built-in fallback is in effect.
     */
    @Volatile private var cachedWhitelist: Map<String, String>? = null
    @Volatile private var generation: Long = 0L

    init {
        loadFromPersistentStorage()
    }

    private fun loadFromPersistentStorage() {
        task {
            // Read or parse failures are treated like an empty store.
            val cached = try {
                encryptedStorage?.get(WHITELIST_STORAGE_KEY)?.let { JSONObject(it) }
            } catch (e: Exception) {
                null
            }
            if (cached != null) {
                // With overwrite false, a list already set by update is not replaced by the older
                // stored copy.
                updateWhitelist(cached, false)
            } else {
                // Nothing stored yet: fall back to the built-in whitelist
                synchronized(this) {
                    // If update already completed the list, the fallback does nothing.
                    if (!whitelist.isCompleted) {
                        val completed = (whitelist as? CompletableDeferred<Map<String, String>>)?.complete(HARDCODED_WHITELIST) ?: false
                        // complete returns false when the Deferred was already completed, so a
                        // fresh completed Deferred is stored instead.
                        if (!completed) {
                            whitelist = CompletableDeferred(HARDCODED_WHITELIST)
                        }
                    }
                }
            }
        }
    }

    private fun saveToPersistentStorage(whitelistJson: JSONObject) {
        val raw = whitelistJson.toString()
        encryptedStorage?.put(WHITELIST_STORAGE_KEY, raw)
    }

    private fun updateWhitelist(json: JSONObject, overwrite: Boolean) {
        synchronized(this) {
            // Stops a late stored load from replacing a list set by update.
            if (whitelist.isCompleted && !overwrite) return

            // Keeps only string values; for example {"a":"X","b":null,"c":1} yields {a=X}.
            val whitelist = json.keys().asSequence()
                .mapNotNull { key ->
                    (json.opt(key)
                        .takeIf { it != JSONObject.NULL } as? String)
                        ?.let { key to it }
                }
                .toMap()

            cachedWhitelist = whitelist
            // Incremented on each applied list, so the first successful load or update moves it
            // from 0 to 1.
            generation++

            val completed = (this.whitelist as? CompletableDeferred<Map<String, String>>)?.complete(whitelist) ?: false
            if (!completed) {
                this.whitelist = CompletableDeferred(whitelist)
            }
        }
    }

    /** Changes on every whitelist update, so validations made against an older list expire. */
    fun getGeneration(): Long = generation

    /** Waits up to timeoutMillis for the first whitelist; true if it is there. */
    suspend fun awaitLoaded(timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) { whitelist.await() } != null

    fun getWhitelistPackages(): Deferred<List<String>> {
        // Maps whichever Deferred is current at call time; a later update does not affect the
        // returned result.
        return whitelist then { it.keys.toList() }
    }

    val whitelistSync: Map<String, String>?
        get() = cachedWhitelist

    /**
     * Memory is updated before the write, so readers see the new list even when storage is null
     * and nothing is saved.
     */
    fun update(whitelist: Map<String, String>) {
        val json = JSONObject(whitelist as Map<*, *>)
        updateWhitelist(json, true)
        saveToPersistentStorage(json)
    }

    companion object : SingletonHolder<SharedDataWhitelist, Context>(::SharedDataWhitelist) {

        private const val TAG = "SharedDataWhitelist"
        private const val WHITELIST_STORAGE_NAME = "scid_whitelist"
        private const val WHITELIST_STORAGE_KEY = "whitelist"

        // Built-in package name to certificate hash entries
        private val HARDCODED_WHITELIST = mapOf(
            "com.sellerex.brawlstars" to "73:1A:29:E8:0B:7C:A8:9C:7E:9B:39:D3:81:82:1E:E8:DC:CD:1B:04:56:78:2F:78:86:50:94:5E:7D:60:D8:D3",
            "com.sellerex.boombeach" to "4E:06:BD:0A:53:1F:FE:9E:17:53:C5:23:8E:50:EA:B8:5B:02:F1:78:14:C0:FA:25:65:38:2C:C0:23:D1:57:02",
            "com.sellerex.clashofclans" to "9E:A1:46:D9:35:C0:BE:2E:4B:57:63:96:E6:A5:E1:DE:6D:CB:69:A7:1A:F4:E4:17:B0:A5:B8:FE:8E:0D:4D:9C",
            "com.sellerex.clashroyale" to "59:EA:9D:ED:5F:79:29:8A:50:10:3D:25:44:97:CA:71:CA:80:33:24:92:C7:49:37:50:44:87:9B:8F:09:93:57",
            "com.sellerex.hayday" to "22:65:E9:01:9D:3E:0A:FC:1A:05:53:1D:14:F4:FF:53:46:A3:23:F7:ED:D1:F7:22:16:71:B7:64:C0:CC:1B:AB",
            "com.sellerex.squad" to "EE:FD:54:C0:3C:80:52:0D:A6:0F:AA:D9:A5:3C:A0:41:F8:09:2F:8F:6A:B2:01:5A:A6:A0:55:48:DC:33:EC:F6",
            "com.sellerex.moco" to "E0:BD:90:B0:7F:E7:92:98:32:CF:D9:74:0C:13:97:9A:D1:39:7E:DC:65:3A:53:14:C9:E8:05:4F:16:28:31:51",
        )

        /**
         * Writes null under the key through a new storage object; the in-memory list of an
         * existing instance is unchanged.
         */
        fun clearPersistentStorage(context: Context) {
            task {
                EncryptedStorage(context.applicationContext, WHITELIST_STORAGE_NAME).put(WHITELIST_STORAGE_KEY, null)
            }
        }

        /**
         * Reads only the built-in map, ignoring stored or updated entries.
         */
        fun getHardcodedHash(packageName: String): String? = HARDCODED_WHITELIST[packageName]
    }
}
