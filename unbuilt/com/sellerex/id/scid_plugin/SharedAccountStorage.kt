/*
 * Keeps the account list under two shared-data keys, one built from environment and one from
 * scidEnvironment. Loading requests both keys from another package, parses each JSON array and
 * merges the results without duplicates. Saving writes the same JSON to both keys.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONException

open class SharedAccountStorage(private val context: Context, private val environment: String, private val scidEnvironment: String) {

    companion object {
        private const val TAG = "SharedAccountStorage"
    }

    open fun loadSharedAccounts(packageName: String): Deferred<List<IdAccount>> = run {
        // An empty environment skips both requests and completes at once with an empty list.
        if (environment.isEmpty()) CompletableDeferred(emptyList<IdAccount>())
        else {
            val deferredArray = arrayOf(
                context.requestSharedData(
                    SharedDataStorage.getKeyAccounts(environment),
                    packageName
                ),
                context.requestSharedData(
                    SharedDataStorage.getKeySharedAccounts(scidEnvironment),
                    packageName
                )
            )
            // all() waits for both requests to finish. A string that is not a valid JSON array
            // adds no accounts instead of failing the whole load.
            deferredArray.all()
                .then {
                    // Accounts found under both keys appear once after distinct(), which depends
                    // on IdAccount equality.
                    ArrayList<IdAccount>().apply {
                        it.forEach { jsonStr ->
                            addAll(try {
                                IdAccount.parse(JSONArray(jsonStr))
                            } catch (e: JSONException) {
                                emptyList()
                            })
                        }
                    }.distinct()
                }
        }
    }

    open fun saveAccounts(accounts: List<IdAccount>) {
        val storage = SharedDataStorage.getInstance(context)
        // An empty list is saved as "[]".
        val json = accounts.fold(JSONArray()) { acc, account -> acc.put(account.toJsonObject()) }.toString()
        storage.putString(SharedDataStorage.getKeyAccounts(environment), json)
        storage.putString(SharedDataStorage.getKeySharedAccounts(scidEnvironment), json)
    }
}
