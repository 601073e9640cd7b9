/*
 * Checks that the endpoint taken from a channel key decides where the SDK's analytics calls go. A
 * key is made as base64 JSON whose settings_url points at a local MockWebServer. The network graph
 * is then assembled by hand up to the analytics service, and one event is sent. The request the
 * server records shows the path, the locale's language in header and body, and the client headers.
 * A second test feeds keys that cannot be read and expects each to be refused.
 */
package app.settings

import android.app.Application
import analytics.di.AnalyticsServiceProvider
import analytics.di.JsonProvider
import analytics.di.KotlinSerializationProvider
import analytics.di.RetrofitProvider
import analytics.dto.AnalyticsEventDto
import analytics.dto.AnalyticsEventsDto
import analytics.dto.EventContextDto
import analytics.dto.ValueDto
import app.credentials.CredentialsError
import di.provider.ValueProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zendesk.analyticskit.android.internal.data.AnalyticsService
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule
import zendesk.android.ZendeskCredentials
import zendesk.android.internal.network.HeaderFactory
import zendesk.android.internal.network.NetworkData
import zendesk.android.internal.network.NetworkModule
import zendesk.core.ui.android.internal.local.LocaleProvider

/** The channel key names the server: its settings URL decides where the SDK's network graph sends calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "de-rDE")
class ChannelKeyEndpointTest {
    private val server = MockWebServer()

    /**
     * Started before each test so that server.url gives the port that goes into the key.
     */
    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a channel key as base64 of UTF-8 JSON text, so each test can choose its fields.
     */
    private fun key(json: String) = ZendeskCredentials(json.encodeUtf8().base64())

    @Test
    fun aChannelKeyForThisMachineRoutesTheGraphHere() {
        val settingsUrl = server.url("/mobile/settings?x=1").toString()
        // An extra field beside settings_url doesn't stop the key from being accepted.
        val componentData = createEndpoint(key("""{"settings_url":"$settingsUrl","other":1}"""))
        // Only scheme and authority of the settings URL are kept.
        assertEquals(server.url("/").toString().removeSuffix("/"), componentData.endpoint)

        // The graph is built by hand in dependency order: JSON feeds the converter, headers and a
        // cache directory feed the client, and all of them feed Retrofit.
        val module = NetworkModule()
        val json = JsonProvider(module)
        val converter = KotlinSerializationProvider(module, json)
        val context = RuntimeEnvironment.getApplication()
        val headers = HeaderFactory(LocaleProvider(context), NetworkData(componentData))
        val client = ValueProvider<OkHttpClient> { module.okHttpClient(headers, module.cacheDir(context)) }
        // Retrofit reads its base URL from componentData, so the endpoint found above is where the
        // call goes.
        val retrofit = RetrofitProvider(module, { componentData }, client, converter)
        val service = AnalyticsServiceProvider(AnalyticsKitNetworkModule(), retrofit).get() as AnalyticsService

        server.enqueue(MockResponse())
        val value = ValueDto("14", "messaging", "chat", "phone", "user", "sdk")
        runBlocking {
            service.sendAnalyticsEvents(
                "c1",
                AnalyticsEventsDto(listOf(AnalyticsEventDto("b", "u", "1", "android", "t", "de-DE", EventContextDto("tap", "button", "list", value)))),
            )
        }
        val request = server.takeRequest()
        assertEquals("/evravel/dl?client=c1", request.path)
        // The de-rDE qualifier in Config sets the locale that reaches this header and the
        // accept_language field of the body.
        assertEquals("de-DE", request.getHeader("Accept-Language"))
        assertEquals("mobile/android/sdk/messaging", request.getHeader("X-Zendesk-Client"))
        assertEquals("3.12.0", request.getHeader("X-Zendesk-Client-Version"))
        assertEquals("Zendesk-SDK/3.12.0 Android/${componentData.osVersion} Variant/Zendesk", request.getHeader("User-Agent"))
        assertTrue(request.body.readUtf8().contains("\"accept_language\":\"de-DE\""))
    }

    @Test
    fun aKeyThatIsNotBase64JsonIsRefused() {
        // Text that is not base64, JSON without settings_url, and base64 text that is not JSON.
        val refused = listOf(ZendeskCredentials("%%%"), key("""{"other":1}"""), key("not json"))
        refused.forEach {
            try {
                createEndpoint(it)
                // Reaching here means the key was accepted; only CredentialsError.Invalid counts
                // as a refusal, so any other exception fails the test too.
                throw AssertionError("accepted ${it.channelKey}")
            } catch (e: CredentialsError.Invalid) {
                // expected
            }
        }
    }
}
