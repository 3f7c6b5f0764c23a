/*
 * Requests web single sign-on links from the versioned API under the given url, authenticating
 * with the scid session token. getLink posts the destination and the young-player flag to create
 * and exposes the returned url through a deferred. update repoints the client and token.
 */
package com.sellerex.id.api

import com.sellerex.id.SupercellId
import com.sellerex.id.scid_plugin.fail
import com.sellerex.id.util.failAfter
import com.sellerex.id.scid_plugin.then
import com.sellerex.id.scid_plugin.success
import com.sellerex.id.util.RemoteConfigurationKey
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class WebSsoApiClient(url: String, scidToken: String?) :
    BaseApiClient(
        url = "$url/$API_VERSION",
        bearerProvider = BearerProvider.sessionToken(scidToken)
    ) {

    companion object {
        const val API_VERSION = "v1"
    }

    fun getLink(url: String, youngPlayer: Boolean): Deferred<Any> {
        // An empty destination fails at once with a generic ApiError and sends no request.
        if (url.isEmpty()) {
            val failed = CompletableDeferred<Any>()
            failed.completeExceptionally(ApiError(type = "generic"))
            return failed
        }

        val form = mapOf(
            "destinationURL" to url,
            "yp" to if (youngPlayer) "true" else "false"
        )

        // Remote configuration may override the timeout; 1500 applies when it has no value.
        val timeout = SupercellId.getRemoteConfigurationLongOrNull(RemoteConfigurationKey.WEB_SSO_TIMEOUT) ?: 1500L

        val result = CompletableDeferred<Any>()
        post("create", form)
            .failAfter(timeout)
            .then { it["url"] as String }
            .success { result.complete(it) }
            .fail { result.completeExceptionally(WithEndpointException(url, it)) }
        return result
    }

    fun update(url: String, scidToken: String?) {
        updateInternal("$url/$API_VERSION", BearerProvider.sessionToken(scidToken))
    }
}
