package app.user

import android.util.Base64
import conversation.model.Authentication
import conversation.model.ResponseBody

/**
 * The Authorization header the messaging REST API takes for this user: its JWT as a bearer token,
 * or its id and session token as basic credentials; empty before the user is known.
 */
fun ResponseBody.toAuthorizationHeader(): String = when (val authentication = authentication()) {
    is Authentication.Jwt -> "Bearer ${authentication.jwt}"
    is Authentication.SessionToken -> "Basic " + Base64.encodeToString(
        "${authentication.userId}:${authentication.sessionToken}".toByteArray(),
        Base64.NO_WRAP
    )
    Authentication.Unauthenticated -> ""
}
