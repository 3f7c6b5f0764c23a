package com.sellerex.id.api

import com.sellerex.id.scid_plugin.then
import com.sellerex.id.util.RemoteConfiguration
import kotlinx.coroutines.Deferred
import org.json.JSONObject

/** The SDK's remote configuration for a game and environment; sent without a bearer. */
internal class RemoteConfigurationApiClient(url: String) : BaseApiClient(url, BearerProvider.NoBearer) {

    /** The answer's "configuration" values, with its "version". */
    fun getConfiguration(game: String, environment: String): Deferred<RemoteConfiguration> =
        post("configuration.get", mapOf("game" to game, "env" to environment)).then {
            RemoteConfiguration(JSONObject(it["configuration"] as? Map<*, *> ?: emptyMap<String, Any?>()), it.string("version"))
        }

    fun update(url: String) = updateInternal(url, BearerProvider.NoBearer)
}
