package app.conversation.rest

import app.form.field.UploadFileDto
import app.form.field.UploadFileResponseDto
import app.storage.FileStore
import app.serialization.asConverterFactory
import json.AnySerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The kit's REST client for one user: the messaging and wait-time APIs on the configured base URL,
 * the app and the user (appUserId) its calls are made for, and the attachment uploads.
 */
internal class ApiContext(
    val api: SunshineConversationsApi,
    val waitTimeApi: EndUserExpectationsApi,
    val appId: String,
    val appUserId: String,
    private val fileStore: FileStore,
) {
    /** Uploads the file of an attachment message into the conversation, as the message's author. */
    suspend fun uploadFile(authorization: String, conversationId: String, uploadFileDto: UploadFileDto): UploadFileResponseDto =
        AttachmentUploader(appId, conversationId, api, waitTimeApi, fileStore)
            .uploadAttachment(authorization, conversationId, uploadFileDto)

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            serializersModule = SerializersModule { contextual(Any::class, AnySerializer) }
        }

        /** The client of [appUserId] on the messaging API at [baseUrl] (a setting); uploads keep their copies in [fileStore]. */
        fun create(baseUrl: String, appId: String, appUserId: String, fileStore: FileStore, httpClient: OkHttpClient = OkHttpClient()): ApiContext {
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(json.asConverterFactory(JSON))
                .build()
            return ApiContext(
                retrofit.create(SunshineConversationsApi::class.java), retrofit.create(EndUserExpectationsApi::class.java), appId, appUserId, fileStore
            )
        }
    }
}
