/*
 * Handles a failed attachment download by clearing the downloading flag on the stored message. It
 * stores the message as other content and returns the updated conversation as a found refresh
 * result.
 */
package app.user

import attachment.AttachmentDownloadResult
import conversation.model.MessageContent
import lorlavex.internal.ChatAction
import lorlavex.internal.UserAction
import lorlavex.internal.ConversationFetchResult

internal suspend fun downloadFailedStatusContinuation(
    user: UserActionProcessor,
    request: UserAction.UpdateDownloadStatus,
): ChatAction {
    // The cast throws ClassCastException unless the status is a failure, so only failed results
    // may reach this function.
    val downloadFailed = request.status as AttachmentDownloadResult.DownloadAttachmentFailed
    val updatedConversation = user.conversationRepository.storage.updateAttachmentStatus(
        key = downloadFailed.conversationId,
        newContent = MessageContent.OtherContent(isDownloading = false),
        messageId = downloadFailed.messageId,
        fileName = downloadFailed.fileName
    )
    return ChatAction.RefreshConversationResult(ConversationFetchResult.Found(updatedConversation))
}
