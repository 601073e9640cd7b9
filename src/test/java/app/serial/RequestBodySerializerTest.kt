/*
 * Round-trips request bodies through the sealed base's serializer with the default Json. It checks
 * the written type field and one body field, and that decoding gives back an equal object.
 */
package app.serial

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestBodySerializerTest {

    /**
     * Encoding through the base serializer, not the concrete one, is what makes Json add the type
     * field.
     */
    private val serializer = SealedSerialBase.Companion.serializer()

    @Test
    fun requestBodiesTravelWithTheirTypeAndComeBackWhole() {
        val body: SealedSerialBase = NFCRequestBody(correlationID = "r1", value = "04A2")

        val text = Json.encodeToString(serializer, body)

        val json = Json.parseToJsonElement(text).jsonObject
        // The type is the body's serial name, which need not match its Kotlin package.
        assertEquals("com.torvifen.kmp.customerdisplay.entity.network.NFCRequestBody", json.getValue("type").jsonPrimitive.content)
        assertEquals("04A2", json.getValue("value").jsonPrimitive.content)
        assertEquals(body, Json.decodeFromString(serializer, text))
        // A body without a serial name of its own goes under its class name, with its defaults.
        assertEquals(RegisterRequestBody("123456"), Json.decodeFromString(serializer, """{"type":"app.serial.RegisterRequestBody","pairingCode":"123456"}"""))
    }
}
