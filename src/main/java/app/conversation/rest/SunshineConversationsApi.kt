/*
 * Declares the messaging backend's HTTP calls for Retrofit, which implements each suspend method.
 * @Path values fill the URL template, @Header values become request headers, @Query values are
 * appended to the URL, and @Body objects go through the JSON converter the client is built with.
 * Each method but createAppUser sends an Authorization header. Paths address either an app user
 * under the app or one conversation under the app. On a non-2xx status a suspend call throws
 * HttpException, including the methods that return nothing and so ignore the response body.
 */
package app.conversation.rest

import app.form.field.FormData
import app.form.field.AuthorDto
import app.form.field.ConversationRequest
import app.form.field.ConversationResponseDto
import app.form.field.ConversationsResponseDto
import app.form.field.CreateConversationDto
import app.form.field.MessageListResponseDto
import app.form.field.ProactiveMessageReferralDto
import app.form.field.SendActivityDataRequestDto
import app.form.field.SendMessageRequestDto
import app.form.field.SendMessageResponseDto
import app.form.field.SendPostbackRequestDto
import app.form.field.UpdateAppUserLocaleDto
import app.form.field.UpdateConversationRequestDto
import app.form.field.UpdatePushTokenDto
import app.form.field.UploadFileResponseDto
import app.form.field.UploadMetadataDto
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import user.model.LoginRequestBody
import user.model.LogoutRequestBody

/**
 * The messaging REST API the user repository and its data source call, one method per call they
 * make; the base URL is a setting (the kit's REST client is built on it).
 */
internal interface SunshineConversationsApi {

    /**
     * This is the only call keyed by an x-client-id header instead of authorization. It answers
     * with the same FormData type as getAppUser and loginAppUser.
     */
    @POST("v2/apps/{appId}/appusers")
    suspend fun createAppUser(
        @Path("appId") appId: String,
        @Header("x-client-id") clientId: String,
        @Body body: ConversationRequest,
    ): FormData

    /**
     * Conversations are created under the app user, while getConversation reads one by
     * conversation id directly under the app.
     */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun createConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body body: CreateConversationDto,
    ): ConversationResponseDto

    @GET("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun getAppUser(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
    ): FormData

    @GET("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun getConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
    ): ConversationResponseDto

    /**
     * Pages through the user's conversations; offset goes out as a query parameter, e.g.
     * ?offset=20.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun getConversations(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("offset") offset: Int,
    ): ConversationsResponseDto

    /**
     * before goes out as a query parameter, as text Retrofit makes from the Double.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Query("before") before: Double,
    ): MessageListResponseDto

    /**
     * Logs in by the Authorization header alone, with no app user in the path; logoutAppUser, by
     * contrast, names the app user in its path.
     */
    @POST("v2/apps/{appId}/login")
    suspend fun loginAppUser(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body body: LoginRequestBody,
    ): FormData

    @POST("v2/apps/{appId}/appusers/{appUserId}/logout")
    suspend fun logoutAppUser(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Header("Authorization") authorization: String,
        @Body body: LogoutRequestBody,
    )

    /**
     * The referral is posted into an existing conversation, and the conversation comes back in the
     * response.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/referral")
    suspend fun proactiveMessageReferral(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: ProactiveMessageReferralDto,
    ): ConversationResponseDto

    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SendMessageRequestDto,
    ): SendMessageResponseDto

    /**
     * The value passed as hostAppUserId is sent as the Authorization header, like the
     * authorization parameter of the other calls.
     */
    @PUT("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun updateConversation(
        @Header("Authorization") hostAppUserId: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: UpdateConversationRequestDto,
    ): ConversationResponseDto

    @POST("v2/apps/{appId}/conversations/{conversationId}/postback")
    suspend fun sendPostbackAction(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SendPostbackRequestDto,
    )

    @POST("v2/apps/{appId}/conversations/{conversationId}/activity")
    suspend fun sendActivityData(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SendActivityDataRequestDto,
    )

    /**
     * A PUT on the same path getAppUser reads, with only the locale in the body.
     */
    @PUT("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun updateAppUserLocale(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body body: UpdateAppUserLocaleDto,
    )

    /**
     * clientId is a third path segment here, addressing one client of the app user; the new token
     * goes in the body.
     */
    @PUT("v2/apps/{appId}/appusers/{appUserId}/clients/{clientId}")
    suspend fun updatePushToken(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("clientId") clientId: String,
        @Body body: UpdatePushTokenDto,
    )

    /**
     * A multipart request: author and metadata are parts made by the converter, and source is a
     * ready part that carries its own name and content headers.
     */
    @Multipart
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    suspend fun uploadFile(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Part("author") author: AuthorDto,
        @Part("metadata") metadata: UploadMetadataDto,
        @Part source: MultipartBody.Part,
    ): UploadFileResponseDto
}
