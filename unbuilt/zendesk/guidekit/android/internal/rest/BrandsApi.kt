/*
 * Declares one suspending HTTP GET that fetches brands for the channel sent as channel_id.
 */
package zendesk.guidekit.android.internal.rest

import unnamed.BrandsResponse
import unnamed.GET
import unnamed.Query

internal interface BrandsApi {
    @GET("/embeddable/brands.json")
    suspend fun getBrands(
        @Query("channel_id") channelId: String
    ): BrandsResponse
}
