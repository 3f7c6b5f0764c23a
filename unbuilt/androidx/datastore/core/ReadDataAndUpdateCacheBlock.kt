package androidx.datastore.core

import com.usercentrics.sdk.v2.language.api.LanguageApi
import com.usercentrics.sdk.v2.ruleset.api.RuleSetApi
import com.usercentrics.sdk.v2.ruleset.repository.RuleSetRepository
import com.usercentrics.sdk.v2.settings.repository.AggregatorRepository

// Reads the data while holding the lock; a read failure becomes a ReadException tagged with the current version
internal suspend fun DataStoreImpl<Any?>.readDataAndUpdateCacheState(): Pair<Any?, Boolean> {
    val state: Any? = try {
        readDataOrHandleCorruption(true)
    } catch (t: Throwable) {
        // Any Throwable is wrapped rather than rethrown, so callers receive a read failure as the
        // returned state.
        ReadException(coordinator.getVersion(), t)
    }
    // The second element is always true, matching the true passed to readDataOrHandleCorruption.
    return Pair(state, true)
}

public suspend fun RuleSetRepository.fetchRuleSet(slug: String): Any? = (ruleSetApi as RuleSetApi).getRuleSet(slug, this.apiHeaders)

// Fetches the vendor list for a language; "de_DE" becomes "de-de"
public suspend fun AggregatorRepository.fetchGvl(region: String): Any? {
    val languageApi = api as LanguageApi
    val headers = this.apiHeaders
    val url = "${languageApi.networkResolver.cdnBaseUrl()}/gvl/v3/${region.replace("_", "-").lowercase()}.json"
    return languageApi.restClient.getSync2(url, headers)
}

// Fetches the translations JSON file for a language
public suspend fun AggregatorRepository.fetchTranslations(lang: String): Any? {
    val languageApi = api as LanguageApi
    val headers = this.apiHeaders
    // lang is inserted as given, without the underscore replacement or lowercasing that fetchGvl
    // applies.
    val url = "${languageApi.networkResolver.cdnBaseUrl()}/translations/translations-$lang.json"
    return languageApi.restClient.getSync2(url, headers)
}
