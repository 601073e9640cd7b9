/*
 * Models form field kinds as a closed set for kotlinx.serialization polymorphism, where each
 * subclass's SerialName is its discriminator value and is also passed to the base type, serialized
 * as sendFieldResponseType.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class FormField(
    @SerialName("sendFieldResponseType")
    val type: String,
) {



    @SerialName("text")
    @Serializable
    data class Text(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        val text: String,
    ) : FormField(
        type = "text"
    ) {
        companion object
    }

    @SerialName("select")
    @Serializable
    data class Select(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        val select: List<SendFieldSelectDto>,
    ) : FormField(
        type = "select"
    ) {
        companion object
    }

    @SerialName("email")
    @Serializable
    data class Email(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        val email: String,
    ) : FormField(
        type = "email"
    ) {
        companion object
    }

    /**
     * Empty companions let extension functions be declared on FormField and on its subclasses.
     */
    companion object
}
