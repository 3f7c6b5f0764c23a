package com.sellerex.id.api

import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.Deferred

/** Session tokens: short-lived tokens the account's scid token buys, sent as bearer to the other APIs. */
internal class SecurityApiClient(url: String) : BaseApiClient(url, BearerProvider.NoBearer) {

    fun getSessionToken(scidToken: String): Deferred<String> =
        post("session.create", bearer = scidToken).then { it["sessionToken"] as String }

    fun invalidate(scidToken: String, sessionToken: String): Deferred<Unit> =
        post("session.invalidate", mapOf("sessionToken" to sessionToken), scidToken).then { }

    fun update(url: String) = updateInternal(url, BearerProvider.NoBearer)
}
