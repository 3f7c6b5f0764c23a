/*
 * Reads and changes a player's games list and marketing settings, authenticated with a session
 * token that BearerProvider.SessionToken obtains through the security API. A null or empty
 * scidToken gives FailAlways, so the bearer then fails. The update method resets the URL and
 * bearer by the same rule.
 */
package com.sellerex.id.api

import com.sellerex.id.model.IdSubscriptions
import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.Deferred

internal open class IngameSettingsApiClient(
    url: String,
    scidToken: String?
) : BaseApiClient(
        url = url,
        bearerProvider = BearerProvider.sessionToken(scidToken)
    ) {
    /**
     * Takes the "games" map from the reply and keys it by String; a missing or non-map games entry
     * gives null, and non-string values become null.
     */
    fun getInfo(): Deferred<Map<String, String?>?> {
        return post("info.get")
            .then { it["games"] as? Map<*, *> }
            .then { games -> games?.entries?.associate { it.key as String to it.value as? String } }
    }

    fun getSettings(): Deferred<Map<IdSubscriptions.Type, IdSubscriptions.Scope>?> {
        return post("settings.get")
            .then { IdSubscriptions.parse(it) }
    }

    /**
     * Sends the scope id and the consent flag as strings; IdSubscriptions.Scope builds the result
     * from the reply.
     */
    fun setScopeSettings(
        scopeId: String,
        scopeConsent: Boolean
    ): Deferred<IdSubscriptions.Scope?> {
        return post(
            "settings.setConsent",
            mapOf(
                "marketing_scope" to scopeId,
                "marketing_scope_consent" to scopeConsent.toString()
            )
        )
            .then(IdSubscriptions.Scope)
    }

    fun setSettings(
        emailMarketingPermission: Boolean
    ): Deferred<Map<IdSubscriptions.Type, IdSubscriptions.Scope>?> {
        return post(
            "settings.set",
            mapOf("accept_marketing" to emailMarketingPermission.toString())
        )
            .then { IdSubscriptions.parse(it) }
    }

    fun update(url: String, scidToken: String?) {
        updateInternal(
            url = url,
            bearerProvider = BearerProvider.sessionToken(scidToken)
        )
    }
}
