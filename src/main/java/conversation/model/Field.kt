/*
 * Models the form fields a conversation asks the user to fill in as a sealed hierarchy that
 * kotlinx.serialization encodes polymorphically, with the serial names text, email and select
 * telling the three kinds apart; every kind shares id, name, an optional description and label,
 * and each adds its own limits or choices.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A field of a form that the conversation asks the user to fill in.
 */
@Serializable
sealed class Field {
    abstract val id: String
    abstract val name: String
    abstract val description: String?
    abstract val label: String

    /**
     * The SerialName is the value that marks this kind in encoded form, so renaming it stops
     * earlier encoded fields from decoding as this class.
     */
    @Serializable
    @SerialName("text")
    data class TextField(
        override val id: String,
        override val name: String,
        override val description: String?,
        override val label: String,
        val minLength: Int,
        val maxLength: Int,
        val hint: String,
    ) : Field()

    @Serializable
    @SerialName("email")
    data class EmailField(
        override val id: String,
        override val name: String,
        override val description: String?,
        override val label: String,
        val hint: String,
    ) : Field()

    @Serializable
    @SerialName("select")
    data class SelectField(
        override val id: String,
        override val name: String,
        override val description: String?,
        override val label: String,
        val options: List<FieldOption>,
        val maxOptions: Int,
        val preselectedOptions: List<FieldOption>,
    ) : Field()
}
