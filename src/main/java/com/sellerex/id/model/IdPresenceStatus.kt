package com.sellerex.id.model

/** Whether an in-game account is online, with the time the status was reported. */
data class IdPresenceStatus(val online: Boolean, val timestamp: Long) {
    companion object {
        /** Merges new statuses over old ones; for an app account in both, the later one wins. */
        fun mergePresences(old: Map<IdAppAccount, IdPresenceStatus>?, new: Map<IdAppAccount, IdPresenceStatus>): Map<IdAppAccount, IdPresenceStatus> =
            (old ?: emptyMap()) + new.filter { (account, status) -> (old?.get(account)?.timestamp ?: Long.MIN_VALUE) <= status.timestamp }
    }
}
