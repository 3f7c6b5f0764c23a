package com.sellerex.id

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdAppAccount
import com.sellerex.id.model.IdSocialAccount

/** An empty string means the value is not known. */
fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/** The friend's ID account when known, else the friend's account in this game. */
fun createAccount(friend: IdIngameFriend): IdSocialAccount =
    friend.supercellId.nullIfEmpty()?.let { IdSocialAccount.Scid(AccountId(it)) }
        ?: IdSocialAccount.AppAccount(IdAppAccount(friend.appAccount, SupercellId.sharedServices.configuration.app))
