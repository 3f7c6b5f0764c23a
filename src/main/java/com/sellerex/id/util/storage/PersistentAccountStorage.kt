package com.sellerex.id.util.storage

import android.content.Context
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.IdLoginDetails
import com.sellerex.id.IdPendingRegistration
import com.sellerex.id.SupercellIdAccountStorage
import com.sellerex.id.util.JwtUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's own account storage (used when the game hands in none), in the preferences file
 * "IdAccounts": the current account, the remembered ones, the pending login or
 * registration, and the tutorial flag.
 */
class PersistentAccountStorage(context: Context) : SupercellIdAccountStorage {

    private val preferences = context.getSharedPreferences("IdAccounts", Context.MODE_PRIVATE)

    private fun read(key: String): JSONObject? = preferences.getString(key, null)?.let { JSONObject(it) }

    private fun write(key: String, value: Any?) {
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value.toString()) }.apply()
    }

    override val currentAccount: IdAccount?
        get() = read("current")?.let { IdAccount(it) }

    override val accounts: List<IdAccount>
        get() = preferences.getString("accounts", null)?.let { IdAccount.parse(JSONArray(it)) } ?: emptyList()

    override val pendingLogin: IdLoginDetails?
        get() = read("pendingLogin")?.let { IdLoginDetails(it) }

    override val pendingRegistration: IdPendingRegistration?
        get() = read("pendingRegistration")?.let { IdPendingRegistration(it) }

    override val isTutorialComplete: Boolean
        get() = preferences.getBoolean("tutorialComplete", false)

    override fun setPendingLoginWithEmail(email: String, remember: Boolean) =
        write("pendingLogin", IdLoginDetails.newPendingLoginWithEmail(email, remember).toJSONObject())

    override fun setPendingRegistrationWithEmail(email: String, acceptMarketing: Boolean) =
        write("pendingRegistration", IdPendingRegistration.initWithEmail(email, acceptMarketing).toJSONObject())

    override fun clearPendingLogin() = write("pendingLogin", null)

    override fun clearPendingRegistration() = write("pendingRegistration", null)

    override fun setTutorialComplete() {
        preferences.edit().putBoolean("tutorialComplete", true).apply()
    }

    fun clearTutorialComplete() {
        preferences.edit().remove("tutorialComplete").apply()
    }

    /** Drops the account from the remembered ones, and logs it out if it is the current one. */
    override fun forgetAccount(supercellId: String, email: String?) {
        saveAccounts(accounts.filter { it.supercellId != supercellId })
        if (currentAccount?.supercellId == supercellId) write("current", null)
    }

    private fun saveAccounts(accounts: List<IdAccount>) =
        write("accounts", accounts.fold(JSONArray()) { array, account -> array.put(account.toJsonObject()) })

    /** While another account is logged in, no account can be bound. */
    fun canBindAccount(token: String, scidToken: String): Boolean =
        currentAccount?.let { it.scidToken.isEmpty() || it.supercellId == JwtUtil.getSubject(scidToken) } ?: true

    fun accountBound(scidToken: String, email: String?, remember: Boolean) {
        loadAccount(email, scidToken, remember)
    }

    /** Makes the account current, and remembers it when asked; the pending login and registration end. */
    fun loadAccount(email: String?, scidToken: String, remember: Boolean) {
        val account = IdAccount(JwtUtil.getSubject(scidToken).orEmpty(), email, null, scidToken, rememberMe = remember)
        write("current", account.toJsonObject())
        saveAccounts(accounts.filter { it.supercellId != account.supercellId } + listOfNotNull(account.takeIf { remember }))
        clearPendingLogin()
        clearPendingRegistration()
    }

    /** The current account is logged out; remembered accounts stay. */
    fun logout() = write("current", null)

    /** Records the failure on the current account. */
    fun loginFailed(error: String) {
        currentAccount?.let { write("current", it.copy(error = error).toJsonObject()) }
    }
}
