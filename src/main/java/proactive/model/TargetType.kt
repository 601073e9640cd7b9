/*
 * Lists what an expression's call can target, such as path or language, and decodes values through
 * a shared enum serializer.
 */
package proactive.model

import json.EnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TargetType.TargetTypeSerializer::class)
internal enum class TargetType {
    PATH,
    PAGE_TITLE,
    USER_TYPE,
    LANGUAGE,
    /**
     * Passed to the serializer as its default value.
     */
    UNKNOWN;

    internal object TargetTypeSerializer : EnumSerializer<TargetType>(
        values = entries.toTypedArray(),
        defaultValue = UNKNOWN,
    )
}
