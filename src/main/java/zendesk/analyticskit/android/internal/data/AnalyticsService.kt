/*
 * Declares the Retrofit POST that uploads one batch of analytics events as the request body, with
 * the client id as the client query parameter.
 */
package zendesk.analyticskit.android.internal.data

import analytics.dto.AnalyticsEventsDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

private const val ANALYTICS_URL = "/evravel/dl"

internal interface AnalyticsService {

    @POST(ANALYTICS_URL)
    suspend fun sendAnalyticsEvents(
        @Query("client") clientId: String,
        @Body events: AnalyticsEventsDto
    )
}
