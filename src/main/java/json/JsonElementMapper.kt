/*
 * Turns a JsonElement tree into plain Kotlin values: arrays become lists, objects become maps of
 * converted values, and primitives become Long, Int, Double, Boolean or String. Numbers whose
 * written form would change when parsed are kept as their original text.
 */
package json

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

object JsonElementMapper {
    fun convertJsonElement(element: JsonElement): Any {
        return when (element) {
            is JsonPrimitive -> {
                val content = element.content
                // Values starting with "0" are kept as their original string
                when {
                    // "007" stays the string "007", and a bare "0" also stays a string.
                    element.longOrNull != null -> if (content.startsWith("0")) content else element.long
                    element.intOrNull != null -> if (content.startsWith("0")) content else element.int
                    // Reached only by numbers that are not whole longs, e.g. "1.5", "1e5" or an
                    // integer too large for Long.
                    content.toDoubleOrNull() != null -> {
                        // Without a dot, e.g. "1e5" or "99999999999999999999", the text is kept
                        // unchanged.
                        if (content.contains(".")) {
                            val decimalStringRemaining = content.substringAfter(".", content)
                            // "1.05" has fraction "05" of length two starting with zero, so it
                            // stays a string; "1.0" has length one and becomes 1.0; "2.50" becomes
                            // 2.5.
                            if(decimalStringRemaining.length > 1 && decimalStringRemaining.startsWith("0")) {
                                content
                            } else content.toDouble()
                        } else content
                    }
                    // "TRUE" becomes true. JsonNull has content "null", so it ends up as the
                    // string "null".
                    content.equals("true", ignoreCase = true) || content.equals("false", ignoreCase = true) ->
                        content.toBoolean()
                    else -> content
                }
            }
            is JsonArray -> element.map { convertJsonElement(it) }
            is JsonObject -> element.mapValues { convertJsonElement(it.value) }
            else -> throw SerializationException("Unsupported JsonElement type: ${element::class}")
        }
    }
}
