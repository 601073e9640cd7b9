package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A class representing an option for a form field.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.FieldOption")
data class FieldOption(
    /**
     * The name of the option.
     */
    public val name: String,
    /**
     * The label for the option. This is the text that is displayed.
     */
    public val label: String
)
