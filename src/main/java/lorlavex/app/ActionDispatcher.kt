package lorlavex.app

import app.conversation.rest.MultipartPayload
import app.filter.Blake3Digest
import app.form.field.ClientDto
import app.form.field.ConversationRequest
import app.form.field.ConversationStart
import app.form.field.Intent2
import app.solsavel.RemoveProactiveMessageContinuation
import app.solsavel.SetProactiveMessageContinuation
import app.user.Jwt
import conversation.model.Authentication
import conversation.model.ConversationConfig
import conversation.model.ConversationMapper
import conversation.model.ConversationType
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.ClientRequestFactory
import lorlavex.internal.LorlaVexStorage
import lorlavex.internal.Processor
import lorlavex.internal.SetIntegrationIdLambda
import lorlavex.internal.SetPushTokenLambda
import lorlavex.internal.SetVisitTypeLambda
import lorlavex.internal.ConversationFetchResult
import core.LorlaVexSettings
import core.unwrap
import exceptions.InvalidJwtException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import metadata.ClearConversationFieldsAction
import metadata.ClearConversationTagsAction
import metadata.SaveConversationFieldsAction
import metadata.TicketFieldsBuilder
import on.k
import user.model.LoginRequestBody
import validation.isInvalidJwt
import xo.n_2

/**
 * Interprets [ChatCommand]s and produces [ChatAction] results.
 */
internal class ActionDispatcher(
    private val lorlaVexSettings: LorlaVexSettings,
    private val config: ConversationConfig,
    private val api: MultipartPayload,
    private val clientDtoProvider: ClientRequestFactory,
    private val eventBus: ReceiptsBase,
    private val persistence: LorlaVexStorage,
    private val proactiveMessageStore: Blake3Digest,
    private val ticketFieldsBuilder: TicketFieldsBuilder,
) : Processor {

    private val userMapper = Jwt.JwtParser()

    @Suppress("CyclomaticComplexMethod")
    override suspend fun process(action: ChatCommand): ChatAction {
        // Commands not matched below fall through to ChatAction.Idle, so a new command type does
        // nothing until it gets its own branch.
        return when (action) {
            is ChatCommand.SetVisitType -> sendMessage(action)
            is ChatCommand.LoginUser -> authenticateWithToken(action)
            is ChatCommand.ClearConversationTags -> clearDatabase()
            is ChatCommand.ClearConversationFields -> clearConversationHistory()
            is ChatCommand.Clear -> handleClearAction(action)
            is ChatCommand.ClearProactiveMessage -> clearOnLogoutComplete(action)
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

    private suspend fun findMessageText(messageId: Int?): String? {
        // A null id means there is no proactive message, so the store is not queried.
        if (messageId == null) return null
        val proactiveMessage = proactiveMessageStore.runOnDispatcher(messageId)
        return proactiveMessage?.text
    }

    private suspend fun startConversation(
        clientDto: ClientDto,
        intent: Intent2,
    ): ConversationStart? {
        var fields = ticketFieldsBuilder.buildTicketFields()
        // Ticket fields are attached only when the store returns a non-empty set and the intent is
        // CONVERSATION_START, so a proactive start never carries ticket fields.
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

    private suspend fun fetchConversations() =
        ChatAction.GetVisitType(persistence.getVisitType())

    /**
     * The storage call's result is discarded; the returned action echoes the requested integration
     * id.
     */
    private suspend fun markConversationRead(action: ChatCommand.CacheIntegrationId) =
        withContext(persistence.dispatcher) { SetIntegrationIdLambda(persistence, action.integrationId) }.let {
            ChatAction.IntegrationIdCached(action.integrationId)
        }

    private suspend fun updateUserName(action: ChatCommand.PreparePushToken) =
        withContext(persistence.dispatcher) { SetPushTokenLambda(persistence, action.pushToken) }.let {
            ChatAction.PushTokenPrepared(action.pushToken)
        }

    /**
     * initCheck is always Found(Unit), even when no persisted user exists; callers must inspect
     * user to tell the two apart.
     */
    private suspend fun initConversation(): ChatAction.CheckForPersistedUserResult {
        val foundUser = withContext(eventBus.dispatcher) { GetUserContinuation(eventBus) }
        val pendingToken = persistence.getPendingToken()
        return ChatAction.CheckForPersistedUserResult(
            user = foundUser,
            initCheck = ConversationFetchResult.Found(Unit),
            pushToken = pendingToken,
        )
    }

    private suspend fun updateMetadata(action: ChatCommand.AddConversationFields): ChatAction {
        // An empty field set skips the storage write, but the result is still Stopped, so callers
        // can't distinguish a skip from a save.
        if (action.fields.isEmpty()) return ChatAction.Stopped

        withContext(ticketFieldsBuilder.storage.dispatcher) {
            SaveConversationFieldsAction(ticketFieldsBuilder.storage, action.fields)
        }

        return ChatAction.Stopped
    }

    private suspend fun loginUser(action: ChatCommand.CreateUser): ChatAction {
        val clientDto = clientDtoProvider.buildRequest(
            lorlaVexSettings.integrationId,
            persistence.getPendingToken(),
            persistence.getPushToken(),
        )
        val proactiveMessageText = findMessageText(action.proactiveMessageId)
        // A message text that is null or empty counts as no proactive message and falls back to
        // CONVERSATION_START.
        val proactiveMessage = (proactiveMessageText != null && proactiveMessageText.isNotEmpty())
        val intent = if (proactiveMessage) Intent2.PROACTIVE else Intent2.CONVERSATION_START
        val conversationStart = startConversation(clientDto, intent)

        val createAppUserRequest = ConversationRequest(
            client = clientDto,
            intent = intent,
            text = proactiveMessageText,
            conversationStart = conversationStart,
        )

        // Catch order matters: k and n_2 must come before Exception, or the 401/403 branch would
        // never run.
        val conversationCreationCheck = try {
            val response =
                api.service.createAppUser(api.appId, clientDto.id, createAppUserRequest)
            val convo = ConversationMapper.toConversationWithAuth(response, config.app.id)
            eventBus.setUser(convo)
            ConversationFetchResult.Found(convo)
        } catch (e: k) {
            ConversationFetchResult.NotFound(e)
        } catch (e: n_2) {
            // 401/403 means the user's access was revoked.
            if (e.a == 401 || e.a == 403) return ChatAction.UserAccessRevoked(
                ConversationFetchResult.NotFound(e),
            )
            ConversationFetchResult.NotFound(e)
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so it propagates instead of becoming a NotFound
            // result.
            if (e is CancellationException) throw e
            ConversationFetchResult.NotFound(e)
        }

        // The push token is read after the request, so it reflects any change made while the call
        // was in flight.
        val pushToken = persistence.getPushToken()
        return ChatAction.CreateUserResult(conversationCreationCheck, pushToken)
    }

    private suspend fun fetchProactiveMessage(action: ChatCommand.FetchProactiveMessage) =
        ChatAction.GetProactiveMessage(
            (proactiveMessageStore.runOnDispatcher(action.messageId)?.let {
                ConversationFetchResult.Found(it)
            } ?: ConversationFetchResult.NotFound(IllegalArgumentException("Couldn't find proactive message for id ${action.messageId}"))),
        )

    private suspend fun deleteMessage(action: ChatCommand.RemoveProactiveMessage) : ChatAction {
        withContext(proactiveMessageStore.engine) {
            RemoveProactiveMessageContinuation(proactiveMessageStore, action.messageId)
        }

        return ChatAction.Stopped
    }

    private suspend fun clearOnLogoutComplete(action: ChatCommand.ClearProactiveMessage): ChatAction {
        // The command's contents play no part here; storing null clears whichever message is set.
        withContext(proactiveMessageStore.engine) {
            SetProactiveMessageContinuation(proactiveMessageStore, null)
        }
        return ChatAction.Stopped
    }

    @Suppress("CyclomaticComplexMethod")
    private suspend fun sendMessage(action: ChatCommand.SetVisitType): ChatAction {
        withContext(persistence.dispatcher) {
            SetVisitTypeLambda(persistence, action.visitType)
        }

        return ChatAction.Stopped
    }

    private suspend fun clearDatabase(): ChatAction.Stopped {
        withContext(ticketFieldsBuilder.storage.dispatcher) {
            ClearConversationTagsAction(ticketFieldsBuilder.storage)
        }
        return ChatAction.Stopped
    }

    private suspend fun clearConversationHistory() : ChatAction.Stopped{
        withContext(ticketFieldsBuilder.storage.dispatcher) {
            ClearConversationFieldsAction(ticketFieldsBuilder.storage)
        }
        return ChatAction.Stopped
    }

    // This command always fails with a NullPointerException.
    private suspend fun handleClearAction(action: ChatCommand.Clear) : ChatAction.Stopped {
        throw NullPointerException()
    }


    private suspend fun authenticateWithToken(action: ChatCommand.LoginUser): ChatAction {
        // Building the client request sits inside the try, so storage failures also end as
        // LoginUserResult with NotFound.
        return try {
            val clientDto = clientDtoProvider.buildRequest(
                lorlaVexSettings.integrationId,
                persistence.getPendingToken(),
                persistence.getPushToken(),
            )

            val jwtObject = unwrap(userMapper.decode(action.jwt))
            // A JWT that decodes but fails validation is treated as revoked access, and no login
            // request is sent.
            if (isInvalidJwt(jwtObject)) {
                return ChatAction.UserAccessRevoked(ConversationFetchResult.NotFound(InvalidJwtException()))
            }

            val loginBody = LoginRequestBody(
                clientDto,
                jwtObject.participantExternalId,
                null,
                null,
            )

            val response = api.service.loginAppUser(
                api.appId,
                "Bearer ${action.jwt}",
                loginBody,
            )
            val convo = ConversationMapper.toConversation(
                response,
                config.app.id,
                jwt = Authentication.JwtBase(action.jwt),
            )
            eventBus.setUser(convo)
            ChatAction.LoginUserResult(ConversationFetchResult.Found(convo))
        } catch (e: n_2) {
            // Only 401 and 403 mean revoked access; any other value of a is reported as a failed
            // login.
            if (e.a == 401 || e.a == 403) {
                ChatAction.UserAccessRevoked(ConversationFetchResult.NotFound(e))
            } else {
                ChatAction.LoginUserResult(ConversationFetchResult.NotFound(e))
            }
        } catch (e: Exception) {
            // Cancellation must escape the generic catch so the calling coroutine is actually
            // cancelled.
            if (e is CancellationException) throw e
            ChatAction.LoginUserResult(ConversationFetchResult.NotFound(e))
        }
    }

    companion object
}
