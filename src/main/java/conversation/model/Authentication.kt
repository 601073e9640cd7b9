package conversation.model

/**
 * How the user is known to the messaging backend: by a JWT the host app gave, by the session
 * token the backend handed out when it created the user, or not yet.
 */
sealed class Authentication {

    data class Jwt(val jwt: String) : Authentication()

    data class SessionToken(val userId: String, val sessionToken: String) : Authentication()

    data object Unauthenticated : Authentication()
}
