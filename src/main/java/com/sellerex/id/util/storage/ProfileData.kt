/*
 * Wraps an account profile with its source, server or disk, plus an optional local edit that
 * overrides it in profile until replaced or cleared.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.model.IdProfile

sealed class ProfileData {

    data class FromServer(val fromServer: IdProfile, val local: IdProfile? = null) : ProfileData()
    data class FromPersistentStorage(
        val fromPersistentStorage: IdProfile,
        val local: IdProfile? = null
    ) : ProfileData()

    val profile: IdProfile
        get() = when (this) {
            is FromPersistentStorage -> local ?: fromPersistentStorage
            is FromServer -> local ?: fromServer
        }

    fun setLocal(local: IdProfile?): ProfileData {
        return when (this) {
            is FromPersistentStorage -> copy(local = local)
            is FromServer -> copy(local = local)
        }
    }

    /**
     * Null for disk-loaded data, so only server-backed profiles count as changes worth saving.
     */
    val profileFromServer: IdProfile?
        get() = (this as? FromServer)?.fromServer
}
