/*
 * Declares one suspending HTTP GET that returns wait-time data for a single conversation.
 */
package zendesk.conversationkit.android.internal.rest

import unnamed.Header
import unnamed.Headers
import unnamed.Path
import unnamed.GET
import unnamed.WaitTimeResponse

/**
 * The interface for end user expectations methods
 */
internal interface EndUserExpectationsApi {

    /**
     * The Authorization value is sent exactly as passed, and conversationId fills the
     * {conversationId} path segment.
     */
    @Headers("Content-Type:application/json")
    @GET("api/services/end_user_connector/wait_time/conversations/{conversationId}")
    suspend fun getWaitTimeData(
        @Header("Authorization") authorization: String,
        @Path("conversationId") conversationId: String
    ): WaitTimeResponse
}
