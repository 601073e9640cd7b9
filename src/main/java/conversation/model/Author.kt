package conversation.model

import kotlinx.serialization.Serializable

/**
 * The sender of a message.
 */
@Serializable
data class Author(
    val userId: String = "",
    val role: StaticSupplier = StaticSupplier.USER,
    val displayName: String = ""
)
