/*
 * Moves values between kotlinx serialization strategies and OkHttp bodies. The sealed class lets
 * callers hold any format, and JsonBodyFormat, backed by a StringFormat, is the only
 * implementation here.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Reads values from response bodies and writes values into request bodies.
 */
internal sealed class BodyFormat {


    abstract fun <T : Any?> deserialize(deserializer: DeserializationStrategy<T>, body: ResponseBody): T
    abstract fun <T : Any?> serialize(contentType: MediaType, serializer: SerializationStrategy<T>, value: T): RequestBody

    class JsonBodyFormat(val format: StringFormat) : BodyFormat() {
        override fun <T> deserialize(deserializer: DeserializationStrategy<T>, body: ResponseBody): T {
            // body.string() reads the whole response into memory and consumes the body, so a body
            // can be read only once.
            val string = body.string()
            return format.decodeFromString(deserializer, string)
        }

        override fun <T> serialize(contentType: MediaType, serializer: SerializationStrategy<T>, value: T): RequestBody {
            val serialized = format.encodeToString(serializer, value)

                // The encoded string becomes a request body tagged with the content type the
                // caller passed in.
                return serialized.toRequestBody(contentType)
        }
    }
}
