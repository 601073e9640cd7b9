/*
 * Sends i_2.c on the service's pollSignals from a suspending ValdeZaService extension.
 */
package app.valdeza

import zendesk.messaging.android.internal.conversationscreen.i_2

internal suspend fun ValdeZaService.ConversationUpdatedCoroutine() {
    pollSignals.send(i_2.c)
}
