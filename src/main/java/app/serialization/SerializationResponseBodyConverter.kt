package app.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Decodes each incoming body with the strategy chosen once per declared type.
 */
internal class SerializationResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: BodyFormat
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        return serializer.deserialize(loader, value)
    }
}
