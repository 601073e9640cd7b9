/*
 * Passes the new locale to the repository and returns Stopped, with no data going back to the
 * caller.
 */
package app.user

import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction

internal suspend fun updateLocaleContinuation(
    user: UserActionProcessor,
    localeAction: UserAction.UpdateLocale,
): ChatAction {
    user.conversationRepository.updateLocale(localeAction.locale)
    return ChatAction.Stopped
}
