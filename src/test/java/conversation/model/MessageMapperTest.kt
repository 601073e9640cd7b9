/*
 * Decodes backend action JSON into ActionDto and runs it through MessageMapper.toMessage. It
 * checks which MessageAction each handlerType yields and which values fill absent keys.
 */
package conversation.model

import app.form.field.ActionDto
import image.ImageSize
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class MessageMapperTest {

    private val json = Json { ignoreUnknownKeys = true }

    private fun map(body: String) = MessageMapper.toMessage(json.decodeFromString(ActionDto.serializer(), body))

    @Test
    fun backendActionsBecomeMessageActions() {
        // orbTenantId and expires fill the third and fourth slots. A missing amount becomes 0 and
        // missing metadata becomes an empty map.
        val buy = map("""{"identifier":"a1","handlerType":"buy","orbTenantId":"Pay","expires":"https://pay","currency":"EUR","state":"paid"}""")
        assertEquals(MessageAction.BuyAction("a1", emptyMap(), "Pay", "https://pay", 0L, "EUR", MessageActionBuyState.PAID), buy)
        // Only lowercase "paid" maps to PAID; "PAID" falls back to OFFERED, while amount 250
        // becomes 250L.
        val offered = map("""{"identifier":"a1","handlerType":"buy","amount":250,"state":"PAID"}""") as MessageAction.BuyAction
        assertEquals(MessageActionBuyState.OFFERED, offered.state)
        assertEquals(250L, offered.amount)

        val location = map("""{"identifier":"a2","handlerType":"locationRequest","orbTenantId":"Share location"}""")
        // For a location request, orbTenantId fills the third slot.
        assertEquals(MessageAction.LocationRequestAction("a2", emptyMap(), "Share location"), location)

        // A handlerType with no mapping yields null.
        assertNull(map("""{"identifier":"a3","handlerType":"carousel"}"""))
    }

    @Test
    fun webViewSizeIsReadCaseInsensitivelyAndDefaultsToFull() {
        // "tall" becomes TALL, url becomes the fallback, and isDefault sets openOnReceive.
        val tall = map("""{"identifier":"w","handlerType":"webview","url":"https://form","size":"tall","isDefault":true}""") as MessageAction.WebViewAction
        assertEquals(ImageSize.TALL, tall.size)
        assertEquals("https://form", tall.fallback)
        assertEquals(true, tall.openOnReceive)
        assertEquals(ImageSize.FULL, (map("""{"identifier":"w","handlerType":"webview"}""") as MessageAction.WebViewAction).size)
        // A size that matches no value throws instead of falling back to FULL.
        assertThrows(IllegalArgumentException::class.java) {
            map("""{"identifier":"w","handlerType":"webview","size":"huge"}""")
        }
    }
}
