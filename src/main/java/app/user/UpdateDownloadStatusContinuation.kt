package app.user

import attachment.AttachmentDownloadResult
import conversation.model.MessageContent
import lorlavex.internal.ChatAction

suspend fun updateDownloadStatusContinuation(
    user: UserActionProcessor2, request: ChatAction.UpdateDownloadStatus,
): ChatAction {
    // Throws ClassCastException if the status is anything other than Success.
    val downloadSuccess = request.status as AttachmentDownloadResult.Success
    // Clears the downloading flag on the stored image message and records the downloaded file
    // name.
    val updatedConversation = user.conversationRepository.storage.updateMessage(
        conversationId = downloadSuccess.conversationId,
        messageId = downloadSuccess.messageId,
        messageContent = MessageContent.ImageContent(isDownloading = false),
        messageFileId = downloadSuccess.fileName
    )

    // The opened file comes from the download result, while the conversation id comes from the
    // updated record.
    return ChatAction.OpenAttachmentFromFile(
        file = downloadSuccess.file,
        conversationId = updatedConversation.id
    )
}
