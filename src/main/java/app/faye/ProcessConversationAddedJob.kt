/*
 * Wraps a conversation id in a ConversationAddedAction and passes it to the client's async source.
 */
package app.faye

import lorlavex.internal.ChatCommand.ConversationAddedAction

internal suspend fun processConversationAddedJob(client: DefaultSunCoFayeClient, conversationId: String) {
    val result = ConversationAddedAction(conversationId)
    client.asyncSource.fetch(result)
}
