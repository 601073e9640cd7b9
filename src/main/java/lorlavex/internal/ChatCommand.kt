/*
 * Lists the requests the conversation store can be given: user setup, push and integration ids,
 * visit type, proactive messages, conversation fields and tags, metadata, and events from the
 * realtime connection. Objects carry no data and match by identity. Data classes carry their
 * arguments and compare by value, so two requests with equal arguments are equal.
 */
package lorlavex.internal

import app.lorlavex.ConnectionStatus
import conversation.model.ActivityEvent
import conversation.model.ConversationCreateMode
import conversation.model.ConversationStatus
import conversation.model.Message2
import conversation.model.UserMerge

/**
 * The requests that a [Processor] turns into [ChatAction] results: what the store is asked to do,
 * where [ChatAction] is what came of it.
 */
sealed class ChatCommand {

    object CheckForPersistedUser : ChatCommand()

    /**
     * Without an argument, proactiveMessageId is null.
     */
    data class CreateUser(val proactiveMessageId: Int? = null) : ChatCommand()

    data class LoginUser(val jwt: String) : ChatCommand()

    data class CacheIntegrationId(val integrationId: String) : ChatCommand()

    data class PreparePushToken(val pushToken: String) : ChatCommand()

    data class NetworkConnectionStatusUpdate(val isNetworkAvailable: ConnectionStatus) : ChatCommand()

    data class SetVisitType(val visitType: ConversationCreateMode) : ChatCommand()

    object FetchVisitType : ChatCommand()

    data class FetchProactiveMessage(val messageId: Int) : ChatCommand()

    data class RemoveProactiveMessage(val messageId: Int) : ChatCommand()

    object ClearProactiveMessage : ChatCommand()

    /**
     * The fields map holds only non-null values, while UpdateMetadata allows null values and even
     * a null map.
     */
    data class AddConversationFields(val fields: Map<String, Any>) : ChatCommand()

    object ClearConversationFields : ChatCommand()

    object ClearConversationTags : ChatCommand()

    /**
     * Unlike the narrower clears above, this request names no single item to clear.
     */
    object Clear : ChatCommand()

    object FetchMetadata : ChatCommand()

    data class UpdateMetadata(val metadata: Map<String, Any?>?) : ChatCommand()

    // Events the realtime connection hands in.

    data class MessageEventAction(val message: Message2, val conversationId: String) : ChatCommand()

    data class ActivityEventAction(val activityEvent: ActivityEvent) : ChatCommand()

    data class ConversationAddedAction(val conversationId: String) : ChatCommand()

    data class ConversationRemovedAction(val conversationId: String) : ChatCommand()

    /**
     * Carries the conversation's new status together with a map of its data, whose values may be
     * null.
     */
    data class ConversationUpdatedAction(
        val conversationId: String,
        val status: ConversationStatus,
        val data: Map<String, Any?>,
    ) : ChatCommand()

    /**
     * Like the events above, this request carries data from the realtime connection rather than a
     * request from the app.
     */
    data class UserMergeAction(val userMerge: UserMerge) : ChatCommand()
}
