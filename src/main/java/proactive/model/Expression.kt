/*
 * Models a rule expression as either a boolean or a call with a type, function, target and
 * arguments, decoded by a custom serializer.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = ExpressionSerializer::class)
internal sealed class Expression {

    @Serializable
    @SerialName("BoolValue")
    class BoolValue(val value: Boolean) : Expression()

    /**
     * Arguments stay as raw JSON elements, so their shape is left to whatever reads this call.
     */
    @Serializable
    @SerialName("ExpressionClass")
    data class ExpressionClass(
        val type: ExpressionType,
        val function: FunctionType,
        val target: TargetType,
        val args: List<JsonElement>
    ) : Expression()
}
