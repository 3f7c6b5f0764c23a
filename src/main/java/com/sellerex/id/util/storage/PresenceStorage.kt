/*
 * Keeps, for each account, a map of app accounts to presence status, starting from null. Update
 * merges incoming maps into the current ones through IdPresenceStatus.mergePresences and then
 * drops removed accounts. ResetTo keeps only the accounts it is given, and the public methods just
 * build these Actions for the inherited action method.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdAppAccount
import com.sellerex.id.model.IdPresenceStatus

class PresenceStorage: Storage<Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>>(null) {

    sealed class Action :
        (Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>?) -> Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>? {
        data class Update(
            val added: Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>,
            val removed: Set<AccountId>
        ) : Action() {
            override fun invoke(
                currentState: Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>?
            ): Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>? {
                var tmpState = currentState
                // When nothing is added the state is left unchanged, so a null state stays null
                // when only removals arrive.
                if (added.isNotEmpty()) {
                    val v = tmpState ?: emptyMap()
                    val union = LinkedHashMap<AccountId, Map<IdAppAccount, IdPresenceStatus>>(added.size)
                    added.forEach {  entry ->
                        // Merge two presences
                        val mergedPresences = IdPresenceStatus.mergePresences(tmpState?.get(entry.key), entry.value)
                        union[entry.key] = mergedPresences
                    }

                    tmpState = v + union
                }
                // Removal runs after adding, so an account in both added and removed is dropped.
                // For example, state {A, B} with added {B, C} and removed {A} gives {B, C}.
                return tmpState?.minus(removed)
            }
        }

        data class ResetTo(
            val presences: Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>
        ) : Action() {
            override fun invoke(
                state: Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>?
            ): Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>? {
                // These are the accounts that existed before but are absent from presences.
                // Subtracting them leaves exactly the keys of presences, each merged with its old
                // map, so state {A, B} and presences {B, C} give {B, C}, and the result is never
                // null.
                val removed = state?.keys?.minus(presences.keys) ?: emptySet()
                val v = state ?: emptyMap()
                val union = LinkedHashMap<AccountId, Map<IdAppAccount, IdPresenceStatus>>(presences.size)
                presences.forEach { entry ->
                    val mergedPresences = IdPresenceStatus.mergePresences(state?.get(entry.key), entry.value)
                    union[entry.key] = mergedPresences
                }
                return (v + union) - removed
            }
        }
    }

    fun update(
        added: Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>,
        removed: Set<AccountId>
    ) {
        action(Action.Update(added, removed))
    }

    /**
     * A null presences map removes the account, and any other map is merged in.
     */
    fun update(account: AccountId, presences: Map<IdAppAccount, IdPresenceStatus>?) {
        update(
            presences?.let { mapOf(account to it)} ?: emptyMap(),
            if (presences == null) setOf(account) else emptySet()
        )
    }

    fun resetTo(presences: Map<AccountId, Map<IdAppAccount, IdPresenceStatus>>) {
        action(Action.ResetTo(presences))
    }
}
