/*
 * Models chat messages as a sealed hierarchy that kotlinx.serialization encodes polymorphically,
 * tagging each subclass by its SerialName.
 */
package app.form.field

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Message2{

    /**
     * Metadata values are contextual Any, so encoding needs a matching serializer in the
     * serializers module; fields and quotedMessageId have no defaults and must be present.
     */
    @Serializable
    @SerialName("formResponse")
    data class FormResponse(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,
        val fields: List<FormField>,
        val quotedMessageId: String
    ): Message2()

    /**
     * Only text is required here; metadata and payload become null when absent.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,
        val text: String
    ): Message2()
}
