package com.sellerex.id.util.storage

import android.content.Context
import com.sellerex.id.model.AccountId
import com.sellerex.id.model.GlobalState
import org.json.JSONArray
import com.sellerex.id.scid_plugin.task

class GlobalStateStorage(val context: Context) : Storage<GlobalState?>() {

    init {
        loadFromPersistentStorage()
    }

    override fun onStateChanged(oldState: GlobalState?, newState: GlobalState?) {
        // Transitions from or to null are never saved, so the state loaded at startup is not
        // written back; an equal state skips the write.
        if (oldState != null && newState != null && oldState != newState) {
            saveToPersistentStorage(newState)
        }
    }

    private fun loadFromPersistentStorage() {
        task {
            // The hidden accounts are stored as a JSON array of scids in the file "GlobalState".
            val stored = preferences(context).getString("hiddenSharedAccounts", null)?.let { JSONArray(it) }
            action(Action.ResetTo(GlobalState(
                stored?.let { (0 until it.length()).map { i -> AccountId(it.getString(i)) }.toSet() } ?: emptySet())))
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
                // Ignores the current state entirely, including null.
                return state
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
