/*
 * Pairs a friends list with a flag telling whether it is initial.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.IdFriend

data class IdFriendsData(val friends: List<IdFriend>, val initial: Boolean)
