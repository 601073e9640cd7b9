/*
 * Writes a Retrofit request body by passing each value, the fixed content type and the stored
 * strategy to the BodyFormat.
 */
package app.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class SerializationRequestBodyConverter<T>(
    private val contentType: MediaType,
    private val strategy: SerializationStrategy<T>,
    private val serializer: BodyFormat
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return serializer.serialize(contentType, strategy, value)
    }
}
