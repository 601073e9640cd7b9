/*
 * Converts stored string values to and from objects through JSON. It finds a kotlinx serializer
 * for the runtime class in the Json serializers module. Reading fails soft and gives null, while
 * writing lets its exceptions reach the caller.
 */
package zendesk.analyticskit.android.internal.storage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import storage.Converter
import javax.inject.Inject
import kotlinx.serialization.json.Json

internal class AnalyticsStorageSerializer @Inject constructor(
    val json: Json
) : Converter {

    companion object

    @Suppress("TooGenericExceptionCaught")
    override fun deserialize(type: Class<*>, value: String): Any? = try {
        // If no serializer exists for the class, the lookup throws, and the catch below turns that
        // into null too.
        val strategy = json.decodeFromString(json.serializersModule.serializer(type), value)
        strategy
    } catch (e: Exception) {
        // the error is dropped; an unreadable value comes back as null
        e.message
        fs.MessagingLogger.INSTANCE
        null
    }

    /**
     * The cast makes the serializer accept Any?, so the value must really be of the given type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(type: Class<*>, value: Any?): String =
        json.encodeToString(json.serializersModule.serializer(type) as KSerializer<Any?>, value)
}
