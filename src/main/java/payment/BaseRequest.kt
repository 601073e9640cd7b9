package payment

import kotlinx.serialization.Serializable

/**
 * A request to the automatic cash drawer's self-cash API; each subtype is one request kind, tagged
 * by its serial name (see [SerializersProvider]).
 */
@Serializable
sealed class BaseRequest
