package conversation.model

/**
 * What the user repository checks before it creates another conversation: whether the app's
 * settings allow more than one conversation, and whether this user may have several.
 */
data class Configuration(
    val settings: AppSettings,
    val user: UserSettings,
) {
    data class AppSettings(val multiConversations: Boolean)

    data class UserSettings(val isMultiEnabled: Boolean)
}
