/*
 * Flattens an Android Bundle into a kotlinx JSON object. bundleToJson walks each key, writes
 * primitives directly, recurses into nested bundles and passes Parcelable values to
 * parcelableToJson, which stores their encoded form as a string under "data". Collections and maps
 * become arrays and objects of toString() text.
 */
package device.sastoken

import android.os.Bundle
import android.os.Parcelable
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Converts a [Bundle] into a [JsonObject], recursing into nested bundles.
 */
fun bundleToJson(bundle: Bundle): JsonObject {
    return buildJsonObject {
        // A value that is null, or of a type no branch matches, is skipped, so its key is absent
        // from the result.
        bundle.keySet().forEach { key ->
            when (val value = bundle.get(key)) {
                is String -> put(key, value)
                is Int -> put(key, value)
                is Boolean -> put(key, value)
                is Float -> put(key, value)
                is Double -> put(key, value)
                is Long -> put(key, value)
                is Bundle -> put(key, bundleToJson(value))
                is Parcelable -> put(key, value.parcelableToJson())
                is Collection<*> -> put(key, buildJsonArray {
                    // Items are stringified, so a list [1, 2] yields the strings "1" and "2", and
                    // a null item yields "null".
                    value.forEach { item ->
                        add(item.toString())
                    }
                })

                is Map<*, *> -> put(key, buildJsonObject {
                    value.forEach { (k, v) ->
                        put(k.toString(), v.toString())
                    }
                })
            }
        }
    }
}

/**
 * Wraps the contextually serialized form of a [Parcelable] under the "data" key.
 */
@OptIn(ExperimentalSerializationApi::class)
fun Parcelable.parcelableToJson(): JsonObject {
    val json = Json { ignoreUnknownKeys = true }
    return buildJsonObject {
        // The Parcelable's JSON goes in as one escaped string, not a nested object.
        put("data", json.encodeToString(ContextualSerializer(Parcelable::class), this@parcelableToJson))
    }
}
