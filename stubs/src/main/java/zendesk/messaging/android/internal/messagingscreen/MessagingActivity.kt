// Stand-in for the messaging SDK's messaging screen (zendesk.messaging.android.internal.messagingscreen.
// MessagingActivity of the Zendesk messaging UI), which no registry serves; the SDK's conversation UI is a
// renderer and is not rebuilt. The app starts it through messaging.screen.MessagingLauncher with the
// channel key in the CREDENTIALS extra. From that key it builds the conversation kit as the kit's own code
// describes (endpoint from the key's settings URL, REST context, data source, repository, store), creates
// the user (the key carries no JWT) or takes the one kept, opens the user's conversation, lists its messages
// in plain rows and sends what is typed in a plain field; the realtime client connects for that user.
package zendesk.messaging.android.internal.messagingscreen

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.conversation.ConversationRepository
import app.conversation.ConversationStore
import app.conversation.LocalDataSource
import app.conversation.UserActionProcessorRemoteDataSource
import app.conversation.rest.ApiContext
import app.conversation.rest.AppRestClient
import app.di.Holder
import app.di.JsonConverter
import app.faye.DefaultSunCoFayeClient
import app.settings.LorlaVexSettings
import app.settings.createEndpoint
import app.storage.FileStore
import app.user.UserActionProcessor
import bayeux.BayeuxClient
import bayeux.ClientConfig
import conversation.model.Author
import conversation.model.Configuration
import conversation.model.Conversation
import conversation.model.LorlaVexConfig
import conversation.model.Message2
import conversation.model.MessageContent
import conversation.model.MessageStatus
import conversation.model.ResponseBody
import java.time.LocalDateTime
import java.util.UUID
import json.AnySerializer
import json.LocalDateTimeSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import lorlavex.app.ActionDispatcher
import lorlavex.app.AppStorage
import lorlavex.internal.ChatAction
import lorlavex.internal.ChatCommand
import lorlavex.internal.ClientRequestFactory
import lorlavex.internal.ConnectivityObserver
import lorlavex.internal.ConversationFetchResult
import lorlavex.internal.HostAppInfo
import lorlavex.internal.LorlaVexStorage
import lorlavex.internal.LorlaVexStore
import lorlavex.internal.Processor
import lorlavex.internal.UserAction
import messaging.screen.credentials
import metadata.MetadataStorage
import metadata.TicketFieldsBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import storage.KeyValueStore
import storage.StorageType
import zendesk.android.ZendeskCredentials
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage
import zendesk.core.ui.android.internal.local.LocaleProvider

class MessagingActivity : ComponentActivity() {

    /** The CREDENTIALS extra it was started with ("channelKey=..."), null before onCreate. */
    var credentials: String? = null
        private set

    /** One plain row (a TextView) for each message of the conversation, oldest first. */
    lateinit var rows: LinearLayout
        private set

    /** The plain field the message is typed in. */
    lateinit var field: EditText
        private set

    lateinit var sendButton: Button
        private set

    private val processors = mutableListOf<Processor>()
    private val kitStore = LorlaVexStore(processors, Dispatchers.Main)
    private lateinit var conversationStore: ConversationStore
    private lateinit var repository: ConversationRepository
    /** The id of the user's conversation once it is open. */
    var conversationId: String? = null
        private set

    /** The signed-in user. */
    internal var user: ResponseBody? = null
        private set

    /** The realtime client of the signed-in user, null before sign-in. */
    internal var realtime: DefaultSunCoFayeClient? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        credentials = intent.credentials
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        field = EditText(this)
        sendButton = Button(this).apply { text = "Send"; setOnClickListener { send() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ScrollView(this@MessagingActivity).apply { addView(rows) }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(field)
            addView(sendButton)
        })
        kitStore.listeners += { showMessages() }
        val zendeskCredentials = ZendeskCredentials.parse(credentials ?: "") ?: return
        lifecycleScope.launch(Dispatchers.IO) { start(zendeskCredentials) }
    }

    override fun onDestroy() {
        realtime?.disconnect()
        super.onDestroy()
    }

    /** Builds the kit for the channel of [zendeskCredentials], signs the user in and opens the conversation. */
    private suspend fun start(zendeskCredentials: ZendeskCredentials) {
        val baseUrl = createEndpoint(zendeskCredentials).endpoint + "/"
        // The channel's settings name the app and the integration the kit works for.
        val settings = withContext(Dispatchers.IO) {
            val url = JSONObject(String(android.util.Base64.decode(zendeskCredentials.channelKey, android.util.Base64.DEFAULT)))
                .getString("settings_url")
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                JSONObject(it.body!!.string()).getJSONObject("settings").getJSONObject("sunco")
            }
        }
        val appId = settings.getJSONObject("app").getString("_id")
        val lorlaVexSettings = LorlaVexSettings(appId, settings.getJSONObject("integration").getString("_id"))
        val io = Dispatchers.IO
        val keyValueStore = KeyValueStore.create("lorlavex-app", this, StorageType.Serialized(JsonConverter(json)))
        val storage = LorlaVexStorage(keyValueStore, io)
        val appStorage = AppStorage(keyValueStore, io)
        val proactiveStorage = ProactiveMessagingStorage(keyValueStore, io)
        val ticketFields = TicketFieldsBuilder(MetadataStorage(keyValueStore, json, io), json)
        val fileStore = FileStore(this, cacheDir)
        val config = LorlaVexConfig(LorlaVexConfig.AppSettings(appId))
        val requests = ClientRequestFactory(
            "1.0",
            HostAppInfo(packageName, "", null, "", Build.MANUFACTURER ?: "", Build.MODEL ?: "",
                deviceOperatingSystemVersion = Build.VERSION.RELEASE ?: "", deviceCarrierName = ""),
            LocaleProvider(this),
        )
        processors += ActionDispatcher(
            lorlaVexSettings, config, AppRestClient(ApiContext.create(baseUrl, appId, "", fileStore).api, appId),
            requests, appStorage, storage, proactiveStorage, ticketFields,
        )

        // The user kept from an earlier visit, or a new one.
        val kept = (result(ChatCommand.CheckForPersistedUser) as ChatAction.CheckForPersistedUserResult).user
        val signedIn = kept ?: ((result(ChatCommand.CreateUser()) as ChatAction.CreateUserResult).result
            as ConversationFetchResult.Found).data
        user = signedIn
        conversationStore = ConversationStore(signedIn)
        val realtimeSettings = signedIn.realtimeSettings
        val client = DefaultSunCoFayeClient(
            BayeuxClient(realtimeSettings?.baseUrl ?: "", ClientConfig(OkHttpClient())), kitStore, json, lifecycleScope,
            UserActionProcessor(conversationStore),
        )
        repository = ConversationRepository(
            conversationStore,
            LocalDataSource(storage, appStorage, Holder().apply { first = keyValueStore; second = io }, proactiveStorage),
            UserActionProcessorRemoteDataSource(lorlaVexSettings, config, client, ApiContext.create(baseUrl, appId, signedIn.id, fileStore), requests),
            Configuration(Configuration.AppSettings(false), Configuration.UserSettings(false)),
            ConnectivityObserver(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?, io),
        )
        processors += UserActionProcessor(conversationStore, repository, ticketFields)
        if (realtimeSettings?.enabled == true) {
            realtime = client
            client.connect()
        }

        // The user's conversation: the one it has, or a new one.
        val existing = signedIn.conversations.firstOrNull()?.id
        val opened = if (existing != null) {
            (result(UserAction.GetConversationRequest(existing)) as ChatAction.GetConversationResult).result
        } else {
            (result(UserAction.CreateConversation(null)) as ChatAction.CreateConversationResult).result
        }
        conversationId = ((opened as ConversationFetchResult.Found).data as Conversation).id
        withContext(Dispatchers.Main) { showMessages() }
    }

    private suspend fun result(command: ChatCommand): ChatAction =
        (kitStore.dispatch(command) as ConversationFetchResult.Found).data as ChatAction

    /** Sends the typed text; the kit refuses a blank one, which is then not sent. */
    private fun send() {
        val id = conversationId ?: return
        val signedIn = user ?: return
        val message = Message2(
            UUID.randomUUID().toString(), Author(userId = signedIn.id), MessageContent.TextContent(text = field.text.toString()),
            LocalDateTime.now(), status = MessageStatus.Pending(0),
        )
        field.setText("")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                repository.validateAndSendMessage(message, id)
            } catch (e: Exception) {
                return@launch
            }
            withContext(Dispatchers.Main) { showMessages() }
            kitStore.dispatch(UserAction.SendMessage(message, id))
        }
    }

    /** Counts the requests to show the messages; only the latest one's read is shown. */
    private var showRequests = 0

    private fun showMessages() {
        val id = conversationId ?: return
        val request = ++showRequests
        lifecycleScope.launch {
            val messages = withContext(Dispatchers.IO) { conversationStore.getConversation(id)?.messages.orEmpty() }
            // An earlier request's read can end after a later one's: it would show an older state.
            if (request != showRequests) return@launch
            rows.removeAllViews()
            messages.forEach { message ->
                val text = (message.content as? MessageContent.TextContent)?.text ?: return@forEach
                rows.addView(TextView(this@MessagingActivity).apply { this.text = text })
            }
        }
    }

    private companion object {
        val json = Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                contextual(Any::class, AnySerializer)
                contextual(LocalDateTime::class, LocalDateTimeSerializer)
            }
        }
    }
}
