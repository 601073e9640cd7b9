/*
 * Models the actions a message can carry as a sealed hierarchy that kotlinx.serialization encodes
 * polymorphically. Each subclass's SerialName is the discriminator value written to the output,
 * and each subclass passes its fixed MessageHandler constant to the base. Every metadata map holds
 * Contextual Any values, so encoding or decoding one needs a contextual serializer for Any
 * registered in the serializers module in use.
 */
package conversation.model

import image.ImageSize
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MessageAction(
        @SerialName("messageActionType")
        val type: MessageHandler,
) {
    /**
     * Each subclass declares id as its own constructor property, so every encoded variant carries
     * it.
     */
    abstract val id: String

    @Serializable
    @SerialName("reply")
    data class ReplyAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
            val text: String,
            val iconUrl: String?,
            val payload: String
    ) : MessageAction(MessageHandler.REPLY)

    @Serializable
    @SerialName("postback")
    data class PostbackAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
            val text: String,
            val payload: String,
            val isLoading: Boolean
    ) : MessageAction(MessageHandler.POSTBACK)

    @Serializable
    @SerialName("link")
    data class LinkAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
            val text: String,
            val uri: String,
            @SerialName("default")
            val default: Boolean
    ) : MessageAction(MessageHandler.LINK)

    @Serializable
    @SerialName("share")
    data class ShareAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
    ) : MessageAction(MessageHandler.SHARE)

    @Serializable
    @SerialName("locationRequest")
    data class LocationRequestAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
            val text: String
    ) : MessageAction(MessageHandler.LOCATION_REQUEST)

    @Serializable
    @SerialName("buy")
    data class BuyAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
            val text: String,
            val uri: String,
            val amount: Long,
            val currency: String,
            val state: MessageActionBuyState
    ) : MessageAction(MessageHandler.BUY)

    /**
     * Adds fallback, openOnReceive and size to the LinkAction fields, and every field except
     * metadata must be present when decoding.
     */
    @Serializable
    @SerialName("webview")
    data class WebViewAction(
            override val id: String,
            val metadata: Map<String, @Contextual Any> = emptyMap(),
            val text: String,
            val uri: String,
            val fallback: String,
            @SerialName("default")
            val default: Boolean,
            @SerialName("openOnReceive")
            val openOnReceive: Boolean,
            val size: ImageSize
    ) : MessageAction(MessageHandler.WEBVIEW)

}
