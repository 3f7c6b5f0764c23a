package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import android.net.Uri

import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.scid_plugin.SharedDataStorage
import com.sellerex.id.scid_plugin.task

import io.sentry.android.core.SentryLogcatAdapter as o0

import org.json.JSONArray

import kotlinx.coroutines.Deferred

class SharedDataManager(private val context: Context) {

    /**
     * Result type for ContentProvider queries to provide aggregated results.
     *
     * Represents all possible outcomes from querying game providers:
     * - Success: Valid data found, usable for account collection
     * - Empty: No data available (no cursor, no rows, or an empty value)
     * - UnexpectedStructure: Cursor lacked the expected columns or did not report success
     * - SecurityError: Access denied by Android security policy (SecurityException)
     * - QueryException: Other runtime exception during query operation
     *
     * Success requires a non-null and non-empty value.
     */
    sealed class QueryResult {
        /** Valid data found, usable for account collection */
        data class Success(val data: String) : QueryResult()
        /** No data available (no cursor, no rows, or an empty value) */
        object Empty : QueryResult()
        /** Cursor lacked the expected columns or did not report success */
        data class UnexpectedStructure(val columns: List<String>) : QueryResult()
        /** Access denied by Android security policy (SecurityException) */
        data class SecurityError(val message: String) : QueryResult()
        /** Other runtime exception during query operation */
        data class QueryException(val exception: Exception) : QueryResult()
    }

    companion object {
        private const val TAG = "SharedDataManager"
    }

    private fun buildURI(
        context: Context,
        key: String,
        scidEnvironment: String,
        packageName: String? = null
    ): Uri =
        Uri.Builder()
            .scheme("content")
            .authority(SharedDataContentProvider.getAuthority(context, packageName))
            .appendPath("data")
            .appendPath(key)
            .appendQueryParameter("env", scidEnvironment)
            .build()

    private fun clearCorruptedData(scidEnvironment: String) {
        try {
            val keyAccounts = SharedDataStorage.getKeySharedAccounts(scidEnvironment)
            // Uses the same shared-accounts key that collectAccountsFromGame queries, so exactly
            // the entry that failed to parse is deleted.
            val uri = buildURI(context, keyAccounts, scidEnvironment)
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            o0.e(TAG, "Failed to clear corrupted data $e")
        }
    }

    private fun collectAccountsFromGame(gamePackage: String, scidEnvironment: String): List<IdAccount> {
        val allAccounts = mutableListOf<IdAccount>()
        val isOwnPackage = gamePackage == context.packageName

        try {
            val result = queryGameProvider(gamePackage, SharedDataStorage.getKeySharedAccounts(scidEnvironment), scidEnvironment)

            when (result) {
                is QueryResult.Success -> {
                    try {
                        val accountsArray = JSONArray(result.data)
                        val accounts = IdAccount.parse(accountsArray)
                        allAccounts.addAll(accounts)
                    } catch (e: Exception) {
                        o0.e(TAG, "JSON parsing error from $gamePackage: ${e.message}", e)
                        // Only clear our own corrupted data
                        if (isOwnPackage) {
                            o0.w(TAG, "Clearing corrupted data from own package")
                            clearCorruptedData(scidEnvironment)
                        }
                    }
                }
                is QueryResult.UnexpectedStructure -> {
                    o0.w(TAG, "Unexpected cursor structure from $gamePackage: ${result.columns}")
                    if (isOwnPackage) {
                        o0.e(TAG, "CRITICAL: Own ContentProvider returned unexpected structure - this is a bug!")
                    }
                }
                is QueryResult.SecurityError -> {
                    result.message
                }
                is QueryResult.QueryException -> {
                    o0.e(TAG, "Exception querying $gamePackage: ${result.exception.message}", result.exception)
                }
                is QueryResult.Empty -> {
                    // No data available
                }
            }

            allAccounts.size

        } catch (e: Exception) {
            o0.e(TAG, "Error collecting data from $gamePackage", e)
        }

        // distinct drops accounts that are equal by IdAccount.equals, keeping the first
        // occurrence.
        return allAccounts.distinct()
    }

    private fun isTrustedGameProvider(gamePackage: String, scidEnvironment: String): Boolean {
        // The own package skips the provider lookup and signature validation, since its data goes
        // through this app's own authority.
        if (gamePackage == context.packageName) return true

        val authority = SharedDataContentProvider.getAuthority(context, gamePackage)
        val providerInfo = context.packageManager.resolveContentProvider(authority, 0)
            ?: return false
        // The authority is derived from the package name, but any installed app can declare it.
        // Requiring the resolved provider's owner to be that package keeps another app from
        // answering for it.
        if (providerInfo.packageName != gamePackage) {
            o0.w(TAG, "Authority $authority is owned by ${providerInfo.packageName}, not $gamePackage; skipping")
            return false
        }
        return PackageValidation(context, gamePackage, scidEnvironment).isValid.also { ok ->
            if (!ok) o0.w(TAG, "Provider owner $gamePackage failed signature validation; skipping")
        }
    }

    private fun queryGameProvider(gamePackageName: String, key: String, scidEnvironment: String): QueryResult =
        try {
            val targetUri = buildURI(
                context = context,
                key = key,
                scidEnvironment = scidEnvironment,
                packageName = gamePackageName
            )

            // Step 1: Try to get cursor
            val cursor = context.contentResolver.query(targetUri, null, null, null, null)
                ?: return QueryResult.Empty.also {
                    // Silent return - cursor null means no data
                }

            // Step 2: Process cursor - expects the success and value columns
            cursor.use {
                cursor.count
                cursor.columnNames.joinToString()

                // Only the first row is read. A cursor with no rows counts as Empty, not as a
                // structure problem.
                if (!cursor.moveToFirst()) {
                    return QueryResult.Empty
                }

                val successIndex = cursor.getColumnIndex("success")
                val valueIndex = cursor.getColumnIndex("shared_accounts_value")

                // getColumnIndex returns -1 for a missing column, so both indexes are checked
                // before reading. A cursor with both columns but success other than 1 is also
                // reported as UnexpectedStructure.
                if (successIndex >= 0 && valueIndex >= 0 && cursor.getInt(successIndex) == 1) {
                    val dataValue = cursor.getString(valueIndex)
                    if (!dataValue.isNullOrEmpty()) {
                        QueryResult.Success(dataValue)
                    } else {
                        QueryResult.Empty
                    }
                } else {
                    val availableColumns = cursor.columnNames.joinToString()
                    o0.w(TAG, "Unexpected cursor structure from $gamePackageName - columns: $availableColumns")
                    QueryResult.UnexpectedStructure(cursor.columnNames.toList())
                }
            }

        } catch (e: SecurityException) {
            e.message
            QueryResult.SecurityError(e.message ?: "Security exception")
        } catch (e: Exception) {
            o0.e(TAG, "Failed to query $gamePackageName for key $key", e)
            QueryResult.QueryException(e)
        }

    /**
     * Collects the shared ID accounts of the given game package on a background task.
     *
     * The package's content provider must belong to that package and pass signature
     * validation; otherwise the Promise resolves to an empty list.
     */
    fun getAccountsFromGame(gamePackage: String, scidEnvironment: String): Deferred<List<IdAccount>> {
        // The provider lookup, validation and query all run inside task rather than directly on
        // the caller's thread.
        return task {
            if (isTrustedGameProvider(gamePackage, scidEnvironment)) {
                collectAccountsFromGame(gamePackage, scidEnvironment)
            } else {
                emptyList()
            }
        }
    }

    /**
     * Inserts the accounts JSON under the given key through the shared data content provider.
     *
     * @param key The storage key
     * @param accountsJson JSON array containing the accounts
     */
    fun insertAccountsToGame(
            key: String, scidEnvironment: String, accountsJson: String?) {
        // No package name is passed, so the insert always targets this app's own authority. A null
        // accountsJson is handed to getContentValuesForKeyValue unchanged.
        val uri = buildURI(context, key, scidEnvironment)
        val values = SharedDataContentProvider.getContentValuesForKeyValue(key, accountsJson)
        context.contentResolver.insert(uri, values)
    }
}
