package app.user

import lorlavex.internal.ChatAction

/**
 * Writes the request's metadata for the given conversation, then stops.
 */
suspend fun updateConversationMetadataContinuation(
    user: UserActionProcessor2,
    request: ChatAction.UpdateConversationMetadata,
): ChatAction {
    user.conversationRepository.updateUserMetadata(
        request.conversationId,
        request.metadata
    )
    return ChatAction.Stopped
}
