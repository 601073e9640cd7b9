/*
 * Lists the kinds of expression and decodes them through a shared enum serializer.
 */
package proactive.model

import json.EnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ExpressionType.ExpressionTypeSerializer::class)
internal enum class ExpressionType {
    CALL,
    /**
     * Passed to the serializer as its default value.
     */
    UNKNOWN;

    internal object ExpressionTypeSerializer : EnumSerializer<ExpressionType>(
        values = entries.toTypedArray(),
        defaultValue = UNKNOWN,
    )
}
