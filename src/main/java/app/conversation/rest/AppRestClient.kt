package app.conversation.rest

/**
 * The conversation kit's app-level REST client: the messaging API of the app [appId], for the
 * calls made before there is a user (creating one, logging one in).
 */
internal class AppRestClient(
    val service: SunshineConversationsApi,
    val appId: String,
)
