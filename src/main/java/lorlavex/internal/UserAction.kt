/*
 * Groups the commands that need a signed-in user. Being ChatCommands, they pass through the store
 * and its processors like any other request.
 */
package lorlavex.internal

import attachment.AttachmentDownloadResult
import conversation.model.ActivityData
import conversation.model.Message2

/**
 * The requests of a signed-in user that the user processor (app.user.UserActionProcessor) runs
 * through the user repository: conversations, messages, postbacks, activities, metadata, locale
 * and attachment downloads.
 */
sealed class UserAction : ChatCommand() {

    /**
     * cachedId may be null.
     */
    data class CreateConversation(val cachedId: Int?) : UserAction()

    data class SendMessage(val message: Message2, val conversationId: String) : UserAction()

    data class SendPostback(val postbackId: String, val conversationId: String) : UserAction()

    data class GetConversationRequest(val conversationId: String) : UserAction()

    data class GetConversations(val pageSize: Int, val refresh: Boolean) : UserAction()

    data class GetWaitTime(val conversationId: String) : UserAction()

    /**
     * beforeTimestamp is a Double, not an Int or a Long.
     */
    data class LoadMoreMessagesRequest(val conversationId: String, val beforeTimestamp: Double) : UserAction()

    data class SendActivityData(val activity: ActivityData, val conversationId: String) : UserAction()

    /**
     * Unlike ChatCommand.UpdateMetadata, these values are strings only and belong to one
     * conversation.
     */
    data class UpdateConversationMetadata(val conversationId: String, val metadata: Map<String, String>) : UserAction()

    data class UpdateLocale(val locale: String) : UserAction()

    data class UpdateDownloadStatus(val status: AttachmentDownloadResult) : UserAction()

}
