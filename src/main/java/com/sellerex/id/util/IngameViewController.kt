package com.sellerex.id.util

/** The game's view of the SDK: whether its friend-requests indicator shows. */
class IngameViewController {
    var showFriendRequestsIndicator = false
        private set

    fun setShowFriendRequestsIndicator(show: Boolean) {
        showFriendRequestsIndicator = show
    }
}
