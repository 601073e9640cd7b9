/*
 * Handles a finished attachment download by clearing the downloading flag and marking the stored
 * message as image content. It then asks for the saved file to be opened.
 */
package app.user

import attachment.AttachmentDownloadResult
import conversation.model.MessageContent
import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction

internal suspend fun updateDownloadStatusContinuation(
    user: UserActionProcessor, request: UserAction.UpdateDownloadStatus,
): ChatAction {
    // Throws ClassCastException unless the status is a success; the failed-status continuation
    // handles the other case.
    val downloadSuccess = request.status as AttachmentDownloadResult.DownloadAttachmentSuccess
    val updatedConversation = user.conversationRepository.storage.updateAttachmentStatus(
        key = downloadSuccess.conversationId,
        messageId = downloadSuccess.messageId,
        newContent = MessageContent.ImageContent(isDownloading = false),
        fileName = downloadSuccess.fileName
    )

    // The conversation id comes from the conversation returned by the storage update, not from the
    // request.
    return ChatAction.OpenAttachmentFromFile(
        file = downloadSuccess.file,
        conversationId = updatedConversation.id
    )
}
