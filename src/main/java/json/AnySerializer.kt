/*
 * Encodes loosely typed values (Long, Int, Double, Boolean, String, lists and string-keyed maps)
 * by checking each value's runtime type, and recurses through list and map serializers that use
 * this same object for their elements. Decoding works only through a Json decoder: it reads a raw
 * JsonElement and passes it to JsonElementMapper, which rebuilds plain Kotlin values.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

object AnySerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Any")

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) {
        // Any other runtime type, such as Float or Short, falls through to the exception.
        when (value) {
            is Long -> encoder.encodeLong(value)
            is Int -> encoder.encodeInt(value)
            is Double -> encoder.encodeDouble(value)
            is Boolean -> encoder.encodeBoolean(value)
            is String -> encoder.encodeString(value)
            is List<*> -> encoder.encodeSerializableValue(ListSerializer(this), value as List<Any>)
            is Map<*, *> -> encoder.encodeSerializableValue(MapSerializer(String.serializer(), this), value as Map<String, Any>)
            else -> throw SerializationException("Unsupported type: ${value::class}")
        }
    }

    override fun deserialize(decoder: Decoder): Any {
        // Other formats fail here because decodeJsonElement exists only on JsonDecoder.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This class can be loaded only by Json")
        return JsonElementMapper.convertJsonElement(jsonDecoder.decodeJsonElement());
    }
}
