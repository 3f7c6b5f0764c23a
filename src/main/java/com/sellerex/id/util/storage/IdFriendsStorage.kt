/*
 * Keeps the friends list as an immutable IdFriendsData state that changes only through Action
 * functions passed to action. A successful profile fetch resets the list and sets initial to true.
 * Add and Remove build new lists with initial set to false and leave a null state null, so they
 * have no effect before the first reset. The listener given to the constructor receives only the
 * friends list of non-null states.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.IdFriend
import com.sellerex.id.SupercellId
import com.sellerex.id.model.AccountId
import com.sellerex.id.scid_plugin.success

class IdFriendsStorage(onChanges: (friends: List<IdFriend>) -> Unit) : Storage<IdFriendsData?>() {
    /**
     * Null states are dropped here, so the listener never receives them.
     */
    private val onChange: (IdFriendsData?) -> Unit = { data -> data?.let { onChanges(it.friends) } }

    init {
        onNextUi(onChange)
    }

    fun getProfileInfo() = SupercellId.sharedServices.socialApi.getProfileInfo().success { action(Action.ResetTo(it)) }

    fun add(friends: List<IdFriend>) {
        action(Action.Add(friends))
    }

    fun remove(account: AccountId) {
        action(Action.Remove(account))
    }

    sealed class Action : (IdFriendsData?) -> IdFriendsData? {

        data class Add(val newFriends: List<IdFriend>) : Action() {
            // Existing entries for the same accounts are replaced by the new ones, which go last
            override fun invoke(currentState: IdFriendsData?): IdFriendsData? {
                // Before any reset there is no list to edit, so the added friends are discarded.
                return if (currentState == null) {
                    null
                } else {
                    // For example, friends A, B plus new friends B2, C gives A, B2, C.
                    IdFriendsData(
                        currentState.friends.filter { friend ->
                            newFriends.map { newFriend -> newFriend.accountId }.none { friend.accountId == it }
                        } +
                                newFriends,
                        false
                    )
                }
            }
        }

        data class Remove(val account: AccountId) : Action() {
            override fun invoke(currentState: IdFriendsData?): IdFriendsData? {
                return if (currentState == null) {
                    null
                } else IdFriendsData(
                    currentState.friends.filter {
                        it.accountId != account
                    },
                    false
                )
            }
        }

        data class ResetTo(val friends: List<IdFriend>) : Action() {
            /**
             * Ignores the current state entirely, so edits made since the last reset are lost.
             */
            override fun invoke(currentState: IdFriendsData?): IdFriendsData {
                return IdFriendsData(friends, true)
            }
        }
    }
}
