package com.sellerex.id.model

import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount as IdSocialAccountMessage

/** An account as the social API addresses it: either an ID account or an in-game account. */
sealed class IdSocialAccount {

    data class Scid(val accountId: AccountId) : IdSocialAccount()

    data class AppAccount(val account: IdAppAccount) : IdSocialAccount()

    val scid: AccountId?
        get() = (this as? Scid)?.accountId

    val appAccount: IdAppAccount?
        get() = (this as? AppAccount)?.account

    /** The form the server uses: the scid, or "app:account". */
    val serverString: String
        get() = when (this) {
            is Scid -> accountId.scid
            is AppAccount -> "${account.app.app}:${account.account}"
        }

    companion object {
        fun parse(serverString: String): IdSocialAccount =
            serverString.indexOf(':').let {
                if (it < 0) Scid(AccountId(serverString))
                else AppAccount(IdAppAccount(serverString.substring(it + 1), IdApp(serverString.substring(0, it))))
            }

        /** Null when the message holds neither an account nor an application account. */
        fun parse(message: IdSocialAccountMessage?): IdSocialAccount? {
            message ?: return null
            return when {
                message.hasAccount() -> Scid(AccountId(message.account.account))
                message.hasAppAccount() -> AppAccount(
                    IdAppAccount(message.appAccount.account, IdApp(message.appAccount.app))
                )
                else -> null
            }
        }
    }
}
