package app.settings

import app.user.Jwt
import lorlavex.internal.ConversationFetchResult

/**
 * Who a login names: the external id of the user's decoded JWT. A JWT that couldn't be decoded
 * fails the login with its decoding error.
 */
class ClientIdentity private constructor(private val jwt: ConversationFetchResult<Jwt>) {

    fun id(): String = when (jwt) {
        is ConversationFetchResult.Found -> jwt.data.getExternalId()
        is ConversationFetchResult.NotFound -> throw jwt.error
    }

    companion object {
        fun of(jwt: ConversationFetchResult<Jwt>): ClientIdentity = ClientIdentity(jwt)
    }
}
