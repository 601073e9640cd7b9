/*
 * Converts a received message DTO with wrap, then forwards it with its conversation id to the
 * client's async source as a MessageEventAction.
 */
package app.faye

import app.form.field.MessageDto
import conversation.model.wrap
import lorlavex.internal.ChatCommand.MessageEventAction

internal suspend fun processMessageEventJob(
    client: DefaultSunCoFayeClient,
    conversationId: String,
    message: MessageDto
) {
    val result = MessageEventAction(message.wrap(), conversationId)
    client.asyncSource.fetch(result)
}
