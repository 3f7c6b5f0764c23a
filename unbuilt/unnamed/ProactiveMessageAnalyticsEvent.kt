/*
 * Serializable analytics record for a proactive campaign, holding identifiers, a timestamp and an
 * idempotency token.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ProactiveMessageAnalyticsEvent(
    val buid: String,
    val channel: String,
    val version: String,
    val timestamp: String,
    val suid: String,
    val idempotencyToken: String,
    val proactiveCampaign: ProactiveCampaign,
) {
    /**
     * Fills channel and version with fixed strings, leaving callers to supply the rest.
     */
    constructor(
        buid: String,
        timestamp: String,
        suid: String,
        idempotencyToken: String,
        proactiveCampaign: ProactiveCampaign
    ) : this(
        buid,
        "mobile-sdk",
        "Zendesk-SDK/3.22.0",
        timestamp,
        suid,
        idempotencyToken,
        proactiveCampaign
    )
}
