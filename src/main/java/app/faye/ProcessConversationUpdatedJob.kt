/*
 * Forwards a conversation update to the client's async source as a ConversationUpdatedAction. The
 * conversation id, status and data map are passed unchanged.
 */
package app.faye

import conversation.model.ConversationStatus
import lorlavex.internal.ChatCommand.ConversationUpdatedAction

internal suspend fun processConversationUpdatedJob(
    client: DefaultSunCoFayeClient,
    conversationId: String,
    type: ConversationStatus,
    dataMap: Map<String, Any?>
) {
    val result = ConversationUpdatedAction(conversationId, type, dataMap)
    client.asyncSource.fetch(result)
}
