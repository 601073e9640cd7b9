package conversation.model

import kotlinx.serialization.Serializable

/**
 * Who is behind a message or an activity; value is the role's name on the wire.
 */
@Serializable
enum class StaticSupplier(val value: String) {
    USER("user"),
    BUSINESS("business")
}
