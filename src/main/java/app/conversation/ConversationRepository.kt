/*
 * Coordinates a user's conversations and messages across three layers: an in-memory store holding
 * the working user and conversations, a local data source that persists them, and a remote service
 * that talks to the backend. Most operations read the authorization header and user id from the
 * in-memory user, plus two values from local storage, just before each remote call. Remote results
 * are written into the in-memory store first and then persisted. Persisted copies keep only
 * messages whose status is Sent, so pending or failed messages live only in memory. Sending waits
 * up to one minute for connectivity, and a failed send leaves the message in memory with a status
 * derived from the error.
 */
package app.conversation

import app.form.field.ActivityDataDto
import app.form.field.AuthorDto
import app.form.field.PostbackDto
import app.form.field.SendActivityDataRequestDto
import app.form.field.SendPostbackRequestDto
import app.form.field.UpdateAppUserLocaleDto
import app.form.field.UpdatePushTokenDto
import user.model.LogoutRequestBody as LogoutRequestDto
import app.user.RemoveConversationByIdSuspendLambda
import app.user.toAuthorizationHeader
import conversation.model.ActivityData
import conversation.model.ActivityEvent
import conversation.model.Authentication
import conversation.model.StaticSupplier as AuthorRole
import conversation.model.Configuration
import conversation.model.Conversation
import conversation.model.ConversationStatus
import conversation.model.ConversationType
import conversation.model.ConversationsPagination
import conversation.model.Message2 as Message
import conversation.model.MessageContent
import conversation.model.MessageList
import conversation.model.MessageStatus
import conversation.model.ProactiveMessage
import conversation.model.ResponseBody as User
import kotlinx.coroutines.withContext
import lorlavex.internal.ConnectivityObserver
import conversation.errors.AlreadyLoggedInException
import conversation.errors.LorlaVexException
import conversation.errors.ConversationLimitException
import conversation.errors.ConversationNotFoundException
import conversation.errors.MessageValidationException
import conversation.errors.MultiConversationsDisabledException
import conversation.errors.NoPreviousMessagesException
import conversation.errors.ProactiveMessageNotFoundException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own apart from jwtProvider; everything else is read from the
 * in-memory store or the local source on each call, so a user switch becomes visible to the next
 * call without rebuilding this object.
 */
internal class ConversationRepository(
    private val userActionProcessorInMemoryDataSource: ConversationStore,
    private val userActionProcessorLocalDataSource: LocalDataSource,
    private val remoteService: UserActionProcessorRemoteDataSource,
    private val config: Configuration,
    private val connectivityObserver: ConnectivityObserver
) {

    /**
     * Sends one message to the backend and returns the backend's version of it. Image content goes
     * through createAndSendMessage, which also receives the typed content; every other content
     * type goes through sendMessage. Both branches read the user and the stored id/text pair
     * afresh, so they reflect the user as of this call.
     */
    suspend fun sendMessage(
        message: Message,
        conversationId: String
    ): Message {
        return if (message.content is MessageContent.ImageContent) {
            val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
            val createdAt = message.createdAt
            val lastUpdatedAt = message.clientId
            // The is check on message.content above guarantees this cast succeeds.
            val content = message.content as MessageContent.ImageContent
            val userId = userActionProcessorInMemoryDataSource.getUser().id
            val messageId = userActionProcessorLocalDataSource.store.getMessageId()
            val messageText = userActionProcessorLocalDataSource.store.getMessageText()

            remoteService.createAndSendMessage(
                auth, conversationId, userId, createdAt, lastUpdatedAt, messageId,
                messageText, content, message
            )
        } else {
            val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
            val createdAt = message.createdAt
            val lastUpdatedAt = message.clientId
            val userId = userActionProcessorInMemoryDataSource.getUser().id
            val messageId = userActionProcessorLocalDataSource.store.getMessageId()
            val messageText = userActionProcessorLocalDataSource.store.getMessageText()

            remoteService.sendMessage(
                auth, conversationId, createdAt, lastUpdatedAt, message, userId,
                messageId, messageText
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun sendMessageSafely(
        message: Message,
        conversationId: String
    ): Message {
        // Runs before the try, so a missing conversation throws ConversationNotFoundException
        // without touching the stored message.
        fetchConversation(conversationId) ?: throw ConversationNotFoundException()
        try {
            connectivityObserver.awaitConnectionWithTimeout(ONE_MINUTE_MS)
            val sentMessage = sendMessage(message, conversationId)
            val conversation = userActionProcessorInMemoryDataSource.deleteMessage(
                conversationId,
                sentMessage,
                message.clientId
            )
            sendReadReceipts(conversation)
            saveConversations(userActionProcessorInMemoryDataSource.getUser())
            return sentMessage
        } catch (exception: LorlaVexException) {
            throw exception
        } catch (throwable: Throwable) {
            // Any other failure leaves the message in the store with a failed status.
            val failedMessage = message.copy(status = MessageStatus.fromThrowable(throwable))
            userActionProcessorInMemoryDataSource.deleteMessage(
                conversationId,
                failedMessage,
                message.clientId
            )
            throw throwable
        }
    }

    /**
     * Posts a postback for requestId as the current user. The author carries the user id, the USER
     * role value and the auth block built from the stored id and text. Nothing is cached or
     * persisted locally, and any API error reaches the caller.
     */
    suspend fun sendPostback(
        conversationId: String,
        requestId: String
    ) {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val restClient = remoteService.restClient
        val author = AuthorDto(
            remoteService.createAuth(messageId, messageText),
            userId,
            AuthorRole.USER.value,
            null
        )
        val postback = SendPostbackRequestDto(
            author,
            PostbackDto(requestId)
        )
        restClient.api.sendPostbackAction(
            auth,
            restClient.appId,
            conversationId,
            postback
        )
    }

    /**
     * Sends the locale to the backend for the app user known to the rest client; local state is
     * not changed.
     */
    suspend fun updateLocale(
        locale: String
    ) {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val restClient = remoteService.restClient
        val updateAppUserLocaleDto = UpdateAppUserLocaleDto(locale)
        restClient.api.updateAppUserLocale(auth, restClient.appId, restClient.appUserId, updateAppUserLocaleDto)
    }

    /**
     * Adds the message to the in-memory conversation, then persists the user and the conversation,
     * without contacting the backend. Because persisted copies keep only Sent messages, a message
     * added here with another status stays in memory only.
     */
    suspend fun sendMessageToConversation(
        message: Message,
        conversationId: String
    ): Conversation {
        fetchConversation(conversationId) ?: throw ConversationNotFoundException()
        val conversation = userActionProcessorInMemoryDataSource.addMessage(message, conversationId)
        saveConversations(userActionProcessorInMemoryDataSource.getUser())
        sendReadReceipts(conversation)
        return conversation
    }

    /**
     * Changes status and metadata on the cached or stored conversation in memory and in local
     * storage only; the backend is not told. Throws ConversationNotFoundException when neither
     * layer has the id.
     */
    suspend fun updateConversationSettings(
        instanceId: String,
        conversationStatus: ConversationStatus,
        metadata: Map<String, String>
    ): Conversation {
        val conversation = fetchConversation(instanceId) ?: throw ConversationNotFoundException()
        val updatedConversation = conversation.copy(status = conversationStatus, metadata = metadata)

        userActionProcessorInMemoryDataSource.updateConversation(updatedConversation)
        userActionProcessorLocalDataSource.saveConversation(updatedConversation)
        return updatedConversation
    }

    /**
     * Updates metadata on the backend first and then applies the same metadata locally to the
     * conversation the backend returns, so a remote failure leaves local state unchanged.
     */
    suspend fun updateUserMetadata(
        conversationId: String,
        metadata: Map<String, String>
    ) {
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val conversation = remoteService.updateConversation(
            messageId, messageText, auth, conversationId, metadata, userId
        )
        saveConversationMetadata(conversation, metadata)
    }

    /**
     * Adds the message to memory only. Unlike sendMessageToConversation, nothing is persisted
     * here.
     */
    suspend fun sendContent(
        message: Message,
        conversationId: String
    ): Conversation {
        fetchConversation(conversationId) ?: throw ConversationNotFoundException()
        return userActionProcessorInMemoryDataSource.addMessage(message, conversationId)
    }

    /**
     * Only the stored message id is sent, alongside the token and the integration id from the
     * service settings.
     */
    suspend fun updatePushToken(
        token: String
    ) {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val restClient = remoteService.restClient

        restClient.api.updatePushToken(
            auth,
            restClient.appId,
            restClient.appUserId,
            messageId,
            UpdatePushTokenDto(token, remoteService.lorlaVexSettings.integrationId)
        )
    }

    /**
     * Replaces userId on the in-memory user with the given token and persists the user, with its
     * conversations reduced to sent messages.
     */
    suspend fun updateUserInfo(
        token: String
    ) {
        val user = userActionProcessorInMemoryDataSource.getUser().copy(userId = token)
        userActionProcessorInMemoryDataSource.setUser(user)
        saveConversations(user)
    }

    /**
     * With no existing conversations no limits are checked. Otherwise the app-wide
     * multiConversations setting is checked before the per-user flag. For example, a user with one
     * conversation gets MultiConversationsDisabledException while the setting is off, even if the
     * user flag is on. The name is the text of the proactive message numbered conversationType, or
     * null. The conversation is always created as PERSONAL and then cached and persisted.
     */
    suspend fun createConversation(
        conversationType: Int?,
        metadata: Map<String, String>
    ): Conversation {
        val hasExistingConversation = userActionProcessorInMemoryDataSource.getUser().conversations.isNotEmpty()
        if (hasExistingConversation) {
            val multiConvs = config.user.isMultiEnabled
            if (!config.settings.multiConversations) {
                throw MultiConversationsDisabledException("Multi conversations is not enabled")
            }
            if(!multiConvs){
                throw ConversationLimitException("User cannot create more conversations")
            }
        }
        val instanceName = getMessageText(conversationType)
        val conversation = startConversation(ConversationType.PERSONAL, instanceName, metadata)
        return saveConversation(conversation)
    }

    /**
     * Creates a conversation on the server.
     */
    suspend fun startConversation(
        conversationType: ConversationType,
        conversationName: String?,
        metadata: Map<String, String>?
    ): Conversation {
        // Reads the same identity values as the other remote calls. The result is returned without
        // being cached, so callers such as createConversation save it themselves.
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        return remoteService.createConversation(
            auth, conversationType, conversationName, metadata, messageId, messageText, userId
        )
    }

    /**
     * Rejects text that is empty or whitespace only (for example "  ") before the existence check.
     * Other content types are not validated. The message is added to memory only.
     */
    suspend fun validateAndSendMessage(
        message: Message,
        conversationId: String
    ): Conversation {
        val content = message.content
        if (content is MessageContent.TextContent && content.text.isBlank()) {
            throw MessageValidationException("Message content is blank")
        }
        fetchConversation(conversationId) ?: throw ConversationNotFoundException()
        return userActionProcessorInMemoryDataSource.addMessage(message, conversationId)
    }

    /**
     * Always goes to the backend; the result replaces the cached copy and is persisted.
     */
    suspend fun refreshConversation(conversationId: String): Conversation {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val conversation = remoteService.getConversation(auth, conversationId, userId)
        return saveConversation(conversation)
    }

    /**
     * With fromCache, an empty in-memory list falls back to a remote fetch with amount 0, and a
     * non-empty list is returned with its second flag set to false. Otherwise conversations are
     * fetched remotely and put into memory, but not persisted.
     */
    suspend fun fetchMessages(
        amount: Int,
        fromCache: Boolean
    ): ConversationsPagination {
        if (fromCache) {
            if (userActionProcessorInMemoryDataSource.getConversations().isEmpty()) {
                return fetchMessages(0, false)
            }
            return ConversationsPagination(userActionProcessorInMemoryDataSource.getConversations().toList(), false)
        }
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val conversationsPagination = remoteService.getConversations(auth, userId, amount)
        userActionProcessorInMemoryDataSource.putConversations(conversationsPagination.conversations)
        return conversationsPagination
    }

    /**
     * Looks in memory, then in local storage. A conversation found in local storage is copied into
     * memory, so later lookups hit the cache. Returns null for a null id or when neither layer has
     * it.
     */
    suspend fun fetchConversation(conversationId: String?): Conversation? {
        conversationId ?: return null
        val cachedConversation = userActionProcessorInMemoryDataSource.getConversation(conversationId)
        if (cachedConversation != null) {
            return cachedConversation
        }
        val storedConversation = userActionProcessorLocalDataSource.fetchConversation(conversationId) ?: return null
        userActionProcessorInMemoryDataSource.updateConversation(storedConversation)
        return storedConversation
    }

    /**
     * Despite the parameter name, the number is used as a proactive message key; null in gives
     * null out, and so does a missing entry.
     */
    suspend fun getMessageText(messageId: Int?): String? {
        messageId ?: return null
        return userActionProcessorLocalDataSource.proactiveMessageStorage.find(messageId)?.text
    }

    /**
     * Unlike getMessageText, a missing entry throws instead of returning null.
     */
    suspend fun getProactiveMessage(textId: Int): ProactiveMessage {
        return userActionProcessorLocalDataSource.proactiveMessageStorage.find(textId)
            ?: throw ProactiveMessageNotFoundException("Unable to find proactive message")
    }

    /**
     * textId may be null or unknown, in which case null text is passed on to
     * sendProactiveReferral. The returned conversation is cached and persisted.
     */
    suspend fun sendProactiveMessage(
        textId: Int?,
        conversationId: String
    ): Conversation {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val text = getMessageText(textId)
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val conversation = remoteService.sendProactiveReferral(
            auth, conversationId, text, userId, messageId, messageText
        )
        return saveConversation(conversation)
    }

    /**
     * Returns the wait-time API's result directly; nothing is cached.
     */
    suspend fun fetchWaitTime(
        conversationId: String
    ) = remoteService.restClient.waitTimeApi.getWaitTimeData(
        userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader(),
        conversationId
    )

    /**
     * Requires the conversation's hasPrevious flag; otherwise it throws before any network call.
     * It fetches messages for timeStamp and merges them through addParticipants, treating a
     * missing hasPrevious in the response as false so paging stops. It then persists the user and
     * the conversation.
     */
    suspend fun sendReadReceipt(conversationId: String, timeStamp: Double): MessageList {
        val conversation = fetchConversation(conversationId) ?: throw ConversationNotFoundException()
        if (!conversation.hasPrevious) {
            throw NoPreviousMessagesException("The conversation has no previous messages")
        }
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val messageList = remoteService.getMessages(auth, conversationId, timeStamp)
        val updatedConversation = userActionProcessorInMemoryDataSource.addParticipants(
            conversationId,
            messageList.messages,
            messageList.hasPrevious ?: false
        )
        saveConversations(userActionProcessorInMemoryDataSource.getUser())
        sendReadReceipts(updatedConversation)
        return messageList
    }

    /**
     * Throws only when the in-memory userId equals this jwt and the active flag is false.
     * Otherwise it logs in remotely with the locally stored user's id (null if none is stored) and
     * the current session token. The returned user replaces the cached one and is persisted, and
     * the active flag is then set to false.
     */
    @Throws(AlreadyLoggedInException::class)
    suspend fun loginUser(jwt: String): User {
        if (userActionProcessorInMemoryDataSource.getUser().userId == jwt) {
            if (!userActionProcessorInMemoryDataSource.getActive()) {
                throw AlreadyLoggedInException("The user with the JWT is already logged in")
            }
        }
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val userStorage = userActionProcessorLocalDataSource.userStorage
        val storedUser = userStorage.getUser()
        val storedUserId = storedUser?.id
        val sessionToken = userActionProcessorInMemoryDataSource.getUser().sessionToken
        val user = remoteService.loginAppUser(jwt, messageId, storedUserId, messageText, sessionToken)
        updateUserCache(user)
        userActionProcessorInMemoryDataSource.setActive(false)
        return user
    }

    /**
     * Does nothing for users without JWT authentication. The request carries the JWT itself as a
     * Bearer header rather than the usual authorization header. Local user data is not cleared
     * here.
     */
    suspend fun logoutUser() {
        val authentication = userActionProcessorInMemoryDataSource.getUser().authentication()
        if (authentication !is Authentication.Jwt) {
            return
        }
        val jwt = authentication.jwt
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val restClient = remoteService.restClient
        restClient.api.logoutAppUser(
            restClient.appId,
            userId,
            "Bearer $jwt",
            LogoutRequestDto(remoteService.createAuth(messageId, messageText))
        )
    }

    /**
     * The lookup runs first for every event, so it may load the conversation into memory from
     * storage even for event types handled by the branches below. Unrecognised event types return
     * that lookup result, possibly null, without changes.
     */
    suspend fun handleRoutingEvent(activityEvent: ActivityEvent): Conversation? {
        val conversation = fetchConversation(activityEvent.conversationId)
        return when (activityEvent.activityData) {
            ActivityData.CONVERSATION_READ -> handleConversationActivity(activityEvent)
            ActivityData.CONVERSATION_ROUTING_QUEUED,
            ActivityData.CONVERSATION_ROUTING_ASSIGNED,
            ActivityData.CONVERSATION_ROUTING_CLEARED ->
                handleRoutingAssigned(activityEvent, activityEvent.conversationId)
            else -> conversation
        }
    }

    /**
     * A USER read updates that user's read receipt, using an empty user id when the event has
     * none. A BUSINESS read updates the conversation's last activity time. Both branches return
     * the updated conversation, which is persisted along with the current user.
     */
    suspend fun handleConversationActivity(activityEvent: ActivityEvent): Conversation {
        val role = activityEvent.role
        val timestamp = activityEvent.lastRead
        val conversationId = activityEvent.conversationId
        if (role == null) {
            throw IllegalArgumentException("Unable to process conversation read activity the activity role is null")
        }
        // The when is used as a value without an else, so it has to cover every role; a new role
        // needs its own branch here.
        val conversation = when (role) {
            AuthorRole.USER -> userActionProcessorInMemoryDataSource.updateReadReceipt(
                conversationId,
                activityEvent.userId.orEmpty(),
                timestamp
            )
            AuthorRole.BUSINESS -> userActionProcessorInMemoryDataSource.updateLastActivity(
                conversationId,
                timestamp
            )
        }
        val localDataSource = userActionProcessorLocalDataSource
        localDataSource.userStorage.setUser(userActionProcessorInMemoryDataSource.getUser())
        userActionProcessorLocalDataSource.saveConversation(conversation)
        return conversation
    }

    /**
     * Applies the event's routing status in memory and persists the resulting conversation.
     */
    suspend fun handleRoutingAssigned(activityEvent: ActivityEvent, conversationId: String): Conversation {
        val conversation = userActionProcessorInMemoryDataSource.updateRoutingStatus(activityEvent, conversationId)
        userActionProcessorLocalDataSource.saveConversation(conversation)
        return conversation
    }

    @Suppress("SwallowedException")
    suspend fun fetchRemoteConversation(conversationId: String): Conversation {
        // On an unknown host the request is retried once after waiting for connectivity again.
        val conversation = try {
            connectivityObserver.awaitConnectionWithTimeout(ONE_MINUTE_MS)
            val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
            val userId = userActionProcessorInMemoryDataSource.getUser().id
            remoteService.getConversation(auth, conversationId, userId)
        } catch (exception: UnknownHostException) {
            connectivityObserver.awaitConnectionWithTimeout(ONE_MINUTE_MS)
            val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
            val userId = userActionProcessorInMemoryDataSource.getUser().id
            remoteService.getConversation(auth, conversationId, userId)
        }
        return saveConversation(conversation)
    }

    /**
     * Fetches the app user with its conversations and replaces the cached user with it, persisting
     * the copy with only sent messages.
     */
    suspend fun fetchConversationsList(): User {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val authentication = userActionProcessorInMemoryDataSource.getUser().authentication()
        val user = remoteService.getAppUser(auth, authentication)
        updateUserCache(user)
        return user
    }

    /**
     * Runs RemoveConversationByIdSuspendLambda for this id on the conversation storage's own
     * dispatcher, and suspends until it finishes.
     */
    suspend fun syncNotifications(conversationId: String) {
        val conversationStorage = userActionProcessorLocalDataSource.conversationStorage
        withContext(
            conversationStorage.dispatcher,
            asBlock<Any?>(RemoveConversationByIdSuspendLambda(conversationStorage, conversationId, null))
        )
    }

    /**
     * Returns the in-memory store's version of the conversation, while the argument as passed in
     * is what gets persisted after its unsent messages are filtered out.
     */
    suspend fun saveConversation(conversation: Conversation): Conversation {
        val updatedConversation = userActionProcessorInMemoryDataSource.updateConversation(conversation)
        saveConversations(userActionProcessorInMemoryDataSource.getUser())
        sendReadReceipts(conversation)
        return updatedConversation
    }

    /**
     * Persists the conversation keeping only its sent messages.
     */
    suspend fun sendReadReceipts(conversation: Conversation) {
        // Statuses other than Sent, such as pending or failed ones, are excluded, so they
        // disappear from storage but remain in memory.
        val messages = conversation.messages.filter { it.status is MessageStatus.Sent }
        val toSend = conversation.copy(messages = messages)
        userActionProcessorLocalDataSource.saveConversation(toSend)
    }

    /**
     * Metadata is applied in memory, while the conversation argument is persisted as given.
     */
    suspend fun saveConversationMetadata(conversation: Conversation, metadata: Map<String, String>) {
        userActionProcessorInMemoryDataSource.updateMetadata(conversation, metadata)
        userActionProcessorLocalDataSource.saveConversation(conversation)
    }

    /**
     * Memory is updated before storage, so readers of the store see the new user even if
     * persisting it fails.
     */
    suspend fun updateUserCache(user: User) {
        userActionProcessorInMemoryDataSource.setUser(user)
        saveConversations(user)
    }

    /**
     * Persists the user with only the sent messages of each conversation.
     */
    suspend fun saveConversations(user: User) {
        // Filters messages per conversation; the in-memory user keeps its unsent messages.
        val conversations = user.conversations.map {
            it.copy(messages = it.messages.filter { message -> message.status is MessageStatus.Sent })
        }
        userActionProcessorLocalDataSource.userStorage.setUser(user.copy(conversations = conversations))
    }

    /**
     * Posts an activity of activityData's type with the same author structure as sendPostback;
     * nothing is stored locally.
     */
    suspend fun sendActivityEvent(
        activityData: ActivityData,
        conversationId: String
    ) {
        val auth = userActionProcessorInMemoryDataSource.getUser().toAuthorizationHeader()
        val userId = userActionProcessorInMemoryDataSource.getUser().id
        val messageId = userActionProcessorLocalDataSource.store.getMessageId()
        val messageText = userActionProcessorLocalDataSource.store.getMessageText()
        val eventType = activityData.type

        val restClient = remoteService.restClient
        val author = AuthorDto(
            remoteService.createAuth(messageId, messageText),
            userId,
            AuthorRole.USER.value,
            null
        )
        restClient.api.sendActivityData(
            auth,
            restClient.appId,
            conversationId,
            SendActivityDataRequestDto(author, ActivityDataDto(eventType))
        )
    }

    /** The in-memory user and conversations, as the authentication error handler reads them. */
    val storage: ConversationStore get() = userActionProcessorInMemoryDataSource

    /** The local storage, which the authentication error handler clears when access is revoked. */
    val localStorage: LocalDataSource get() = userActionProcessorLocalDataSource

    /** Asked for a fresh JWT when the backend refuses the user's (the host app's JWT provider); none by default. */
    var jwtProvider: ((reason: Any?, exception: Exception, callback: (String) -> Unit) -> Unit)? = null

    /** Asks the JWT provider for a fresh JWT, handed to [callback]; without a provider nothing answers. */
    fun requestJwt(reason: Any?, exception: Exception, callback: (String) -> Unit) {
        jwtProvider?.invoke(reason, exception, callback)
    }

    companion object {
        /**
         * Sixty thousand milliseconds, used as the wait for connectivity before sends and remote
         * conversation fetches.
         */
        @Suppress("MagicNumber")
        private val ONE_MINUTE_MS: Long = TimeUnit.MINUTES.toMillis(1)
    }
}
