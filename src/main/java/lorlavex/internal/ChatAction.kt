/*
 * Defines the closed set of actions that describe chat events and the outcomes of chat operations.
 * Most variants wrap a ConversationFetchResult together with the context it belongs to, such as a
 * conversation id, a message or a pending push token. Because the class is sealed, a `when` over
 * ChatAction can be checked for exhaustiveness, so adding a variant forces every such `when` to
 * handle it. The two connection-change variants share ConnectionStatusProvider, so their status
 * can be read without telling them apart.
 */
package lorlavex.internal

import conversation.model.ActivityEvent
import conversation.model.Conversation
import conversation.model.ConversationCreateMode
import conversation.model.ConversationsPagination
import conversation.model.Message2
import conversation.model.ProactiveMessage
import conversation.model.ResponseBody
import conversation.model.WaitTimeInfo
import app.lorlavex.ConnectionStatus
import java.io.File

/**
 * Every subtype is declared inside this class, which is what makes an exhaustive `when` possible
 * without an else branch.
 */
internal sealed class ChatAction {
    /**
     * Idle and Stopped are singleton objects with no data, so matching compares by identity and
     * each is a single shared instance.
     */
    object Idle : ChatAction()
    object Stopped : ChatAction()

    data class GetVisitType(val visitType: ConversationCreateMode) : ChatAction()

    /**
     * The result is typed as Found<Unit>, so this action can only carry a found outcome, while the
     * user itself may still be null.
     */
    data class CheckForPersistedUserResult(
        val user: ResponseBody?,
        val result: ConversationFetchResult.Found<Unit>,
        val clientId: String
    ) : ChatAction()

    data class PersistedUserReceived(val user: ResponseBody) : ChatAction()
    data class GetProactiveMessage(val result: ConversationFetchResult<ProactiveMessage>) : ChatAction()

    /**
     * shouldRefresh defaults to false, so callers that omit it get the non-refresh case.
     */
    data class ProactiveMessageReferral(
        val result: ConversationFetchResult<Conversation?>,
        val shouldRefresh: Boolean = false
    ) : ChatAction()

    /**
     * pendingPushToken travels with the creation result so a token known before the user existed
     * is not lost; it may be null.
     */
    data class CreateUserResult(
        val result: ConversationFetchResult<ResponseBody>,
        val pendingPushToken: String?
    ) : ChatAction()

    /**
     * The star projection lets a Found result of any payload type be wrapped here.
     */
    data class AlreadyLoggedInResult(val result: ConversationFetchResult.Found<*>) : ChatAction()

    data class CreateConversationResult(
        val result: ConversationFetchResult<Conversation>,
        val user: ResponseBody
    ) : ChatAction()

    data class RefreshUserResult(
        val result: ConversationFetchResult<ResponseBody>,
        val persistedConversation: Conversation?
    ) : ChatAction()

    data class GetConversationsResult(
        val result: ConversationFetchResult<ConversationsPagination>
    ) : ChatAction()

    data class GetConversationResult(
        val result: ConversationFetchResult<Conversation>,
        val shouldRefresh: Boolean
    ) : ChatAction()

    data class RefreshConversationResult(
        val result: ConversationFetchResult<Conversation>
    ) : ChatAction()

    data class ConversationUpdatedResult(
        val result: ConversationFetchResult<Conversation>
    ) : ChatAction()

    data class ConversationRemovedResult(
        val result: ConversationFetchResult<String>
    ) : ChatAction()

    data class ConversationAddedResult(
        val result: ConversationFetchResult<Conversation>
    ) : ChatAction()

    /**
     * The request context is kept next to the result, so a handler knows which conversation and
     * which timestamp boundary the returned messages belong to, even when conversation is null.
     */
    data class LoadMoreMessages(
        val conversationId: String,
        val conversation: Conversation?,
        val beforeTimestamp: Double,
        val result: ConversationFetchResult<List<Message2>>
    ) : ChatAction()

    data class MessageReceived(
        val message: Message2,
        val conversationId: String,
        val conversation: Conversation?
    ) : ChatAction()

    /**
     * metadata is optional and may be null, and shouldUpdateConversation is carried as an explicit
     * flag rather than derived from the message.
     */
    data class MessagePrepared(
        val message: Message2,
        val conversationId: String,
        val conversation: Conversation?,
        val shouldUpdateConversation: Boolean,
        val metadata: Map<String, Any>?
    ) : ChatAction()

    /**
     * message is nullable, so a send result can arrive without the local message it relates to.
     */
    data class SendMessageResult(
        val result: ConversationFetchResult<Message2>,
        val conversationId: String,
        val message: Message2?,
        val conversation: Conversation?
    ) : ChatAction()

    data class PushTokenPrepared(val pushToken: String) : ChatAction()
    data class PushTokenUpdateResult(
        val result: ConversationFetchResult<Unit>,
        val pushToken: String
    ) : ChatAction()

    data class IntegrationIdCached(val integrationId: String) : ChatAction()

    data class LoginUserResult(
        val result: ConversationFetchResult<ResponseBody>
    ) : ChatAction()

    data class AttachmentDownloadStarted(val conversation: Conversation) : ChatAction()

    data class OpenAttachmentFromFile(
        val file: File,
        val conversationId: String
    ) : ChatAction()

    data class SendPostbackResult(
        val result: ConversationFetchResult<String>
    ) : ChatAction()

    data class UserAccessRevoked(
        val result: ConversationFetchResult<Any>
    ) : ChatAction()

    /**
     * connectionStatus overrides the ConnectionStatusProvider property, so this class and
     * RealtimeConnectionChanged expose the status through the same type.
     */
    data class NetworkConnectionChanged(
        override val connectionStatus: ConnectionStatus
    ) : ChatAction(), ConnectionStatusProvider

    data class RealtimeConnectionChanged(
        override val connectionStatus: ConnectionStatus
    ) : ChatAction(), ConnectionStatusProvider

    data class ReAuthenticateUser(val jwt: String) : ChatAction()

    data class LogoutUserResult(
        val result: ConversationFetchResult<Any>
    ) : ChatAction()

    data class FetchWaitTimeResult(
        val result: ConversationFetchResult<WaitTimeInfo?>
    ) : ChatAction()

    data class ActivityEventReceived(
        val activityEvent: ActivityEvent,
        val conversation: Conversation?
    ) : ChatAction()

    /**
     * Nested inside the sealed class, but as an interface it is not itself a ChatAction; only the
     * two connection-change actions implement it.
     */
    interface ConnectionStatusProvider {
        val connectionStatus: ConnectionStatus
    }
}
