package com.sellerex.id.api

import com.sellerex.id.model.IdSubscriptions
import com.sellerex.id.util.then
import l9.InfoDone
import l9.InfoResponseHandler
import l9.ScopeMapper
import l9.SetConsentResponseHandler
import l9.SetSettingsResponseHandler
import l9.SettingsResponseHandler
import l9.SettingsSubscriptionsMapper
import l9.SubscriptionsMapper
import nh.Promise

/**
 * `sessionToken` is called without `allowNoBearer`. A null or empty `scidToken` therefore makes
 * every call here fail. With a valid `scidToken`, each request asks `securityApi` for a session
 * token.
 */
internal open class IngameSettingsApiClient(
    url: String,
    scidToken: String?
) : BaseApiClient(
        url = url,
        bearerProvider = BearerProvider.sessionToken(scidToken)
    ) {
    fun getInfo(): Promise<Map<String, String?>?> {
        return post("info.get")
            .then(InfoResponseHandler(this))
            .then(InfoDone)
    }

    fun getSettings(): Promise<Map<IdSubscriptions.Type, IdSubscriptions.Scope>?> {
        return post("settings.get")
            .then(SettingsResponseHandler(this))
            .then(SubscriptionsMapper(IdSubscriptions))
    }

    fun setScopeSettings(
        scopeId: String,
        scopeConsent: Boolean
    ): Promise<IdSubscriptions.Scope?> {
        // The consent flag goes out as the text "true" or "false", keyed by the given scope id.
        return post(
            "settings.setConsent",
            mapOf(
                "marketing_scope" to scopeId,
                "marketing_scope_consent" to scopeConsent.toString()
            )
        )
            .then(SetConsentResponseHandler(this))
            .then(ScopeMapper(IdSubscriptions.Scope))
    }

    fun setSettings(
        emailMarketingPermission: Boolean
    ): Promise<Map<IdSubscriptions.Type, IdSubscriptions.Scope>?> {
        return post(
            "settings.set",
            mapOf("accept_marketing" to emailMarketingPermission.toString())
        )
            .then(SetSettingsResponseHandler(this))
            .then(SettingsSubscriptionsMapper(IdSubscriptions))
    }

    /**
     * The same token rule as in the constructor applies. The URL is stored unchanged.
     */
    fun update(url: String, scidToken: String?) {
        updateInternal(
            url = url,
            bearerProvider = BearerProvider.sessionToken(scidToken)
        )
    }
}
