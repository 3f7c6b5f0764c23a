package com.sellerex.id.model

/** Flags shared by all accounts on this device. */
data class GlobalState(val hiddenSharedAccounts: Set<AccountId> = emptySet())
