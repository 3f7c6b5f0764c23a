package com.sellerex.id.util.storage

import android.content.Context
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.GlobalState
import org.json.JSONArray
import com.sellerex.id.scid_plugin.task

class GlobalStateStorage(val context: Context) : Storage<GlobalState?>() {

    // The state last read from or written to persistent storage; null until loaded.
    @Volatile
    private var persistedState: GlobalState? = null

    init {
        loadFromPersistentStorage()
    }

    override fun onStateChanged(oldState: GlobalState?, newState: GlobalState?) {
        // Nothing is saved before the stored state is loaded, and transitions from or to null are
        // never saved; a state equal to the stored one skips the write.
        val persisted = persistedState
        if (persisted != null && oldState != null && newState != null && newState != persisted) {
            persistedState = newState
            saveToPersistentStorage(newState)
        }
    }

    private fun loadFromPersistentStorage() {
        task {
            // The hidden accounts are stored as a JSON array of scids in the file "GlobalState".
            val stored = preferences(context).getString("hiddenSharedAccounts", null)?.let { JSONArray(it) }
            val loaded = GlobalState(
                stored?.let { (0 until it.length()).map { i -> AccountId(it.getString(i)) }.toSet() } ?: emptySet())
            persistedState = loaded
            action(Action.ResetTo(loaded))
        }
    }

    private fun saveToPersistentStorage(state: GlobalState) {
        task {
            preferences(context).edit()
                .putString("hiddenSharedAccounts", JSONArray(state.hiddenSharedAccounts.map { it.scid }).toString()).apply()
        }
    }

    fun hideSharedAccount(supercellId: AccountId) {
        action(Action.HideSharedAccount(supercellId))
    }

    sealed class Action : (GlobalState?) -> GlobalState? {

        data class HideSharedAccount(val sharedAccount: AccountId) : Action() {

            override fun invoke(currentState: GlobalState?): GlobalState {
                return if (currentState != null) {
                    // Set union, so hiding an already hidden account gives an equal state and no
                    // save.
                    currentState.copy(hiddenSharedAccounts = currentState.hiddenSharedAccounts + sharedAccount)
                } else {
                    // With no state yet, this starts a state holding only this account.
                    GlobalState(hiddenSharedAccounts = setOf(sharedAccount))
                }
            }
        }

        data class ResetTo(val state: GlobalState) : Action() {
            override fun invoke(currentState: GlobalState?): GlobalState {
                // Keeps any accounts already hidden in the current state.
                return if (currentState != null) {
                    state.copy(hiddenSharedAccounts = state.hiddenSharedAccounts + currentState.hiddenSharedAccounts)
                } else {
                    state
                }
            }
        }
    }

    companion object {
        private fun preferences(context: Context) = context.getSharedPreferences("GlobalState", Context.MODE_PRIVATE)


        fun clearPersistentStorage(context: Context) {
            task { preferences(context).edit().clear().apply() }
        }
    }
}
