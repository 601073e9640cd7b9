/*
 * Forwards an activity event for one conversation to the repository, then returns Stopped instead
 * of a result carrying data.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction

internal suspend fun sendActivityDataContinuation2(
    user: UserActionProcessor,
    request: UserAction.SendActivityData,
): ChatAction {
    user.conversationRepository.sendActivityEvent (
        activityData = request.activity,
        conversationId = request.conversationId,
    )
    return ChatAction.Stopped
}
