/*
 * Builds a ClientDto with ClientRequestFactory from fixed host-app data and the Robolectric
 * locale, then checks the fields taken from each source. The DTO is round-tripped through
 * kotlinx.serialization's default Json. A second test feeds hand-written JSON with one key left
 * out.
 */
package lorlavex.internal

import androidx.test.core.app.ApplicationProvider
import app.form.field.ClientDto
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zendesk.core.ui.android.internal.local.LocaleProvider

/** The client payload sent to the messaging backend: built from the host app, and its JSON rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "fr-rCA")
class ClientRequestPayloadTest {
    private val hostApp = HostAppInfo(
        appPackage = "com.shop.pos",
        appInstallerPackage = "store",
        appName = null,
        appVersion = "4.2",
        deviceManufacturer = "Acme",
        deviceModel = "T1",
        deviceOperatingSystemVersion = "14",
        deviceCarrierName = "none",
    )

    @Test
    fun buildsClientPayloadThatSurvivesJsonRoundTrip() {
        // The locale comes from the context, which the fr-rCA qualifier sets, so deviceLocale
        // reads fr-CA.
        val factory = ClientRequestFactory("1.0.0", hostApp, LocaleProvider(ApplicationProvider.getApplicationContext()))
        // The arguments are the integration id, the client id and the push token, in that order,
        // as the assertions show. A null token stays null in the DTO.
        val dto = factory.buildRequest("integration-1", "client-1", null)

        assertEquals("client-1", dto.id)
        assertEquals("integration-1", dto.integrationId)
        assertNull(dto.pushNotificationToken)
        assertEquals("4.2", dto.appVersion)
        // The device name joins manufacturer and model with a space: Acme and T1 give Acme T1.
        assertEquals("Acme T1", dto.info!!.deviceName)
        assertEquals("fr-CA", dto.info!!.deviceLocale)
        assertEquals("com.shop.pos", dto.info!!.mobileSdkAppId)

        val json = Json.encodeToString(ClientDto.serializer(), dto)
        // platform is written although it is the default value.
        assertEquals("android", Json.parseToJsonElement(json).jsonObject["platform"]!!.jsonPrimitive.content)
        // Decoding must give back a DTO equal to the one built, so no field may be lost in
        // encoding.
        assertEquals(dto, Json.decodeFromString(ClientDto.serializer(), json))
    }

    @Test
    fun decodingFailsWhenARequiredKeyIsMissing() {
        // pushNotificationToken has no default: null must be sent, absence is refused.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(
                ClientDto.serializer(),
                """{"id":"c","platform":"android","integrationId":"i","appVersion":"1"}""",
            )
        }
        // This JSON carries a null token but leaves out platform, and it is refused as well.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(
                ClientDto.serializer(),
                """{"id":"c","integrationId":"i","pushNotificationToken":null,"appVersion":"1"}""",
            )
        }
    }
}
