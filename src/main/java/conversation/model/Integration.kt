/*
 * Immutable record of an integration's id, conversation permissions and wait-time settings.
 */
package conversation.model

data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitTimeConfig: WaitTimeConfig
)
