package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of an action attached to a message; value is the type name the backend sends.
 */
@Serializable
enum class MessageHandler(val value: String) {
    @SerialName("reply")
    REPLY("reply"),
    @SerialName("postback")
    POSTBACK("postback"),
    @SerialName("link")
    LINK("link"),
    @SerialName("share")
    SHARE("share"),
    @SerialName("locationRequest")
    LOCATION_REQUEST("locationRequest"),
    @SerialName("buy")
    BUY("buy"),
    @SerialName("webview")
    WEBVIEW("webview")
}
