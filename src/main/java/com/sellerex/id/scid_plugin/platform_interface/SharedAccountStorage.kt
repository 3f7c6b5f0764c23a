/*
 * Reads and writes the shared account list through SharedDataManager, and the SCID environment
 * both picks the storage key and scopes each request.
 */
package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.scid_plugin.SharedDataStorage
import org.json.JSONArray
import kotlinx.coroutines.Deferred

open class SharedAccountStorage(
    private val context: Context,
    private val environment: String,
    private val scidEnvironment: String
) {

    open fun loadSharedAccounts(packageName: String): Deferred<List<IdAccount>> {
        // A new SharedDataManager is built per call, so no manager state carries over between
        // loads.
        val sharedDataManager = SharedDataManager(context)
        return sharedDataManager.getAccountsFromGame(packageName, scidEnvironment)
    }

    open fun saveAccounts(accounts: List<IdAccount>) {
        // Each account becomes one JSON object, kept in list order, and the whole array is sent as
        // a single string; an empty list is sent as "[]".
        val jsonList = accounts.fold(JSONArray()) { jsonArray, account ->
            jsonArray.put(account.toJsonObject())
        }
        val duplicateKey = jsonList.toString()
        val sharedDataManager = SharedDataManager(context)
        sharedDataManager.insertAccountsToGame(
            SharedDataStorage.getKeySharedAccounts(scidEnvironment),
            scidEnvironment,
            duplicateKey
        )
    }
}
