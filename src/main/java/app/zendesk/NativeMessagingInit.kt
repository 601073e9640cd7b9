/*
 * Wraps one messaging client event so it can be handed to the component's event dispatcher from a
 * coroutine.
 */
package app.zendesk

import di.ZendeskComponent
import event.ClientEvent

internal class NativeMessagingInit(
    private val component: ZendeskComponent,
    private val event: ClientEvent
) {
    suspend operator fun invoke() {
        component.eventDispatcher().a(event)
    }
}
