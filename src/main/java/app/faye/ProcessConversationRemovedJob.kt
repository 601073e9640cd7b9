/*
 * Wraps a conversation id in a ConversationRemovedAction and passes it to the client's async
 * source.
 */
package app.faye

import lorlavex.internal.ChatCommand.ConversationRemovedAction

internal suspend fun processConversationRemovedJob(client: DefaultSunCoFayeClient, conversationId: String) {
    val result = ConversationRemovedAction(conversationId)
    client.asyncSource.fetch(result)
}
