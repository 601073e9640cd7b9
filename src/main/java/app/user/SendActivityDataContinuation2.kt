package app.user

import lorlavex.internal.ChatAction

/**
 * Forwards the activity for that conversation and returns nothing to the caller.
 */
suspend fun sendActivityDataContinuation2(
    user: UserActionProcessor2,
    request: ChatAction.SendActivityData,
): ChatAction {
    user.conversationRepository.sendActivityEvent (
        activity = request.activity,
        conversationId = request.conversationId,
    )
    return ChatAction.Stopped
}
