package app.conversation.rest

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * A RequestBody implementation that streams from a [File]. An empty file is sent as a single
 * zero byte.
 *
 * @param file The file to stream from
 * @param contentType The content type to send to the server in the Content-Type request header
 */
internal class FileRequestBody(
    private val file: File,
    private val contentType: MediaType?
): RequestBody() {
    /**
     * Read once at construction; both contentLength and writeTo branch on this value.
     */
    private val length = file.length()
    private val fallbackBody = byteArrayOf(0x00)

    override fun contentType(): MediaType? {
        return contentType
    }

    /**
     * Must equal the bytes writeTo emits: the file length, or 1 for an empty file.
     */
    override fun contentLength(): Long {
        if (this.length > 0) {
            return this.length
        }

        return this.fallbackBody.size.toLong()
    }

    override fun writeTo(sink: BufferedSink) {
        if (this.length > 0) {
            file.source().use { sink.writeAll(it) }
        } else {
            sink.write(fallbackBody)
        }
    }
}
