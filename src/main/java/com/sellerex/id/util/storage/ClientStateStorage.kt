/*
 * Keeps per-account ClientState in Storage and mirrors it to the "ClientState" preferences file as
 * JSON stored under the account id. Construction starts loading at once and exposes it as
 * loadedPromise. Every later change between two non-null, differing states is written back.
 * Without an account id nothing is read or written, and the state starts from defaults.
 */
package com.sellerex.id.util.storage

import android.content.Context

import com.sellerex.id.model.ClientState
import org.json.JSONArray
import org.json.JSONObject
import com.sellerex.id.scid_plugin.task

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class ClientStateStorage(
    val context: Context,
    val supercellId: String?
) : Storage<ClientState>() {

    /**
     * Initialised after the constructor properties, so loading sees context and supercellId
     * already set; callers can await it before relying on loaded state.
     */
    val loadedPromise : Deferred<Unit> = loadFromPersistentStorage()

    private fun loadFromPersistentStorage() : Deferred<Unit> {
        // A null or empty id resets to defaults synchronously and returns an already completed
        // Deferred.
        return if (supercellId.isNullOrEmpty()) {
            action(Action.ResetTo(ClientState()))
            CompletableDeferred(Unit)
        } else {
            task {
                // Stored as JSON per account in the file "ClientState"; nothing stored gives defaults.
                val json = preferences(context).getString(supercellId, null)?.let { JSONObject(it) }
                action(Action.ResetTo(ClientState(
                    json?.optJSONArray("seenNewGames").toStringSet(),
                    json?.optJSONArray("seenInGameFriends").toStringSet())))
            }
        }
    }

    private fun saveToPersistentStorage(state: ClientState) {
        if (supercellId.isNullOrEmpty()) return

        task {
            val json = JSONObject()
                .put("seenNewGames", JSONArray(state.seenNewGames))
                .put("seenInGameFriends", JSONArray(state.seenInGameFriends))
            preferences(context).edit().putString(supercellId, json.toString()).apply()
        }
    }

    override fun onStateChanged(oldState: ClientState?, newState: ClientState?) {
        // Skipping equal states avoids rewriting the file when an action, such as re-adding an
        // already seen game, leaves the sets unchanged.
        if (oldState != null && newState != null && oldState != newState) {
            saveToPersistentStorage(newState)
        }
    }

    sealed class Action : Actionable<ClientState> {
        data class ResetTo(val state: ClientState) : Action() {
            override fun invoke(currentState: ClientState?): ClientState {
                return state
            }
        }

        data class SawNewGame(val seenGame: String) : Action() {
            override fun invoke(currentState: ClientState?): ClientState {
                // With no current state, a new ClientState is built holding just this game, with
                // its other fields taking defaults.
                return currentState
                    ?.let { currentState.copy(seenNewGames = currentState.seenNewGames + seenGame) }
                    ?: run { ClientState(
                        seenNewGames = setOf(seenGame))
                    }
            }
        }

        data class SawIngameFriends(val seenFriends: Iterable<String>) : Action() {
            override fun invoke(currentState: ClientState?): ClientState {
                return currentState
                    ?.let { currentState.copy(seenInGameFriends = currentState.seenInGameFriends + seenFriends) }
                    ?: run { ClientState(
                        seenInGameFriends = seenFriends.toSet()
                    )}
            }
        }
    }

    companion object {
        private fun preferences(context: Context) = context.getSharedPreferences("ClientState", Context.MODE_PRIVATE)

        /**
         * A null array gives an empty set, and repeated entries collapse.
         */
        private fun JSONArray?.toStringSet(): Set<String> = this?.let { (0 until it.length()).map { i -> it.getString(i) }.toSet() } ?: emptySet()

        /**
         * Wipes the entries of every account, not just one.
         */
        fun clearPersistentStorage(context: Context) {
            task { preferences(context).edit().clear().apply() }
        }
    }
}
