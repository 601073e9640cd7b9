package app.user

import attachment.AttachmentDownloadResult
import conversation.model.MessageContent
import lorlavex.internal.ChatAction
import lorlavex.internal.ConversationFetchResult

suspend fun downloadFailedStatusContinuation(
    user: UserActionProcessor2,
    request: ChatAction.UpdateDownloadStatus,
): ChatAction {
    // Throws ClassCastException unless the status is Failed.
    val downloadFailed = request.status as AttachmentDownloadResult.Failed
    // The downloading flag is cleared even on failure, and the message is stored as other content.
    val updatedConversation = user.conversationRepository.storage.updateMessage(
        conversationId = downloadFailed.conversationId,
        messageContent = MessageContent.OtherContent(isDownloading = false),
        messageId = downloadFailed.messageId,
        messageFileId = downloadFailed.fileName
    )
    // Returns the whole updated conversation so the view can refresh.
    return ChatAction.RefreshConversationResult(ConversationFetchResult.Found(updatedConversation))
}
