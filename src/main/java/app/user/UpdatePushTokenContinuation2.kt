/*
 * Stores a push token, which may be null, through the repository and echoes it back in a found
 * push-token update result.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.ConversationFetchResult

suspend fun updatePushTokenContinuation2(
    user: UserActionProcessor2,
    pushToken: String?,
): ChatAction {
    user.conversationRepository.updatePushToken(pushToken)
    return ChatAction.PushTokenUpdateResult(ConversationFetchResult.Found(Unit), pushToken)
}
