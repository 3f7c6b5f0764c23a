/*
 * Runs a suspend block directly, and fetches two JSON files from the CDN. For each fetch it casts
 * a repository's API to LanguageApi and sends a GET with the repository's headers.
 */
package androidx.datastore.core

import com.usercentrics.sdk.v2.language.api.LanguageApi
import com.usercentrics.sdk.v2.ruleset.repository.RuleSetRepository
import com.usercentrics.sdk.v2.settings.repository.AggregatorRepository

/**
 * The block runs once, and its result, including null, is returned unchanged.
 */
public suspend fun transformAndWrite(
    block: suspend () -> Any?,
): Any? = block.invoke()

// Fetches /tcfac/acp.json from the CDN
public suspend fun AggregatorRepository.fetchAcp(): Any? {
    // The `as` cast throws ClassCastException if api is not a LanguageApi.
    val languageApi = api as LanguageApi
    val headers = this.apiHeaders
    return languageApi.restClient.getSync2("${languageApi.networkResolver.cdnBaseUrl()}/tcfac/acp.json", headers)
}

// Fetches the English vendor list /gvl/v3/en.json from the CDN
public suspend fun RuleSetRepository.fetchRuleSetGvl(): Any? {
    // As above, a ruleSetApi of any other type makes this cast throw.
    val languageApi = ruleSetApi as LanguageApi
    val headers = this.apiHeaders
    val url = "${languageApi.networkResolver.cdnBaseUrl()}/gvl/v3/en.json"
    return languageApi.restClient.getSync2(url, headers)
}
