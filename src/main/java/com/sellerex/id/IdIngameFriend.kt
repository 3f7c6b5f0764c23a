package com.sellerex.id

import com.sellerex.id.model.IdSocialAccount

data class IdIngameFriend(val appAccount: String,
                          val supercellId: String?,
                          val username: String?,
                          val realname: String?,
                          val imageUrl: String?,
                          val isFacebookFriend: Boolean) {

    /**
     * Built from this instance on first access and then cached; each copy builds its own.
     */
    val account: IdSocialAccount by lazy { createAccount(this) }

    /**
     * An empty supercellId, username, real name or image url means that the
     * value isn't known, so these are turned into nulls.
     */
    fun copyWithEmptyStringsAsNulls(): IdIngameFriend {
        // appAccount and isFacebookFriend are kept unchanged; only the optional strings are
        // normalised.
        return copy(
            appAccount = appAccount,
            supercellId = supercellId.nullIfEmpty(),
            username = username.nullIfEmpty(),
            realname = realname.nullIfEmpty(),
            imageUrl = imageUrl.nullIfEmpty(),
            isFacebookFriend = isFacebookFriend
        )
    }
}
