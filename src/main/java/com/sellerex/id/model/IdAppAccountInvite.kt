package com.sellerex.id.model

import java.util.Date

/** A friend request sent to an in-game account that has no ID account yet. */
data class IdAppAccountInvite(val account: IdAppAccount, val timestamp: Date)
