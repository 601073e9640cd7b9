/*
 * Converts values to and from JSON for a store, looking up a serializer for the runtime Class in
 * the Json instance's serializers module. Serializing lets failures propagate. Deserializing turns
 * any exception into null, so null can mean malformed text, an unsupported type or a stored null.
 */
package app.di

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import storage.Converter

class JsonConverter(private val json: Any?) : Converter {

    @Suppress("UNCHECKED_CAST")
    override fun serialize(type: Class<*>, value: Any?): String {
        // The field is typed Any?, so it is cast on each call and a non-Json value fails here.
        val json = this.json as Json
        val serializer = json.serializersModule.serializer(type)
        return json.encodeToString(serializer as SerializationStrategy<Any?>, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(type: Class<*>, value: String): Any? {
        try {
            val json = this.json as Json
            val deserializer = json.serializersModule.serializer(type)
            return json.decodeFromString(deserializer as DeserializationStrategy<Any?>, value)
        } catch (e: Exception) {
            return null
        }
    }
}
