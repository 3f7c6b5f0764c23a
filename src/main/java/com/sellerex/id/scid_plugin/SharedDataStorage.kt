/*
 * Wraps an EncryptedStorage and builds prefixed keys for account lists, such as
 * "SCID_staging_shared_accounts". Because the constructor is private, instances come only through
 * the companion's SingletonHolder. If the storage cannot be created, a warning is logged, reads
 * return null and writes do nothing.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import io.sentry.android.core.SentryLogcatAdapter as o0

class SharedDataStorage private constructor(context: Context) {
    companion object :
        SingletonHolder<SharedDataStorage, Context>(::SharedDataStorage) {

        private const val PREFIX: String = "SCID"

        private val SHARED_ACCOUNTS_ENVIRONMENTS: List<String> = listOf("production", "staging")

        fun getKeySharedAccounts(scidEnvironment: String): String =
            "${PREFIX}_${scidEnvironment}_shared_accounts"

        fun getKeyAccounts(environment: String): String =
            "${PREFIX}_${environment}_accounts"

        /**
         * Reverses getKeySharedAccounts for production and staging only;
         * "SCID_production_shared_accounts" gives "production", and any other key gives null.
         */
        fun environmentOfSharedAccountsKey(key: String): String? =
            SHARED_ACCOUNTS_ENVIRONMENTS.find { getKeySharedAccounts(it) == key }
    }

    private val encryptedStorage: EncryptedStorage? = try {
        EncryptedStorage(context, "com.sellerex.id.util.SharedDataStorage")
    } catch (e: Exception) {
        o0.w("SharedDataStorage", "Failed to create encrypted storage $e", e)
        null
    }

    fun getString(key: String): String? = encryptedStorage?.get(key)

    fun putString(key: String, value: String?) = encryptedStorage?.put(key, value)
}
