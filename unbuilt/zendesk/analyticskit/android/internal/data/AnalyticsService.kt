package zendesk.analyticskit.android.internal.data

import unnamed.AnalyticsEvents
import unnamed.Body
import unnamed.POST
import unnamed.Query

/**
 * AnalyticsService class responsible for interacting with the analytics API
 */
@Suppress("MaxLineLength")
internal interface AnalyticsService {
    /**
     * Sends analytics events to the REST api by posting them to a rest endpoint
     */
    @POST("/frontendevents/dl")
    suspend fun sendAnalyticsEvents(
        @Query("client") clientId: String,
        @Body events: AnalyticsEvents
    )
}
