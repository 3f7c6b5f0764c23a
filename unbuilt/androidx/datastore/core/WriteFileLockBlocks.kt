/*
 * Runs a transform-and-write block as given, and fetches two fixed CDN documents, ACP settings and
 * the English GVL, with the cast-then-get pattern used by the language fetches.
 */
package androidx.datastore.core

import com.usercentrics.sdk.v2.language.api.LanguageApi
import com.usercentrics.sdk.v2.ruleset.repository.RuleSetRepository
import com.usercentrics.sdk.v2.settings.repository.AggregatorRepository

/**
 * crossinline allows the block to be inlined but bars non-local returns from it; its result, null
 * included, is returned directly.
 */
internal suspend inline fun runTransformAndWrite(
    crossinline transformAndWrite: suspend () -> Data<*>?,
): Data<*>? = transformAndWrite()

// Fetches ACP settings from the CDN.
internal suspend inline fun fetchAcpSettings(repository: AggregatorRepository): Any {
    val api = repository.api as LanguageApi
    return api.restClient.getSync2(
        api.networkResolver.cdnBaseUrl() + "/tcfac/acp.json",
        repository.getApiHeaders(),
    )
}

// Fetches the English GVL from the CDN.
internal suspend inline fun fetchEnglishRuleSet(repository: RuleSetRepository): Any {
    // ruleSetApi is cast to LanguageApi here, so it must provide restClient and networkResolver,
    // or the cast throws ClassCastException.
    val ruleSetApi = repository.ruleSetApi as LanguageApi
    return ruleSetApi.restClient.getSync2(
        ruleSetApi.networkResolver.cdnBaseUrl() + "/gvl/v3/en.json",
        repository.getApiHeaders(),
    )
}
