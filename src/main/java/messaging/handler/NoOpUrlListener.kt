/*
 * Delivery listener whose callback does nothing, for places that require a
 * MessageDeliveryListener.
 */
package messaging.handler

import messaging.ActionSource

internal object NoOpUrlListener : MessageDeliveryListener {
    override fun onMessageDelivered(
        uri: String,
        urlSource: ActionSource,
        isClosing: Boolean,
    ) {}
}
