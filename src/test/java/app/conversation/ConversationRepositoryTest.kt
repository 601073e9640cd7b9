/*
 * Robolectric tests that drive ConversationRepository against a messaging server started on this
 * machine. All the tests share one ConversationStore, one LocalDataSource over a single
 * SharedPreferences-backed KeyValueStore, and one realtime client. The repository helper builds a
 * fresh repository on every call over that shared state, so a user logged in through one
 * repository is seen by the next. Tests first log in with the JWT, then pass the returned user id
 * to later repositories so that REST calls are made as that user. Several tests dispatch actions
 * through UserActionProcessor and LorlaVexStore to check the path from an action to the repository
 * and back.
 */
package app.conversation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.conversation.rest.ApiContext
import app.di.Holder
import bayeux.BayeuxClient
import bayeux.ClientConfig
import app.faye.DefaultSunCoFayeClient
import app.settings.LorlaVexSettings
import app.storage.FileStore
import app.user.AuthRetryHandler
import app.user.UserActionProcessor
import conversation.errors.MultiConversationsDisabledException
import conversation.model.Author
import conversation.model.Configuration
import conversation.model.Message2
import conversation.model.MessageContent
import conversation.model.MessageStatus
import conversation.model.Conversation
import conversation.model.LorlaVexConfig
import conversation.model.ResponseBody
import conversation.model.RestRetryPolicy
import app.lorlavex.ConnectionStatus
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.LorlaVexStore
import lorlavex.internal.UserAction
import metadata.MetadataStorage
import metadata.TicketFieldsBuilder
import lorlavex.internal.ConversationFetchResult
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lorlavex.app.AppStorage
import lorlavex.internal.ClientRequestFactory
import lorlavex.internal.ConnectivityObserver
import lorlavex.internal.EmptySource
import lorlavex.internal.HostAppInfo
import lorlavex.internal.LorlaVexStorage
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.di.JsonConverter
import java.time.LocalDateTime
import json.AnySerializer
import json.LocalDateTimeSerializer
import kotlinx.serialization.modules.SerializersModule
import stubs.messaging.MessagingStubServer
import storage.KeyValueStore
import storage.StorageType
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage
import zendesk.core.ui.android.internal.local.LocaleProvider

/**
 * The user repository logs the user in and creates a conversation on the messaging backend's
 * stand-in (a server on this machine) and keeps both in memory and in local storage.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationRepositoryTest {

    /**
     * Started while the test class is built; JUnit builds a new instance for every test method, so
     * every test gets its own server, and stopServer stops it. Its baseUrl() is what ApiContext
     * sends REST calls to.
     */
    private val server = MessagingStubServer(0).apply { start() }

    /**
     * ignoreUnknownKeys lets decoding skip response fields the model classes lack. Any and
     * LocalDateTime have no built-in kotlinx serializer, so they are registered as contextual
     * serializers.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(Any::class, AnySerializer)
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
        }
    }
    /**
     * Robolectric's application supplies the context for preferences, the cache directory and the
     * locale provider.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The one key-value store behind every local storage below, so what one storage writes the
     * others and the assertions can read.
     */
    private val keyValueStore = KeyValueStore(
        context.getSharedPreferences("conversations", Context.MODE_PRIVATE), StorageType.Serialized(JsonConverter(json))
    )
    /**
     * Unconfined runs coroutines in the calling thread until their first suspension, so store and
     * storage work finishes inline within runBlocking and assertions can read results right after
     * each call.
     */
    private val io = Dispatchers.Unconfined
    /**
     * Starts with a user whose id is empty; loginUser replaces it, and the tests compare
     * store.getUser() with the logged-in user.
     */
    private val store = ConversationStore(ResponseBody(id = ""))
    /**
     * The Holder is filled with the same key-value store and dispatcher as the other storages, so
     * user storage shares their backing preferences.
     */
    private val local = LocalDataSource(
        LorlaVexStorage(keyValueStore, io),
        AppStorage(keyValueStore, io),
        Holder().apply { first = keyValueStore; second = io },
        ProactiveMessagingStorage(keyValueStore, io),
    )

    /**
     * Shared by every repository the helper builds, which is why a test can connect it once and
     * then watch its status after another repository's call. The URL gives no port.
     */
    private val realtime = DefaultSunCoFayeClient(
        BayeuxClient("ws://127.0.0.1/faye", ClientConfig(OkHttpClient())), EmptySource(), json, CoroutineScope(io),
        UserActionProcessor(store),
    )

    /**
     * appUserId goes into ApiContext, so calls run as that user; an empty id is used only for
     * loginUser. network defaults to null and reaches ConnectivityObserver as is; only the
     * text-message test passes a real ConnectivityManager.
     */
    private fun repository(configuration: Configuration, appUserId: String, network: ConnectivityManager? = null) = ConversationRepository(
        store,
        local,
        UserActionProcessorRemoteDataSource(
            LorlaVexSettings(appId = "app1", integrationId = "integration1"),
            LorlaVexConfig(LorlaVexConfig.AppSettings("app1")),
            realtime,
            ApiContext.create(server.baseUrl(), "app1", appUserId, FileStore(context, context.cacheDir)),
            ClientRequestFactory(
                "1.0",
                HostAppInfo("app.pkg", "installer", "Shop", "2.0", "maker", "model", deviceOperatingSystemVersion = "14", deviceCarrierName = ""),
                LocaleProvider(context)
            ),
        ),
        configuration,
        ConnectivityObserver(network, io),
    )

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Both settings false. secondConversationNeedsMultiConversations shows that turning on only
     * the user setting, with the app setting still false, does not allow a second conversation.
     */
    private val single = Configuration(Configuration.AppSettings(false), Configuration.UserSettings(false))

    /** A JWT whose payload names the host app's user "waiter-7", valid until 2100. */
    private val jwt = "eyJhbGciOiJIUzI1NiJ9." +
        android.util.Base64.encodeToString("""{"external_id":"waiter-7","exp":4102444800}""".toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP) +
        ".c2lnbmF0dXJl"

    @Test
    fun loggedInUserCreatesAConversationKeptInMemoryAndStorage() = runBlocking {
        // loginUser takes the user id from the JWT's external_id, keeps the JWT on the user and
        // stores the user both in the store and in local user storage.
        val user = repository(single, appUserId = "").loginUser(jwt)
        assertEquals("waiter-7", user.userId)
        assertEquals(jwt, user.jwt)
        assertEquals(user, store.getUser())
        assertEquals(user.id, local.userStorage.getUser()?.id)

        // A second repository, now built with the server's id for the user, creates the
        // conversation with metadata that must come back unchanged.
        val conversation = repository(single, appUserId = user.id).createConversation(null, mapOf("table" to "4"))

        assertEquals(mapOf("table" to "4"), conversation.metadata)
        assertEquals(conversation.id, store.getConversation(conversation.id)?.id)
        assertEquals(conversation.id, local.fetchConversation(conversation.id)?.id)
        // The server now holds it for this user: a fresh fetch finds it.
        assertEquals(listOf(conversation.id), repository(single, user.id).fetchMessages(0, false).conversations.map { it.id })
    }

    @Test
    fun secondConversationNeedsMultiConversations() = runBlocking<Unit> {
        val user = repository(single, appUserId = "").loginUser(jwt)
        // Gives the logged-in user one existing conversation, c0, in memory only, so the next
        // create counts as a second conversation.
        store.setUser(store.getUser().copy(conversations = listOf(Conversation("c0"))))
        try {
            // App setting false, user setting true: createConversation must throw
            // MultiConversationsDisabledException before reaching the server.
            repository(Configuration(Configuration.AppSettings(false), Configuration.UserSettings(true)), user.id)
                .createConversation(null, emptyMap())
            fail("a second conversation was created")
        } catch (expected: MultiConversationsDisabledException) {
            // The server has no conversation for the user, so the refused create made no request.
            assertTrue(repository(single, user.id).fetchMessages(0, false).conversations.isEmpty())
        }
    }

    @Test
    fun refusedUserIsAskedToLogInAgainOnceThenRevoked() = runBlocking {
        val jwtUser = repository(single, appUserId = "").loginUser(jwt)
        // Connected first so that the assertion after the refusal can see the realtime client
        // disconnected by the handler.
        realtime.connect()
        // A call for another user's profile: the backend refuses it (403).
        val handler = AuthRetryHandler(repository(single, appUserId = "someone-else"), realtime, RestRetryPolicy())
        // Fetches the conversation list as someone-else; the server's 403 makes the call fail
        // inside executeWithRetry.
        val refreshOtherUser: suspend () -> ChatAction = {
            ChatAction.RefreshUserResult(ConversationFetchResult.Found(repository(single, "someone-else").fetchConversationsList()), null)
        }

        // First refusal: the handler asks to log in again with the JWT the user logged in with,
        // disconnects the realtime client and clears the stored user.
        assertEquals(ChatAction.ReAuthenticateUser(jwtUser.jwt!!), handler.executeWithRetry(refreshOtherUser))
        assertEquals(ConnectionStatus.DISCONNECTED, realtime.connectionStatus.value)
        assertEquals(null, local.userStorage.getUser())

        // The same handler is reused: a second refusal gives UserAccessRevoked instead of another
        // re-authentication, carrying NotFound with the HttpException of code 403.
        val revoked = handler.executeWithRetry(refreshOtherUser) as ChatAction.UserAccessRevoked
        assertEquals(403, ((revoked.result as ConversationFetchResult.NotFound).error as HttpException).code())
    }

    @Test
    fun usersCreateConversationRequestRunsThroughTheStore() = runBlocking {
        val user = repository(single, appUserId = "").loginUser(jwt)
        val processor = UserActionProcessor(
            store, repository(single, user.id), TicketFieldsBuilder(MetadataStorage(keyValueStore, json, io), json)
        )
        val told = mutableListOf<ChatAction>()
        // The listener collects every action the store reports, so the test can check that exactly
        // one was told.
        val kitStore = LorlaVexStore(listOf(processor), io).also { it.listeners += { action -> told += action } }

        // dispatch wraps the processor's ChatAction in ConversationFetchResult.Found; the action's
        // own result wraps the created conversation in a second Found.
        val result = (kitStore.dispatch(UserAction.CreateConversation(null)) as ConversationFetchResult.Found).data
        val created = result as ChatAction.CreateConversationResult
        val conversation = (created.result as ConversationFetchResult.Found).data
        // The listener got just the CreateConversationResult, and its user already lists the new
        // conversation, which the server also returns.
        assertEquals(listOf(created), told)
        assertEquals(listOf(conversation.id), created.user.conversations.map { it.id })
        assertEquals(listOf(conversation.id), repository(single, user.id).fetchMessages(0, false).conversations.map { it.id })
    }

    @Test
    fun usersTextMessageIsSentIntoTheConversation() = runBlocking {
        // The shadow reports the active network as Wi-Fi, so the ConnectivityObserver built from
        // this manager is handed a network with a transport.
        val network = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(
            network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        val user = repository(single, appUserId = "").loginUser(jwt)
        val repository = repository(single, user.id, network)
        val conversation = repository.createConversation(null, emptyMap())
        val processor = UserActionProcessor(store, repository, TicketFieldsBuilder(MetadataStorage(keyValueStore, json, io), json))
        // local-1 is the client id the message is sent with; the sent message must keep it as
        // clientId.
        val message = Message2(
            "local-1", Author(userId = user.id), MessageContent.TextContent(text = "A table for four?"),
            LocalDateTime.now(), status = MessageStatus.Pending(0)
        )

        val result = (LorlaVexStore(listOf(processor), io).dispatch(UserAction.SendMessage(message, conversation.id))
            as ConversationFetchResult.Found).data as ChatAction.SendMessageResult
        val sent = (result.result as ConversationFetchResult.Found).data

        assertEquals("local-1", sent.clientId)
        val texts = { c: Conversation? -> c!!.messages.map { (it.content as MessageContent.TextContent).text } }
        assertEquals(listOf("A table for four?"), texts(store.getConversation(conversation.id)))
        // Sent, it is stored at once ...
        assertEquals(listOf("A table for four?"), texts(local.fetchConversation(conversation.id)))
        // ... and the backend's copy comes back with the conversation.
        assertEquals(listOf("A table for four?"), texts(repository.refreshConversation(conversation.id)))
        // Still one text after the refresh, so the backend's copy replaced the locally stored one
        // instead of being added beside it.
        assertEquals(listOf("A table for four?"), texts(local.fetchConversation(conversation.id)))
    }

    @Test
    fun conversationRemovedOnTheChannelLeavesTheUsersStorage() = runBlocking {
        val user = repository(single, appUserId = "").loginUser(jwt)
        val repository = repository(single, user.id)
        val conversation = repository.createConversation(null, emptyMap())
        val processor = UserActionProcessor(store, repository, TicketFieldsBuilder(MetadataStorage(keyValueStore, json, io), json))

        // The removal arrives as a ChatCommand, the way the realtime channel reports it, not as a
        // user action.
        val result = (LorlaVexStore(listOf(processor), io).dispatch(ChatCommand.ConversationRemovedAction(conversation.id))
            as ConversationFetchResult.Found).data

        // The result carries only the removed conversation's id, and local storage no longer holds
        // the conversation.
        assertEquals(ChatAction.ConversationRemovedResult(ConversationFetchResult.Found(conversation.id)), result)
        assertEquals(null, local.fetchConversation(conversation.id))
    }
}
