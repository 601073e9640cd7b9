/*
 * Wraps a remote conversation API behind suspend functions that build request DTOs, call
 * apiContext.api (or apiContext.uploadFile) and map the response DTOs into domain models through
 * ResponseMapper, ConversationMapper or wrap(). Most request bodies get their client block from
 * createAuth, which hands the integration id from the settings plus two caller values to
 * ClientRequestFactory. Login also parses the JWT it receives to get the user id. Image sending
 * follows a longer path: it connects the Faye client, uploads the file, then waits on Faye for the
 * server's copy of the message by id. Apart from the injected collaborators and one JwtParser, no
 * state is kept between calls.
 */
package app.conversation

import user.model.LoginRequestBody
import app.conversation.rest.ApiContext
import app.faye.DefaultSunCoFayeClient as SunCoFayeClient
import app.form.field.AuthorDto
import app.form.field.ClientDto
import app.form.field.ConversationResponseDto
import app.form.field.CreateConversationDto
import app.form.field.Message2 as FormResponse
import app.form.field.Intent2
import app.form.field.MessageListResponseDto
import app.form.field.ProactiveMessageReferralDto
import app.form.field.SendFieldSelectDto
import app.form.field.SendMessageRequestDto
import app.form.field.SendMessageResponseDto
import app.form.field.UpdateConversationRequestDto
import app.form.field.Upload
import app.form.field.UploadFileDto
import app.form.field.UploadMetadataDto
import lorlavex.internal.ClientRequestFactory
import app.invoice.service.ResponseMapper
import app.settings.ClientIdentity
import app.settings.LorlaVexSettings
import app.user.Jwt.JwtParser
import conversation.model.Authentication as AuthAction
import conversation.model.Author
import conversation.model.Conversation
import conversation.model.LorlaVexConfig
import conversation.model.ConversationMapper
import conversation.model.ResponseBody
import conversation.model.ConversationType
import conversation.model.ConversationsPagination
import conversation.model.Message2
import conversation.model.MessageContent
import conversation.model.MessageList
import conversation.model.MessageStatus
import conversation.model.StaticSupplier
import conversation.model.wrap
import java.io.IOException
import java.time.LocalDateTime

internal class UserActionProcessorRemoteDataSource(
  val lorlaVexSettings: LorlaVexSettings,
  private val config: LorlaVexConfig,
  private val sunCoFayeClient: SunCoFayeClient,
  private val apiContext: ApiContext,
  private val clientDtoProvider: ClientRequestFactory,
) {
  /**
   * Only loginAppUser uses this parser, to turn the JWT it receives into a ClientIdentity user id.
   */
  private val idProvider = JwtParser()

  /** The REST client, as the user repository reads it. */
  val restClient: ApiContext get() = apiContext


  /**
   * This takes the client id first and the push token second, with the integration id taken from
   * the settings. Callers pass different values into these two slots, so check the argument order at
   * each call.
   */
  fun createAuth(
    authHeader: String,
    appUserId: String?,
  ): ClientDto {
    return clientDtoProvider.buildRequest(
      integrationId = lorlaVexSettings.integrationId,
      clientId = authHeader,
      pushNotificationToken = appUserId,
    )
  }

  suspend fun createConversation(
    appUserId: String,
    type: ConversationType,
    name: String?,
    metadata: Map<String, Any>?,
    authHeader: String,
    conversationId: String?,
    authorId: String,
  ): Conversation {
    // A null or empty name starts a plain conversation, while any other name makes it proactive;
    // for example, name "Support" gives PROACTIVE.
    val intent = if (name.isNullOrEmpty()) Intent2.CONVERSATION_START else Intent2.PROACTIVE
    // conversationId fills the push-token slot of createAuth here.
    val conversationDto = CreateConversationDto(
      type = type,
      intent = intent,
      client = createAuth(authHeader, conversationId),
      name = name,
      metadata = metadata,
    )

    // The caller's appUserId is the path value, while apiContext supplies its own appId and
    // appUserId.
    val dto: ConversationResponseDto =
      apiContext.api.createConversation(appUserId, apiContext.appId, apiContext.appUserId, conversationDto)

    // The DTO is mapped with authorId, and toResult then produces the returned Conversation.
    val conversation = ResponseMapper.toConversation(dto, authorId)
    return ResponseMapper.toResult(conversation)
  }


  suspend fun getAppUser(appUserId: String, action: AuthAction): ResponseBody {
    val client = apiContext.api.getAppUser(appUserId, apiContext.appId, apiContext.appUserId)
    // The mapping uses config.appSettings.appId rather than apiContext.appId, and it carries the
    // given action into the ResponseBody.
    val result = ConversationMapper.toConversation(client, config.appSettings.appId, action)
    return result
  }

  suspend fun getConversation(
    conversationId: String,
    appUserId: String,
    authorId: String,
  ): Conversation {
    // Unlike createConversation, this passes the caller's appUserId instead of
    // apiContext.appUserId.
    val conversationResponseDto = apiContext.api.getConversation(conversationId, apiContext.appId, appUserId)

    return ResponseMapper.toResult(ResponseMapper.toConversation(conversationResponseDto, authorId))
  }

  suspend fun getConversations(
    destId: String,
    id: String,
    pagination: Int,
  ): ConversationsPagination {
    val dto = apiContext.api.getConversations(destId, apiContext.appId, id, pagination)

    // id is used both as a request value and as the authorId when mapping each conversation.
    val conversationModels =
      dto.conversations.map { ResponseMapper.toResult(ResponseMapper.toConversation(it, id)) }
    // hasMore is copied from the response's pagination block.
    return ConversationsPagination(
      conversations = conversationModels,
      dto.conversationsPagination.hasMore,
    )
  }

  suspend fun getMessages(
    id: String,
    userId: String,
    limit: Double,
  ): MessageList {
    val result: MessageListResponseDto = apiContext.api.getMessages(id, apiContext.appId, userId, limit)

    // Each message DTO is turned into a domain message through wrap().
    val messageList = result.messages.map { it.wrap() }
    return MessageList(
      messages = messageList,
      result.hasPrevious,
      result.hasNext,
    )
  }

  suspend fun loginAppUser(
    appUserId: String,
    token: String,
    client: String?,
    destId: String?,
    id: String?,
  ): ResponseBody {
    // token fills the client-id slot and destId fills the push-token slot.
    val auth = createAuth(token, destId)
    // The appUserId parameter holds the JWT itself, and the user id in the body comes from parsing
    // it.
    val parseJwt = idProvider.parseJwt(appUserId)
    // When id is null, the body has no appUserId or session token. Otherwise client becomes the
    // appUserId and id becomes the session token; for example, id "s1" and client "u1" give
    // sessionToken "s1" and appUserId "u1".
    val loginRequestBody = if (id == null) {
      LoginRequestBody(
        client = auth,
        userId = ClientIdentity.of(parseJwt).id(),
        appUserId = null,
        sessionToken = null,
      )
    } else {
      LoginRequestBody(
        client = auth,
        userId = ClientIdentity.of(parseJwt).id(),
        appUserId = client,
        sessionToken = id,
      )
    }

    // The same JWT is sent as a Bearer authorization header.
    val login = apiContext.api.loginAppUser(apiContext.appId, "Bearer $appUserId", loginRequestBody)

    // The JWT is stored in the result as AuthAction.Jwt, so the ResponseBody records how the user
    // authenticated.
    val result = ConversationMapper.toConversation(login, config.appSettings.appId, AuthAction.Jwt(appUserId))
    return result
  }

  suspend fun sendProactiveReferral(
    appUserId: String,
    messageId: String,
    type: String?,
    destId: String,
    id: String,
    authorId: String?,
  ): Conversation {
    val client = StaticSupplier.USER.value
    // id fills the client-id slot and authorId fills the push-token slot.
    val clientDto = createAuth(id, authorId)

    val authorDto = AuthorDto(client = clientDto, appUserId = destId, role = client, sessionId = null)
    val dto = ProactiveMessageReferralDto(type, authorDto)

    val conversationResponseDto = apiContext.api.proactiveMessageReferral(appUserId, apiContext.appId, messageId, dto)
    // destId is used both as the author's appUserId and as the authorId for mapping.
    val conversation = ResponseMapper.toConversation(conversationResponseDto, destId)
    return ResponseMapper.toResult(conversation)
  }

  suspend fun sendMessage(
    destId: String,
    id: String,
    messageId: LocalDateTime,
    date: String,
    payload: Message2,
    userAuth: String,
    id1: String,
    authorId: String?,
  ): Message2 {
    val client = StaticSupplier.USER.value
    val auth = createAuth(id1, authorId)

    val cid = payload.clientId
    // The positional order is client, appUserId (userAuth), role and sessionId (the payload's
    // clientId).
    val myAuthor = AuthorDto(auth, userAuth, client, cid)

    val author: Author = payload.author
    val contentDto = payload.content

    // Text content is sent with the author's role value, the payload metadata, null and the text.
    val mfContent: FormResponse = when (contentDto) {
      is MessageContent.TextContent -> {
        FormResponse.Text(
          author.role.value,
          payload.metadata,
          null,
          contentDto.text,
        )
      }

      else -> {
        // This rejects every content type other than text before any request is sent; images go
        // through createAndSendMessage instead.
        throw IllegalArgumentException("Message with the ${contentDto::class.simpleName} content type cannot be sent by this SDK")
      }
    }

    val messageDto = SendMessageRequestDto(myAuthor, mfContent)
    val messageRequestDto: SendMessageResponseDto =
      apiContext.api.sendMessage(destId, apiContext.appId, id, messageDto)

    // first() throws NoSuchElementException if the response lists no messages. The server's
    // createdAt is replaced by the LocalDateTime parameter named messageId, and clientId is
    // replaced by date.
    val first0 = messageRequestDto.messages.first().wrap().copy(createdAt = messageId, clientId = date)

    // The status is kept as the server reported it.
    return first0
  }

  suspend fun updateConversation(
    appUserId: String,
    userAuth: String?,
    id2: String,
    appHeader: String,
    metadata: Map<String, Any>?,
    authorId: String,
  ): Conversation {
    // appUserId fills the client-id slot and userAuth fills the push-token slot.
    val clientDto = createAuth(appUserId, userAuth)
    val updateConversationpDto = UpdateConversationRequestDto(clientDto, metadata = metadata)

    // id2 is the host app user id, and appHeader is passed as the third value.
    val conversationDto = apiContext.api.updateConversation(
      hostAppUserId = id2,
      apiContext.appId, appHeader, updateConversationpDto
    )
    val conversation = ResponseMapper.toConversation(conversationDto, authorId)

    return ResponseMapper.toResult(conversation)
  }

  @Throws(IOException::class)
  suspend fun createAndSendMessage(
    conversationId: String,
    apiKey: String,
    userId: String,
    userAuth: LocalDateTime,
    date: String,
    userAuth1: String,
    id2: String?,
    metadata: MessageContent.ImageContent,
    payload: Message2,
  ): Message2 {
    // The connection is opened before the upload, so that awaitMessage can later receive the
    // message by its id.
    sunCoFayeClient.connect()

    val client = StaticSupplier.USER.value
    val clientDto = createAuth(userAuth1, id2)
    val authorDto = AuthorDto(
      client = clientDto,
      appUserId = userId,
      role = client,
      sessionId = date,
    )

    // The upload metadata is always empty, and the Upload is built from the image's size, uri,
    // name and mimeType.
    val uploadFileDto = UploadFileDto(
      author = authorDto,
      metadata = UploadMetadataDto(emptyMap()),
      upload = Upload(
        metadata.size,
        metadata.uri,
        metadata.name,
        metadata.mimeType,
      )
    )

    // Failures in connect or in this upload happen outside the try below, so they reach the
    // caller.
    val response =
      apiContext.uploadFile(conversationId, apiKey, uploadFileDto)
    // An UnsupportedOperationException is rethrown. Any other exception while waiting returns the
    // local payload with the uploaded message's id instead.
    try {
      val message = sunCoFayeClient.awaitMessage(response.messageId)
      // The server's createdAt and clientId are replaced by the caller's userAuth time and date.
      return message.copy(createdAt = userAuth, clientId = date)
    } catch (e: UnsupportedOperationException) {
      /**
       * If exception from [UnsupportedOperationException] then
       * just throw it
       */
      throw e
    } catch (e: Exception) {
      // Fall back to the local message carrying the id of the uploaded message
      return payload.copy(id = response.messageId)
    }
  }

  companion object {
    private const val LOG_TAG = "UserActionProcessorRemoteDataSource"
  }
}
