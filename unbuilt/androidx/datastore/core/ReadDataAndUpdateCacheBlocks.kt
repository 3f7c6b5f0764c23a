/*
 * Turns a datastore read into a state and builds remote fetches for rulesets, GVL data and
 * translations. The read helper converts any thrown error into a ReadException state, so callers
 * always get a result. Each fetch casts the repository's api to a concrete type, joins the CDN
 * base URL with a path, and sends the repository's headers through a synchronous get.
 */
package androidx.datastore.core

import com.usercentrics.sdk.v2.language.api.LanguageApi
import com.usercentrics.sdk.v2.ruleset.api.RuleSetApi
import com.usercentrics.sdk.v2.ruleset.repository.RuleSetRepository
import com.usercentrics.sdk.v2.settings.repository.AggregatorRepository

import java.util.Locale

import kotlin.Pair

/**
 * The second element is always true, whether the read succeeds or throws.
 */
internal suspend inline fun readDataOrFallback(
    impl: DataStoreImpl<*>,
): Pair<State<*>, Boolean> =
    try {
        impl.readDataOrHandleCorruption(true) to true
    } catch (ex: Throwable) {
        // The failure state is stamped with the coordinator's current version.
        ReadException<Any?>(impl.coordinator.getVersion(), ex) to true
    }

// Fetches a ruleset by name.
internal suspend inline fun fetchRuleSetByName(
    repository: RuleSetRepository,
    name: String,
): Any = (repository.ruleSetApi as RuleSetApi).getRuleSet(
    name,
    repository.getApiHeaders(),
)

// Fetches GVL data for a given language from the CDN.
internal suspend inline fun fetchGvlVersion(
    repository: AggregatorRepository,
    language: String,
): Any {
    val api = repository.api as LanguageApi
    // For example, "pt_BR" becomes "pt-br.json", giving base + "/gvl/v3/pt-br.json"; Locale.ROOT
    // keeps lowercasing independent of the device locale.
    return api.restClient.getSync2(
        api.networkResolver.cdnBaseUrl() +
            "/gvl/v3/" +
            language
                .replace(oldValue = "_", newValue = "-")
                .lowercase(Locale.ROOT)
                .plus(".json"),
        repository.getApiHeaders(),
    )
}

// Fetches translations for a given language from the CDN.
internal suspend inline fun fetchTranslations(
    repository: AggregatorRepository,
    language: String,
): Any {
    val api = repository.api as LanguageApi
    // Unlike the GVL path, the language is inserted exactly as given, with no underscore
    // replacement or lowercasing.
    return api.restClient.getSync2(
        api.networkResolver.cdnBaseUrl() + "/translations/translations-$language.json",
        repository.getApiHeaders(),
    )
}
