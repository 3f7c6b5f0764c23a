package com.sellerex.id.util.storage

import android.content.Context
import com.sellerex.id.scid_plugin.IdAccount
import org.json.JSONArray

/**
 * The remembered accounts this game offers to the other games of the device, in the preferences
 * file "IdSharedAccounts". (The cross-game provider of the Flutter plugin joins here.)
 */
open class LocalSharedAccountStorage(context: Context) {
    private val preferences = context.getSharedPreferences("IdSharedAccounts", Context.MODE_PRIVATE)

    open val accounts: List<IdAccount>
        get() = preferences.getString("accounts", null)?.let { IdAccount.parse(JSONArray(it)) } ?: emptyList()

    open fun saveAccounts(accounts: List<IdAccount>) {
        val json = accounts.fold(JSONArray()) { array, account -> array.put(account.toJsonObject()) }
        preferences.edit().putString("accounts", json.toString()).apply()
    }
}
