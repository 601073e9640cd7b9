package app.conversation.rest

import android.net.Uri
import android.util.Base64
import app.form.field.UploadFileDto
import app.form.field.UploadFileResponseDto
import app.storage.FileStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException

/**
 * Wraps all the necessary functions to upload an attachment. Handles reading from a URI provided by the client.
 */
internal class AttachmentUploader(
    private val appId: String,
    private val conversationId: String,
    private val sunshineApi: SunshineConversationsApi,
    private val expectationsApi: EndUserExpectationsApi,
    private val fileStore: FileStore
) {

    /**
     * Wraps a file upload to Sunshine Conversations API, handles creating an independent file stream from the input URI.
     *
     * @param authorization The authentication header for the request
     * @param conversationId The conversation id in which the file is meant to be uploaded
     * @param uploadFileDto The dto specifying the source to upload from and other details
     */
    suspend fun uploadAttachment(
        authorization: String,
        conversationId: String,
        uploadFileDto: UploadFileDto
    ): UploadFileResponseDto {
        val upload = uploadFileDto.upload
        val uri = upload.uri
        val name = upload.name

        val file = try {
            // URL_SAFE Base64 keeps '/' out of the name, so any display name maps to one file
            // inside the store directory.
            val encodedName = Base64.encodeToString(name.toByteArray(), Base64.URL_SAFE)
            File(fileStore.directory, encodedName).apply {
                // An existing file with this name is reused as is; the content is copied from the
                // URI only when it is absent.
                if (!exists()) {
                    parentFile?.mkdirs()
                    createNewFile()

                    // A null stream from the resolver becomes an IOException, which the catch
                    // below handles like any other failure.
                    val input = fileStore.context.contentResolver.openInputStream(Uri.parse(uri))?.source()?.buffer()
                        ?: throw IOException("Content resolver failed to find source for $uri")
                    input.use {
                        sink().buffer().use { output -> output.writeAll(input) }
                    }
                }
            }
        } catch (error: Exception) {
            // Any failure while preparing the file releases the name before the error is rethrown.
            fileStore.release(name)
            throw error
        }

        val mediaType = upload.mimeType.toMediaTypeOrNull()
        val requestBody = FileRequestBody(file, mediaType)

        val author = uploadFileDto.author
        val metadata = uploadFileDto.metadata

        // The form field is "source" and the filename sent is the original name, not the encoded
        // one.
        val multipartBody =
            MultipartBody.Part.createFormData("source", name, requestBody)

        // conversationId is the parameter, which shadows the property; release runs only when
        // uploadFile returns.
        return sunshineApi.uploadFile(authorization, appId, conversationId, author, metadata, multipartBody).also {
            fileStore.release(name)
        }
    }
}
