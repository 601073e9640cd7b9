/*
 * Listener that ignores every image-size event, for places that require a MessageEventListener but
 * need no reaction.
 */
package messaging.handler

import image.ImageSize
import messaging.ActionSource

internal object NoOpImageSizeListener : MessageEventListener {
    override fun onMessageEvent(
        uri: String,
        size: ImageSize,
        urlSource: ActionSource,
    ) {}
}
