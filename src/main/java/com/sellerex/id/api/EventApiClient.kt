/*
 * Sends notification acknowledgements to the "/v1" path of the given URL, using a game account
 * token as the bearer. Without a token the bearer is FailAlways, and update sets the URL and token
 * by the same rule as the constructor.
 */
package com.sellerex.id.api

import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.Deferred

internal open class EventApiClient(
    url: String,
    gameAccountToken: String?
) : BaseApiClient(
        url = "$url/v1",
        bearerProvider = BearerProvider.gameAccountToken(gameAccountToken)
    ) {
    companion object {
        const val API_VERSION = "v1"
    }

    fun setAcknowledged(event: String, token: String): Deferred<Unit> {
        return post("notification.ack", mapOf("event" to event, "token" to token))
            .then { }
    }

    fun update(url: String, gameAccountToken: String?) {
        updateInternal(
            url = "$url/$API_VERSION",
            bearerProvider = BearerProvider.gameAccountToken(gameAccountToken)
        )
    }
}
