/*
 * Sends new user metadata for one conversation to the repository, then returns Stopped without any
 * fetched data.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction

internal suspend fun updateConversationMetadataContinuation(
    user: UserActionProcessor,
    request: UserAction.UpdateConversationMetadata,
): ChatAction {
    user.conversationRepository.updateUserMetadata(
        request.conversationId,
        request.metadata
    )
    return ChatAction.Stopped
}
