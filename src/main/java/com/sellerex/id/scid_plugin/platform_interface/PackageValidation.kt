package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import com.sellerex.id.scid_plugin.getPackageSignatures
import com.sellerex.id.scid_plugin.getSHA256
import com.sellerex.id.scid_plugin.toHexStringWithColons
import java.util.concurrent.ConcurrentHashMap

/**
 * Validates that the calling package is in our approved whitelist.
 */
class PackageValidation(
    private val context: Context,
    private val callingPackage: String,
    private val scidEnvironment: String? = null,
    private val callingUid: Int = INVALID_UID,
) {
    /**
     * Lowercasing the environment before building the key lets "Staging" and "staging" share one
     * entry. This matches the ignoreCase check in isStagingEnvironment.
     */
    data class CacheKey(val callingPackage: String, val callingUid: Int, val scidEnvironment: String?)

    companion object {
        private const val TAG = "PackageValidation"

        const val INVALID_UID = -1

        /**
         * SHA-256 signing certificate fingerprint (colon-separated hex) accepted for
         * whitelisted packages in the staging environment.
         */
        private const val DEBUG_KEY = "15:3B:54:7B:87:0E:F4:85:4D:94:2E:2C:DD:57:7B:5E:79:97:E1:31:63:30:F3:25:B1:82:41:98:D3:93:A8:22"

        /**
         * Process-lifetime memoization of a successful validateCaller, stored with the whitelist
         * generation it was validated against. An entry only counts while the generation is
         * unchanged. Only successes are cached — failures re-evaluate every time.
         */
        private val validationCache = ConcurrentHashMap<CacheKey, Long>()
    }

    /**
     * Computed at most once per instance. A missing package or any exception gives an empty set,
     * so every isInWhiteList check then fails.
     */
    private val signatureHashes: Set<String> by lazy {
        try {
            val packageManager = context.packageManager
            val signatures = getPackageSignatures(packageManager, callingPackage) ?: return@lazy emptySet()

            signatures.map { signature ->
                val hash = signature.getSHA256()
                hash.toHexStringWithColons()
            }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    val isValid: Boolean by lazy {
        validateCaller()
    }

    /** Returns the remote whitelist if it is ready, null otherwise. */
    private fun getRemoteWhitelistIfReady(): Map<String, String>? {
        return try {
            SharedDataWhitelist.getInstance(context).whitelistSync
        } catch (e: Exception) {
            null
        }
    }

    /** Checks whether the caller's live signature matches the expected hash. */
    private fun isInWhiteList(expectedHash: String?): Boolean {
        // A null or empty expected hash never matches, whatever signatures the caller has.
        return expectedHash != null && expectedHash.isNotEmpty() && signatureHashes.contains(expectedHash)
    }

    /** True when the SCID environment is staging. */
    private fun isStagingEnvironment(): Boolean =
        scidEnvironment?.equals("staging", ignoreCase = true) == true

    /**
     * A remote-whitelist miss does not reject. It falls through to the staging and hard-coded
     * checks, so a package can pass on its hard-coded hash while the remote list says otherwise.
     */
    private fun runValidation(): Boolean {
        // 1. Runtime whitelist.
        val remoteWhitelist = getRemoteWhitelistIfReady()
        if (remoteWhitelist != null) {
            val expectedHash = remoteWhitelist[callingPackage]
            if (expectedHash != null && isInWhiteList(expectedHash)) {
                return true
            }
        }

        // 2. Staging: whitelisted packages signed with the internal staging key are accepted.
        if (isStagingEnvironment() &&
            SharedDataWhitelist.getHardcodedHash(callingPackage) != null &&
            isInWhiteList(DEBUG_KEY)
        ) {
            return true
        }

        // 3. Hard-coded whitelist.
        val hardcodedHash = SharedDataWhitelist.getHardcodedHash(callingPackage)
        if (hardcodedHash != null) {
            return isInWhiteList(hardcodedHash)
        }

        // 4. Not in whitelist — not valid.
        return false
    }

    private fun validateCaller(): Boolean {
        val generation = try {
            SharedDataWhitelist.getInstance(context).getGeneration()
        } catch (e: Exception) {
            null
        }

        // Without a real UID or a readable generation, validation runs on every call and nothing
        // is cached.
        if (callingUid == INVALID_UID || generation == null) {
            return runValidation()
        }

        val scidEnv = scidEnvironment?.lowercase()
        val cacheKey = CacheKey(callingPackage, callingUid, scidEnv)
        val cachedGeneration = validationCache[cacheKey]
        // A cached success only counts for the same whitelist generation. After a generation
        // change the caller is checked again.
        if (cachedGeneration == generation) {
            return true
        }

        val valid = runValidation()
        // Failures are never cached, so a rejected caller is re-evaluated on its next request.
        if (valid) {
            validationCache[cacheKey] = generation
        }
        return valid
    }
}
