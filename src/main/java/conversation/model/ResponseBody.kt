package conversation.model

import kotlinx.serialization.Serializable

/**
 * The signed-in user of the conversation kit (in ConversationMapper's order): the backend's id, the
 * host app's external id, the profile, a summary of each of their conversations, the realtime and
 * typing settings, and how the backend knows them (a session token or a JWT).
 */
@Serializable
data class ResponseBody(
    val id: String,
    val userId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val locale: String? = null,
    val signedUpAt: String? = null,
    val conversations: List<Conversation> = emptyList(),
    /** The user's realtime connection settings (server, retry interval, attempts); null until known. */
    val realtimeSettings: RealtimeSettings? = null,
    val typingSettings: TypingSettings? = null,
    val sessionToken: String? = null,
    val jwt: String? = null,
    val hasPaymentInfo: Boolean = false
) {
    fun authentication(): Authentication = when {
        jwt != null -> Authentication.Jwt(jwt)
        sessionToken != null -> Authentication.SessionToken(id, sessionToken)
        else -> Authentication.Unauthenticated
    }
}
