package messaging.cache

import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage

/**
 * Reads the stored persistence for [conversationId], applies [transform] to it and
 * stores the result. The read and the write are separate suspending calls, so this
 * is not an atomic update.
 */
suspend fun MessagingStorage.updateMessagingUIPersistence(
    conversationId: String,
    transform: (MessagingUIPersistence) -> MessagingUIPersistence
) {
    val current = getMessagingUIPersistence(conversationId)
    // The write is given no separate id, so the conversationId in the transform's result is all it
    // gets.
    setMessagingUIPersistence(transform(current))
}
