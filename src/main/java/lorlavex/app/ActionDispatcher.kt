/*
 * Turns each incoming chat command into one chat action, mostly by reading or writing local stores
 * on each store's own dispatcher and returning a fixed or derived action. Persistence holds the
 * client id, push token, integration id and visit type, the proactive message store holds messages
 * by id, the ticket field builder's storage holds conversation fields and tags, and the event bus
 * stores the current user. Creating a user and logging in both build a client request from stored
 * values, call the REST service, map the response to a conversation and save it on the event bus
 * before reporting success. HTTP 401 or 403 from those calls becomes a revoked-access action,
 * other failures become not-found results, and coroutine cancellation is rethrown.
 */
package lorlavex.app

import app.conversation.rest.AppRestClient
import app.form.field.ClientDto
import app.form.field.ConversationRequest
import app.form.field.ConversationStart
import app.form.field.Intent2
import app.settings.LorlaVexSettings
import app.solsavel.GetProactiveMessageContinuation
import app.solsavel.RemoveProactiveMessageContinuation
import app.solsavel.SetProactiveMessageContinuation
import app.user.Jwt
import conversation.model.Authentication
import conversation.model.LorlaVexConfig
import conversation.model.ConversationMapper
import conversation.model.ConversationType
import conversation.model.ProactiveMessage
import conversation.model.ResponseBody
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.ClientRequestFactory
import lorlavex.internal.LorlaVexStorage
import lorlavex.internal.Processor
import lorlavex.internal.SetIntegrationIdLambda
import lorlavex.internal.SetPushTokenLambda
import lorlavex.internal.SetVisitTypeLambda
import lorlavex.internal.ConversationFetchResult
import core.unwrap
import exceptions.InvalidJwtException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import metadata.ClearConversationFieldsAction
import metadata.ClearConversationTagsAction
import metadata.SaveConversationFieldsAction
import metadata.TicketFieldsBuilder
import user.model.LoginRequestBody
import validation.isInvalidJwt
import retrofit2.HttpException
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage

/**
 * Interprets [ChatCommand]s and produces [ChatAction] results.
 */
internal class ActionDispatcher(
    private val lorlaVexSettings: LorlaVexSettings,
    private val config: LorlaVexConfig,
    private val api: AppRestClient,
    private val clientDtoProvider: ClientRequestFactory,
    private val eventBus: AppStorage,
    private val persistence: LorlaVexStorage,
    private val proactiveMessageStore: ProactiveMessagingStorage,
    private val ticketFieldsBuilder: TicketFieldsBuilder,
) : Processor {

    /**
     * Parser used only by authenticateWithToken to read the JWT carried by a LoginUser command.
     */
    private val userMapper = Jwt.JwtParser()

    @Suppress("CyclomaticComplexMethod")
    override suspend fun process(action: ChatCommand): ChatAction {
        // Each listed command type maps to one handler, and any command not listed falls through
        // to Idle instead of failing. The network status update touches no store, so its
        // availability flag is copied straight into the result.
        return when (action) {
            is ChatCommand.SetVisitType -> sendMessage(action)
            is ChatCommand.LoginUser -> authenticateWithToken(action)
            is ChatCommand.ClearConversationTags -> clearAllData()
            is ChatCommand.ClearConversationFields -> clearCachedData()
            is ChatCommand.Clear -> handleUnsupported(action)
            is ChatCommand.ClearProactiveMessage -> clearSession(action)
            is ChatCommand.CreateUser -> loginUser(action)
            is ChatCommand.AddConversationFields -> updateMetadata(action)
            is ChatCommand.RemoveProactiveMessage -> deleteMessage(action)
            is ChatCommand.FetchProactiveMessage -> fetchProactiveMessage(action)
            is ChatCommand.FetchVisitType -> fetchConversations()
            is ChatCommand.CacheIntegrationId -> markConversationRead(action)
            is ChatCommand.PreparePushToken -> updateUserName(action)
            is ChatCommand.CheckForPersistedUser -> initConversation()
            is ChatCommand.NetworkConnectionStatusUpdate -> ChatAction.NetworkConnectionChanged(
                action.isNetworkAvailable,
            )

            else -> ChatAction.Idle
        }
    }

    suspend fun findMessageText(messageId: Int?): String? {
        // A null id returns at once without switching to the store's engine, so a CreateUser
        // command without a proactive message id does no store read.
        if (messageId == null) return null
        // The lookup runs on the proactive message store's engine, and a missing message comes
        // back as null, which this method passes on as a null text.
        val proactiveMessage = withContext(proactiveMessageStore.engine, block<ProactiveMessage?>(GetProactiveMessageContinuation(proactiveMessageStore, messageId, null)))
        return proactiveMessage?.text
    }

    suspend fun startConversation(
        clientDto: ClientDto,
        intent: Intent2,
    ): ConversationStart? {
        // Conversation start data is built only when stored ticket fields exist and the intent is
        // a plain conversation start. For example, a PROACTIVE intent with two stored fields still
        // returns null, and so does CONVERSATION_START with an empty field map.
        var fields = ticketFieldsBuilder.buildTicketFields()
        return if (fields != null && fields.isNotEmpty() && intent == Intent2.CONVERSATION_START) {
            ConversationStart(
                type = ConversationType.PERSONAL,
                intent = intent,
                client = clientDto,
                ticketFields = fields,
            )
        } else {
            null
        }
    }

    /**
     * Reads the visit type from persistence and wraps it without switching dispatcher.
     */
    suspend fun fetchConversations() =
        ChatAction.GetVisitType(persistence.getVisitType())

    /**
     * The write finishes before the result is built, and the returned action echoes the id from
     * the command rather than a value read back from storage.
     */
    suspend fun markConversationRead(action: ChatCommand.CacheIntegrationId) =
        withContext(persistence.dispatcher, block<Any?>(SetIntegrationIdLambda(persistence, action.integrationId, null))).let {
            ChatAction.IntegrationIdCached(action.integrationId)
        }

    /**
     * Same pattern as markConversationRead: the push token is written on the persistence
     * dispatcher, then echoed back in the result.
     */
    suspend fun updateUserName(action: ChatCommand.PreparePushToken) =
        withContext(persistence.dispatcher, block<Any?>(SetPushTokenLambda(persistence, action.pushToken, null))).let {
            ChatAction.PushTokenPrepared(action.pushToken)
        }

    suspend fun initConversation(): ChatAction.CheckForPersistedUserResult {
        // The stored user may be null, yet the result always reports Found, so callers must check
        // the user field to learn whether anyone is stored.
        val foundUser = withContext(eventBus.dispatcher, block<ResponseBody?>(GetUserContinuation(eventBus, null)))
        val pendingToken = persistence.getClientId()
        return ChatAction.CheckForPersistedUserResult(
            user = foundUser,
            result = ConversationFetchResult.Found(Unit),
            clientId = pendingToken,
        )
    }

    suspend fun updateMetadata(action: ChatCommand.AddConversationFields): ChatAction {
        // An empty field map skips the storage write entirely but still returns Stopped, so
        // callers cannot tell the two cases apart.
        if (action.fields.isEmpty()) return ChatAction.Stopped

        withContext(ticketFieldsBuilder.storage.dispatcher) {
            SaveConversationFieldsAction(ticketFieldsBuilder.storage, action.fields)()
        }

        return ChatAction.Stopped
    }

    suspend fun loginUser(action: ChatCommand.CreateUser): ChatAction {
        // The request carries whatever client id and push token persistence holds at this moment.
        val clientDto = clientDtoProvider.buildRequest(
            lorlaVexSettings.integrationId,
            persistence.getClientId(),
            persistence.getPushToken(),
        )
        val proactiveMessageText = findMessageText(action.proactiveMessageId)
        // A message text of "Hi" gives PROACTIVE, while a null or empty text gives
        // CONVERSATION_START, the only intent for which startConversation can attach ticket
        // fields.
        val proactiveMessage = (proactiveMessageText != null && proactiveMessageText.isNotEmpty())
        val intent = if (proactiveMessage) Intent2.PROACTIVE else Intent2.CONVERSATION_START
        val conversationStart = startConversation(clientDto, intent)

        val createAppUserRequest = ConversationRequest(
            client = clientDto,
            intent = intent,
            text = proactiveMessageText,
            conversationStart = conversationStart,
        )

        // Catch order matters: SerializationException and HttpException must come before Exception, or the 401/403 branch would
        // never run.
        val conversationCreationCheck = try {
            val response =
                api.service.createAppUser(api.appId, clientDto.id, createAppUserRequest)
            // The user is saved on the event bus only after the call and the mapping both succeed,
            // so any exception leaves the stored user as it was.
            val convo = ConversationMapper.toConversationWithAuth(response, config.appSettings.appId)
            eventBus.setUser(convo)
            ConversationFetchResult.Found(convo)
        } catch (e: SerializationException) {
            ConversationFetchResult.NotFound(e)
        } catch (e: HttpException) {
            // 401/403 means the user's access was revoked.
            if (e.code() == 401 || e.code() == 403) return ChatAction.UserAccessRevoked(
                ConversationFetchResult.NotFound(e),
            )
            ConversationFetchResult.NotFound(e)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // failed user creation.
            if (e is CancellationException) throw e
            ConversationFetchResult.NotFound(e)
        }

        // The push token is read again after the network call and returned with the result whether
        // creation succeeded or not.
        val pushToken = persistence.getPushToken()
        return ChatAction.CreateUserResult(conversationCreationCheck, pushToken)
    }

    /**
     * A missing message becomes NotFound with an IllegalArgumentException naming the id, so the
     * caller gets an error value instead of a null.
     */
    suspend fun fetchProactiveMessage(action: ChatCommand.FetchProactiveMessage) =
        ChatAction.GetProactiveMessage(
            (withContext(proactiveMessageStore.engine, block<ProactiveMessage?>(GetProactiveMessageContinuation(proactiveMessageStore, action.messageId, null)))?.let {
                ConversationFetchResult.Found(it)
            } ?: ConversationFetchResult.NotFound(IllegalArgumentException("Couldn't find proactive message for id ${action.messageId}"))),
        )

    suspend fun deleteMessage(action: ChatCommand.RemoveProactiveMessage) : ChatAction {
        // Removal runs on the proactive message store's engine, and this method returns Stopped
        // without checking the outcome.
        withContext(proactiveMessageStore.engine) {
            block<Any?>(RemoveProactiveMessageContinuation(proactiveMessageStore, action.messageId, null))(this)
        }

        return ChatAction.Stopped
    }

    suspend fun clearSession(action: ChatCommand.ClearProactiveMessage): ChatAction {
        withContext(proactiveMessageStore.engine) {
            // Writes a null proactive message into the store on its engine, then reports Stopped.
            block<Any?>(SetProactiveMessageContinuation(proactiveMessageStore, null, null))(this)
        }
        return ChatAction.Stopped
    }

    @Suppress("CyclomaticComplexMethod")
    suspend fun sendMessage(action: ChatCommand.SetVisitType): ChatAction {
        withContext(persistence.dispatcher) {
            // Stores the command's visit type on the persistence dispatcher; no network request is
            // made.
            block<Any?>(SetVisitTypeLambda(persistence, action.visitType, null))(this)
        }

        return ChatAction.Stopped
    }

    /**
     * Clearing tags here and clearing fields in clearCachedData use the same storage and
     * dispatcher but act on separate data, and both report Stopped.
     */
    suspend fun clearAllData(): ChatAction.Stopped {
        withContext(ticketFieldsBuilder.storage.dispatcher) {
            block<Any?>(ClearConversationTagsAction(ticketFieldsBuilder.storage, null))(this)
        }
        return ChatAction.Stopped
    }

    suspend fun clearCachedData() : ChatAction.Stopped{
        withContext(ticketFieldsBuilder.storage.dispatcher) {
            block<Any?>(ClearConversationFieldsAction(ticketFieldsBuilder.storage, null))(this)
        }
        return ChatAction.Stopped
    }

    // This command always fails with a NullPointerException.
    suspend fun handleUnsupported(action: ChatCommand.Clear) : ChatAction.Stopped {
        throw NullPointerException()
    }


    suspend fun authenticateWithToken(action: ChatCommand.LoginUser): ChatAction {
        return try {
            val clientDto = clientDtoProvider.buildRequest(
                lorlaVexSettings.integrationId,
                persistence.getClientId(),
                persistence.getPushToken(),
            )

            // If parsing or unwrapping throws, the generic catch below reports a failed login
            // rather than revoked access.
            val jwtObject = unwrap(userMapper.parseJwt(action.jwt))
            // A token that parses but fails validation is treated as revoked access before any
            // network call is made.
            if (isInvalidJwt(jwtObject)) {
                return ChatAction.UserAccessRevoked(ConversationFetchResult.NotFound(InvalidJwtException()))
            }

            // The body carries only the token's external id and the client request, while the raw
            // token is sent separately as a Bearer authorization header.
            val loginBody = LoginRequestBody(
                jwtObject.getExternalId(),
                clientDto,
                null,
                null,
            )

            val response = api.service.loginAppUser(
                api.appId,
                "Bearer ${action.jwt}",
                loginBody,
            )
            // The mapped conversation carries the original token as its JWT authentication, unlike
            // loginUser, which maps the response without a token.
            val convo = ConversationMapper.toConversation(
                response,
                config.appSettings.appId,
                authenticationType = Authentication.Jwt(action.jwt),
            )
            eventBus.setUser(convo)
            ChatAction.LoginUserResult(ConversationFetchResult.Found(convo))
        } catch (e: HttpException) {
            // Only 401 and 403 mean revoked access; any other status code is reported as a failed
            // login.
            if (e.code() == 401 || e.code() == 403) {
                ChatAction.UserAccessRevoked(ConversationFetchResult.NotFound(e))
            } else {
                ChatAction.LoginUserResult(ConversationFetchResult.NotFound(e))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled login stops the coroutine rather than
            // appearing as a failed login.
            if (e is CancellationException) throw e
            ChatAction.LoginUserResult(ConversationFetchResult.NotFound(e))
        }
    }

    /**
     * block is private to this class and serves most store calls above that pass a prebuilt lambda
     * to withContext. The cast does not check T, so a lambda producing another type fails only
     * where its result is used.
     */
    companion object {
        /** The storage's suspend lambdas are (scope, continuation) functions: run them as blocks. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> block(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T
    }
}
