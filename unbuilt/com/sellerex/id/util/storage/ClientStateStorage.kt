package com.sellerex.id.util.storage

import android.content.Context

import com.sellerex.id.model.ClientState
import com.sellerex.id.util.task

import nh.e0_2
import nh.l1_2

class ClientStateStorage(
    val context: Context,
    val supercellId: String?
) : Storage<ClientState>() {

    /**
     * Loading starts at construction. Without an id, the state is reset to defaults and the
     * promise is already complete.
     */
    val loadedPromise : l1_2 = loadFromPersistentStorage()

    private fun loadFromPersistentStorage() : l1_2 {
        return if (supercellId.isNullOrEmpty()) {
            action(Action.ResetTo(ClientState()))
            e0_2.CompletableDeferred(Unit)
        } else {
            task(LoadClientState(this))
        }
    }

    private fun saveToPersistentStorage(state: ClientState) {
        // Without an id, nothing is written.
        if (supercellId.isNullOrEmpty()) return

        task(SaveClientState(this, state))
    }

    override fun onStateChanged(oldState: ClientState?, newState: ClientState?) {
        // Saves only a real change between two non-null states, so the first state set from null
        // is never written back.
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
                // With no state yet, it starts from defaults containing only this game.
                return currentState
                    ?.let { currentState.copy(seenNewGames = currentState.seenNewGames + seenGame) }
                    ?: run { ClientState(
                        seenNewGames = setOf(seenGame))
                    }
            }
        }

        data class SawIngameFriends(val seenFriends: Iterable<String>) : Action() {
            override fun invoke(currentState: ClientState?): ClientState {
                // Set union, so friends already seen are not duplicated.
                return currentState
                    ?.let { currentState.copy(seenInGameFriends = currentState.seenInGameFriends + seenFriends) }
                    ?: run { ClientState(
                        seenInGameFriends = seenFriends.toSet()
                    )}
            }
        }
    }

    companion object {
        fun clearPersistentStorage(context: Context) {
            task(ClearClientState(context))
        }
    }
}
