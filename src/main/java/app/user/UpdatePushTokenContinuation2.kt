package app.user

import lorlavex.internal.ActionResult
import lorlavex.internal.ConversationFetchResult

/**
 * A null token is passed on unchanged.
 */
suspend fun updatePushTokenContinuation2(
    user: UserActionProcessor2,
    pushToken: String?,
): ActionResult {
    user.conversationRepository.updatePushToken(pushToken)
    // The result echoes the token and always reports Found.
    return ActionResult.PushTokenUpdateResult(ConversationFetchResult.Found(Unit), pushToken)
}
