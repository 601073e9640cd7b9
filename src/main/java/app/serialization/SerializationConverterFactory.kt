/*
 * Builds Retrofit converters by resolving a kotlinx serializer for each requested Type from the
 * format's serializers module. Each serializer is wrapped in a request or response converter, and
 * both kinds share the same JsonBodyFormat.
 */
package app.serialization

import app.serialization.BodyFormat.JsonBodyFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class SerializationConverterFactory internal constructor(
    private val contentType: MediaType,
    private val serializer: JsonBodyFormat,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Annotations are ignored, so every type Retrofit asks about gets a converter;
        // serializer(type) throws if the module can find no serializer for it.
        val serializationStrategy = serializer.format.serializersModule
            .serializer(type)
        return SerializationRequestBodyConverter(contentType, serializationStrategy, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val loader = serializer.format.serializersModule
            .serializer(type)
        return SerializationResponseBodyConverter(loader, serializer)
    }
}
