package app.conversation.rest

import conversation.model.WaitTimeInfo
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The end-user expectations API: the wait time the backend gives for a conversation.
 */
internal interface EndUserExpectationsApi {

    @GET("v2/conversations/{conversationId}/waittime")
    suspend fun getWaitTimeData(
        @Header("Authorization") authorization: String,
        @Path("conversationId") conversationId: String,
    ): WaitTimeInfo
}
