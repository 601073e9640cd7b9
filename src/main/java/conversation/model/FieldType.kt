package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the possible types of a form field.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.FieldType")
enum class FieldType(internal val value: String) {
    /**
     * Indicates that the field is a text field.
     */
    TEXT("text"),

    /**
     * Indicates that the field is an email field.
     */
    EMAIL("email"),

    /**
     * Indicates that the field is a select field.
     */
    SELECT("select");
}
