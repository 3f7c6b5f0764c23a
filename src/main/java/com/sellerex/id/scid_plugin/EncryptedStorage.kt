/*
 * Stores string values by key in a named preferences file, encrypted through Jetpack Security when
 * it can be created and through SecurePreferences otherwise. Both stores are built lazily on first
 * use. If building EncryptedSharedPreferences throws once, a flag is saved in the plain
 * preferences file of the same name, so later instances go straight to the fallback. get and put
 * pick the store by the same test, so a value is read from the store it was written to.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import android.content.SharedPreferences
import io.sentry.android.core.SentryLogcatAdapter as o0
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.sellerex.titan.SecurePreferences

/**
 * Uses EncryptedSharedPreferences and falls back to SecurePreferences
 * when they can't be created.
 */
class EncryptedStorage(private val context: Context, private val preferenceName: String) {

    /**
     * Null means encryption is unavailable, and callers then use securePreferences.
     */
    private val encryptedSharedPreferences: SharedPreferences? by lazy {
        // The flag persists across runs, so once set, encryption is not retried for this
        // preference name.
        if (context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                .getBoolean(FAILED_TO_CREATE_ENCRYPTED_SHARED_PREFS, false)
        ) {
            null
        } else {
            try {
                val keyBuilder = MasterKey.Builder(context)
                keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                EncryptedSharedPreferences.create(context, preferenceName, keyBuilder.build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
            } catch (e: Exception) {
                o0.w("EncryptedStorage", "Failed to create EncryptedSharedPreferences", e)
                // apply writes asynchronously, so a creation attempt running at the same moment
                // may not yet see the flag.
                context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit()
                    .putBoolean(FAILED_TO_CREATE_ENCRYPTED_SHARED_PREFS, true).apply()
                null
            }
        }
    }

    /**
     * Built only when get or put finds encryptedSharedPreferences null.
     */
    private val securePreferences by lazy {
        // Derives the password from the package name, last character first
        val p =
            "XOR_KEY_PLACEHOLDER_0000".toCharArray()
                .let { chars ->
                    String(context.packageName.mapIndexed { index, c ->
                        ('0' + ((c.code xor chars[index % chars.size].code) and 31)).toChar()
                    }.toCharArray()).reversed()
                }
        SecurePreferences(context, preferenceName, p, true)
    }

    fun get(key: String): String? {
        val prefs = encryptedSharedPreferences
        if (prefs != null) {
            return prefs.getString(key, null)
        }
        return securePreferences.getString(key)
    }

    fun put(key: String, value: String?) {
        // run yields Unit when the preferences exist, so the elvis branch runs only when they are
        // null.
        encryptedSharedPreferences?.run {
            edit().putString(key, value).apply()
        } ?: securePreferences.put(key, value)
    }

    companion object {
        private const val FAILED_TO_CREATE_ENCRYPTED_SHARED_PREFS =
            "FAILED_TO_CREATE_ENCRYPTED_SHARED_PREFS"
    }
}
