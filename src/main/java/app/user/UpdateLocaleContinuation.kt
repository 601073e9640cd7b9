package app.user

import lorlavex.internal.ChatAction

/**
 * Persists the new locale only; Stopped means no result is sent back to the caller.
 */
suspend fun updateLocaleContinuation(
    user: UserActionProcessor2,
    localeAction: ChatAction.UpdateLocale,
): ChatAction {
    user.conversationRepository.updateLocale(localeAction.locale)
    return ChatAction.Stopped
}
