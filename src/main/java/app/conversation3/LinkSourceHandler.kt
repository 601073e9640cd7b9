/*
 * Forwards a link URI with its ActionSource, resolved from the source string, to the delivery
 * listener; a null resolution sends nothing.
 */
package app.conversation3

import messaging.ActionSource
import messaging.handler.MessageDeliveryListener

class LinkSourceHandler(viewHolder: TextCellAdapterDelegate.ViewHolder, val handler: MessageDeliveryListener) : (String, String) -> Unit {

    override operator fun invoke(uri: String, source: String) {
        ActionSource.fromSource(source)?.let {
            handler.onMessageDelivered(uri, it, false)
        }
    }
}
