package app.faye

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The response-time estimate an activity event may carry; handed on to the conversation screen as
 * it came.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.faye.WsResponseTimeDto")
class WsResponseTimeDto
