package app.faye

import app.lorlavex.ConnectionStatus
import app.user.UserActionProcessor
import conversation.model.Message2
import bayeux.BayeuxClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import lorlavex.internal.AsyncSource
import messaging.state.ConversationEvents
import messaging.state.ConversationState
import messaging.state.ErrorCode

/**
 * The conversation kit's realtime client: listens on the Bayeux connection, reads the events that
 * arrive on the user's channel and hands each to the store through [asyncSource].
 */
internal class DefaultSunCoFayeClient(
    @JvmField val bayeuxClient: BayeuxClient,
    @JvmField val asyncSource: AsyncSource,
    @JvmField val json: Json,
    private val scope: CoroutineScope,
    /** The user processor whose in-memory user holds the realtime settings the reconnect follows. */
    @JvmField val userActionHolder: UserActionProcessor,
) : ConversationEvents {

    val connectionStatus = MutableStateFlow(ConnectionStatus.DISCONNECTED)

    /** Handshakes resent since the channel was last live ([clientErrorReconnectJob]). */
    @JvmField var reconnectAttempts = 0

    /** Listens to the channel and sends the handshake that opens it. */
    fun connect() {
        bayeuxClient.addListener(this)
        connectionStatus.value = ConnectionStatus.CONNECTING_REALTIME
        val handshake = ConversationState.Defaults.createDefaultBuilder()
        bayeuxClient.send(ConversationState(handshake.participants, handshake.first, handshake.second))
    }

    fun disconnect() {
        bayeuxClient.removeListener(this)
        connectionStatus.value = ConnectionStatus.DISCONNECTED
    }

    /**
     * Waits for the channel to echo the message that was sent under [messageId]: the stored
     * message comes back, or the upload's failure or the channel's loss ends the wait.
     */
    suspend fun awaitMessage(messageId: String): Message2 = suspendCancellableCoroutine { continuation ->
        val listener = FayeSubscriptionListener(this, continuation, messageId)
        bayeuxClient.addListener(listener)
        val onCancel = DisconnectHandler(this, listener)
        continuation.invokeOnCancellation { onCancel.invoke(it) }
    }

    /** The handshake went through: the channel is live. */
    override fun onClose() {
        connectionStatus.value = ConnectionStatus.CONNECTED_REALTIME
        reconnectAttempts = 0
    }

    override fun onRetry() {
        connectionStatus.value = ConnectionStatus.DISCONNECTED
    }

    /** The channel failed: a new handshake follows as the user's realtime settings allow. */
    override fun onFailure(errorCode: ErrorCode, exception: Exception?) {
        connectionStatus.value = ConnectionStatus.DISCONNECTED
        scope.launch { clientErrorReconnectJob(errorCode, exception ?: Exception(errorCode.name), this@DefaultSunCoFayeClient) }
    }

    override fun onLoading() {}

    override fun onNavigate(url: String?) {}

    override fun onSelect(id: String?) {}

    override fun onUpdate(id: String?, conversation: String?) {
        val data = conversation ?: return
        val events = json.parseToJsonElement(data).jsonObject["events"] as? JsonArray ?: return
        scope.launch { events.forEach { processEvent(json.decodeFromJsonElement(ColumnFilter.serializer(), it)) } }
    }

    /** Runs the job of one event; an event of a kind the store takes nothing from is skipped. */
    suspend fun processEvent(event: ColumnFilter) {
        val conversationId = event.conversationId
        when (event.type) {
            ItemListCriteria.MESSAGE.value -> if (conversationId != null && event.message != null) {
                processMessageEventJob(this, conversationId, event.message)
            }
            ItemListCriteria.ACTIVITY.value -> if (conversationId != null && event.activity != null) {
                processActivityEventJob(this, event.activity, conversationId, event)
            }
            ItemListCriteria.CONVERSATION_ADDED.value -> if (conversationId != null) {
                processConversationAddedJob(this, conversationId)
            }
            ItemListCriteria.CONVERSATION_REMOVED.value -> if (conversationId != null) {
                processConversationRemovedJob(this, conversationId)
            }
            ItemListCriteria.CONVERSATION_UPDATED.value -> if (conversationId != null && event.status != null) {
                val dataMap = event.data.orEmpty().mapValues { (_, value) ->
                    when (value) {
                        is JsonNull -> null
                        is JsonPrimitive -> value.contentOrNull
                        else -> value.toString()
                    }
                }
                processConversationUpdatedJob(this, conversationId, event.status, dataMap)
            }
            ItemListCriteria.USER_MERGE.value -> event.userMerge?.let { processUserMergeEventJob(this, it) }
        }
    }
}
