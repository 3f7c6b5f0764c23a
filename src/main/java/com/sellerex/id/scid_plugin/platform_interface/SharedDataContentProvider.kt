package com.sellerex.id.scid_plugin.platform_interface

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Binder
import android.os.Process
import com.sellerex.id.scid_plugin.SharedDataStorage
import io.sentry.android.core.SentryLogcatAdapter as o0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ContentProvider that shares data between apps.
 *
 * Use SharedDataManager to access shared data in your app.
 */
class SharedDataContentProvider : ContentProvider() {

    companion object {
        private const val TAG = "SharedDataContentProvider"

        /**
         * The authority is the package name plus this suffix, e.g. "com.example.game" gives
         * "com.example.game.id.shareddata".
         */
        private const val AUTHORITY_SUFFIX = ".id.shareddata"
        const val BASE_PATH = "data"
        const val SCHEME = "content"

        const val QUERY_PARAM_ENV = "env"

        const val SHARED_ACCOUNTS_COLUMN_KEY = "shared_accounts_key"
        const val SHARED_ACCOUNTS_COLUMN_VALUE = "shared_accounts_value"
        const val COLUMN_SUCCESS = "success"

        /**
         * Code the matcher returns for data/<key> URIs; any other URI yields UriMatcher.NO_MATCH.
         */
        const val SHARED_DATA_KEY = 2

        fun getAuthority(context: Context, gamePackage: String? = null): String {
            // A null gamePackage falls back to this app's own package, so passing another package
            // addresses that app's provider.
            val packageName = gamePackage ?: context.packageName
            return "$packageName$AUTHORITY_SUFFIX"
        }

        fun getContentUri(context: Context): Uri {
            return Uri.parse("$SCHEME://${getAuthority(context)}/$BASE_PATH")
        }

        fun getContentValuesForKeyValue(key: String, value: String?): ContentValues {
            return ContentValues().apply {
                put(SHARED_ACCOUNTS_COLUMN_KEY, key)
                // Insert reads both columns back by these names; the value may be null, and insert
                // then stores null.
                put(SHARED_ACCOUNTS_COLUMN_VALUE, value)
            }
        }

        private fun createUriMatcher(context: Context): UriMatcher {
            return UriMatcher(UriMatcher.NO_MATCH).apply {
                // "*" matches exactly one path segment, so data/<key> matches but data alone or
                // data/a/b does not.
                addURI(getAuthority(context), "$BASE_PATH/*", SHARED_DATA_KEY)
            }
        }
    }

    private lateinit var sharedDataStorage: SharedDataStorage
    private lateinit var uriMatcher: UriMatcher

    private fun createDataCursor(key: String, value: String): Cursor {
        return MatrixCursor(
            arrayOf(
                SHARED_ACCOUNTS_COLUMN_KEY,
                SHARED_ACCOUNTS_COLUMN_VALUE,
                COLUMN_SUCCESS
            )
        ).apply {
            // Found rows carry success 1; the empty cursor has the same columns but no rows, so
            // callers tell "absent" from the row count.
            addRow(arrayOf(key, value, 1))
        }
    }

    private fun createEmptyCursor(): Cursor {
        return MatrixCursor(
            arrayOf(
                SHARED_ACCOUNTS_COLUMN_KEY,
                SHARED_ACCOUNTS_COLUMN_VALUE,
                COLUMN_SUCCESS
            )
        )
    }

    private fun validateCaller(callingPackage: String?, callingUid: Int, scidEnvironment: String?): Boolean {
        // Denies every caller while the provider has no context.
        val context = context ?: return false

        // A Binder calling UID equal to Process.myUid() is classified Self and skips the package
        // check.
        when (val trust = classifyCaller(callingUid, Process.myUid(), callingPackage)) {
            // Request from this app itself — always allow.
            is CallerTrust.Self -> return true

            // No valid package name — reject regardless of environment.
            is CallerTrust.Rejected -> {
                o0.w(TAG, "Rejecting caller with no calling package (uid=$callingUid)")
                return false
            }

            is CallerTrust.NeedsSignatureCheck -> return PackageValidation(context, trust.callingPackage, scidEnvironment, callingUid).isValid
        }
    }

    override fun onCreate(): Boolean {
        val context = context
        return if (context != null) {
            sharedDataStorage = SharedDataStorage.getInstance(context)
            uriMatcher = createUriMatcher(context)
            // Start loading the shared-data whitelist.
            CoroutineScope(Dispatchers.IO).launch {
                // onCreate does not wait for this and returns true at once; until the remote
                // whitelist is ready, PackageValidation falls back to the staging and hard-coded
                // checks.
                SharedDataWhitelist.getInstance(context).awaitLoaded(3000)
            }
            true
        } else {
            false
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        // Read at the start of the call so it reflects the IPC caller.
        val callingUid = Binder.getCallingUid()
        val callingPackage = callingPackage
        if (uriMatcher.match(uri) != SHARED_DATA_KEY) {
            o0.w(TAG, "Unknown URI: $uri")
            return null
        }

        val key = uri.lastPathSegment
        if (key.isNullOrEmpty()) {
            o0.w(TAG, "Key cannot be null or empty")
            return null
        }
        // Keys that are not shared-accounts keys return null before any caller validation runs.
        val scidEnvironment = sharedAccountsEnvironmentOrNull(key) ?: return null

        // Validate calling package is in whitelist
        if (!validateCaller(callingPackage, callingUid, scidEnvironment)) {
            // Only query throws on a failed validation; insert returns null and delete returns 0.
            throw SecurityException("Package validation failed for $callingPackage")
        }

        return try {
            val value = sharedDataStorage.getString(key)
            // A missing value and an empty string both give the empty cursor.
            if (value.isNullOrEmpty()) {
                createEmptyCursor()
            } else {
                createDataCursor(key, value)
            }
        } catch (e: Exception) {
            // Storage errors here become a null cursor, while insert and delete log the exception
            // and rethrow it.
            o0.e(TAG, "Storage error reading key: $key", e)
            null
        }
    }

    // Update is just insert since we store single key-value pairs, essentially using insert and
    // overriding the previous value if it exists.
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        // Insert takes the key from values, not from the URI, so the uri argument does not select
        // which key is overwritten.
        return if (insert(uri, values) != null) 1 else 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val context = context ?: return null
        val callingUid = Binder.getCallingUid()
        val callingPackage = callingPackage

        return try {
            // Unlike query and delete, insert does not check the URI against the matcher.
            if (values == null) {
                return null
            }
            val key = values.getAsString(SHARED_ACCOUNTS_COLUMN_KEY)
            val value = values.getAsString(SHARED_ACCOUNTS_COLUMN_VALUE)

            if (key.isNullOrEmpty()) {
                return null
            }
            val scidEnvironment = sharedAccountsEnvironmentOrNull(key) ?: return null

            // Validate calling package is in whitelist
            if (!validateCaller(callingPackage, callingUid, scidEnvironment)) {
                return null
            }

            sharedDataStorage.putString(key, value)
            return Uri.withAppendedPath(getContentUri(context), key)
        } catch (e: Exception) {
            o0.e(TAG, "Error in insert", e)
            throw e
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        val callingUid = Binder.getCallingUid()
        val callingPackage = callingPackage

        return try {
            if (uriMatcher.match(uri) != SHARED_DATA_KEY) {
                return 0
            }
            val key = uri.lastPathSegment
            if (key.isNullOrEmpty()) {
                return 0
            }
            val scidEnvironment = sharedAccountsEnvironmentOrNull(key) ?: return 0

            // Validate calling package is in whitelist
            if (!validateCaller(callingPackage, callingUid, scidEnvironment)) {
                return 0
            }

            // Remove shared data, set to null
            sharedDataStorage.putString(key, null)
            // Observers of this URI are notified only on delete; insert does not notify.
            context?.contentResolver?.notifyChange(uri, null)
            return 1
        } catch (e: Exception) {
            o0.e(TAG, "Error in delete", e)
            throw e
        }
    }

    /**
     * No caller validation here; the type is built from this app's own package, e.g.
     * vnd.android.cursor.item/vnd.com.example.game.id.shareddata.
     */
    override fun getType(uri: Uri): String? {
        return if (uriMatcher.match(uri) == SHARED_DATA_KEY) {
            "vnd.android.cursor.item/vnd.${context?.packageName}" + AUTHORITY_SUFFIX
        } else {
            null
        }
    }

    // Shared-accounts keys encode their environment, so the key doubles as the environment to
    // validate the caller against. Any other key is rejected. Returns null when the key is not a
    // shared-accounts key.
    private fun sharedAccountsEnvironmentOrNull(key: String): String? {
        // A null result means the key is not a shared-accounts key, and every public operation
        // then refuses it.
        val environment = SharedDataStorage.environmentOfSharedAccountsKey(key)
        if (environment == null) {
            o0.w(TAG, "Rejecting access to a key that is not a shared-accounts key")
        }
        return environment
    }
}
