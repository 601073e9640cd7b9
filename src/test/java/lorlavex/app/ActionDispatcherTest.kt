/*
 * Wires one ActionDispatcher into a LorlaVexStore, with a stub messaging server, a Retrofit client
 * for it and one key-value store that every storage class shares. The tests dispatch commands and
 * check both the returned action and what was persisted. Every action the store hands to its
 * listeners is kept in seen, so the tests can count them. The server starts when the test instance
 * is built and stops after each test.
 */
package lorlavex.app

import androidx.test.core.app.ApplicationProvider
import app.conversation.rest.AppRestClient
import app.conversation.rest.SunshineConversationsApi
import app.di.JsonConverter
import app.serialization.asConverterFactory
import app.settings.LorlaVexSettings
import conversation.model.ConversationCreateMode
import conversation.model.LorlaVexConfig
import conversation.model.ResponseBody
import exceptions.InvalidJwtException
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.ClientRequestFactory
import lorlavex.internal.ConversationFetchResult
import lorlavex.internal.HostAppInfo
import lorlavex.internal.LorlaVexStorage
import lorlavex.internal.LorlaVexStore
import metadata.MetadataStorage
import metadata.TicketFieldsBuilder
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import storage.KeyValueStore
import storage.StorageType
import stubs.messaging.MessagingStubServer
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage
import zendesk.core.ui.android.internal.local.LocaleProvider

/** The conversation kit's app processor behind the store: its stored state, and user sign-up and login against the messaging backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActionDispatcherTest {
    private val server = MessagingStubServer(0).also { it.start() }
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The Serialized storage type writes values through the JSON converter. The kit storage, app
     * storage, proactive-messaging storage and metadata storage all read and write this one store.
     */
    private val keyValueStore = KeyValueStore.create("lorlavex-app", context, StorageType.Serialized(JsonConverter(Json)))
    /**
     * Unconfined dispatchers let storage work start on the test's own thread rather than on a
     * pool.
     */
    private val storage = LorlaVexStorage(keyValueStore, Dispatchers.Unconfined)
    private val appStorage = AppStorage(keyValueStore, Dispatchers.Unconfined)
    private val seen = mutableListOf<ChatAction>()

    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(SunshineConversationsApi::class.java)

    private val store = LorlaVexStore(
        listOf(
            ActionDispatcher(
                LorlaVexSettings(appId = "app-1", integrationId = "int-1"),
                LorlaVexConfig(LorlaVexConfig.AppSettings("app-1")),
                AppRestClient(api, "app-1"),
                ClientRequestFactory(
                    "1.0",
                    HostAppInfo("com.shop.pos", "store", null, "4.2", "Acme", "T1", deviceOperatingSystemVersion = "14", deviceCarrierName = "none"),
                    LocaleProvider(context),
                ),
                appStorage,
                storage,
                ProactiveMessagingStorage(keyValueStore, Dispatchers.Unconfined),
                TicketFieldsBuilder(MetadataStorage(keyValueStore, Json, Dispatchers.Unconfined), Json),
            ),
        ),
        Dispatchers.Unconfined,
    ).also { it.listeners += { action -> seen += action } }

    @After
    fun stop() = server.stop()

    /**
     * The casts fail the test with a ClassCastException if the store returns NotFound or data that
     * is not a ChatAction.
     */
    private fun dispatch(command: ChatCommand): ChatAction = runBlocking {
        (store.dispatch(command) as ConversationFetchResult.Found).data as ChatAction
    }

    @Test
    fun storeActionsKeepTheKitsStoredState() = runBlocking {
        assertEquals(ChatAction.IntegrationIdCached("int-9"), dispatch(ChatCommand.CacheIntegrationId("int-9")))
        assertEquals("int-9", storage.integrationId)
        dispatch(ChatCommand.PreparePushToken("push-1"))
        assertEquals("push-1", storage.getPushToken())
        dispatch(ChatCommand.SetVisitType(ConversationCreateMode.REPEAT))
        assertEquals(ChatAction.GetVisitType(ConversationCreateMode.REPEAT), dispatch(ChatCommand.FetchVisitType))

        // No user is kept yet: the check still succeeds, with this install's client id.
        val check = dispatch(ChatCommand.CheckForPersistedUser) as ChatAction.CheckForPersistedUserResult
        assertNull(check.user)
        assertEquals(storage.getClientId(), check.clientId)
        // Five commands were dispatched above (CacheIntegrationId, PreparePushToken, SetVisitType,
        // FetchVisitType and CheckForPersistedUser), and each reached the listeners once.
        assertEquals(5, seen.size)
    }

    @Test
    fun createdUserIsKeptAndFoundOnTheNextCheck() = runBlocking {
        // The push token is set before the user exists, and the create result reports it as
        // pending.
        storage.setPushToken("push-1")

        val created = dispatch(ChatCommand.CreateUser()) as ChatAction.CreateUserResult

        val user = (created.result as ConversationFetchResult.Found<ResponseBody>).data
        // A user without a JWT is known by the session token the backend gave it.
        assertNotNull(user.sessionToken)
        assertEquals("push-1", created.pendingPushToken)
        // A later check finds the same user, so creating the user also persisted it.
        assertEquals(user, (dispatch(ChatCommand.CheckForPersistedUser) as ChatAction.CheckForPersistedUserResult).user)
    }

    @Test
    fun anExpiredJwtIsRevokedAndAValidOneLogsIn() = runBlocking {
        // Builds a three-part token whose middle part is the JSON payload in base64url without
        // padding. The two tokens below differ only in exp, so the outcome turns on that value
        // alone.
        fun jwt(exp: Long) = "h." + Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"external_id":"ext-1","exp":$exp}""".toByteArray()) + ".s"

        // An exp of 1 second past the epoch is long over. The login is refused with an
        // InvalidJwtException inside a NotFound result, and no user is stored.
        val expired = dispatch(ChatCommand.LoginUser(jwt(1))) as ChatAction.UserAccessRevoked
        assertTrue((expired.result as ConversationFetchResult.NotFound).error is InvalidJwtException)
        assertNull(appStorage.getUser())

        // An exp of 4,000,000,000 seconds lies far ahead, so this login succeeds, and the stored
        // user keeps the exact token it logged in with.
        val login = dispatch(ChatCommand.LoginUser(jwt(4_000_000_000))) as ChatAction.LoginUserResult
        val user = (login.result as ConversationFetchResult.Found<ResponseBody>).data
        assertEquals(jwt(4_000_000_000), user.jwt)
        assertEquals(user, appStorage.getUser())
    }
}
