package com.sellerex.id.api

import com.sellerex.id.model.IdSystemConnection
import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.Deferred

/** Guest accounts: an ID account without e-mail, for the game account that asks. */
internal class LoginAccountApiClient(url: String, gameAccountToken: String?) :
    BaseApiClient(url, BearerProvider.gameAccountToken(gameAccountToken)) {

    fun acquireGuestAccount(youngPlayer: Boolean): Deferred<IdSystemConnection> =
        post("guest.create", mapOf("young_player" to youngPlayer.toString())).then(IdSystemConnection)

    fun update(url: String, gameAccountToken: String?) =
        updateInternal(url, BearerProvider.gameAccountToken(gameAccountToken))
}
