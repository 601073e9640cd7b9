/*
 * Encodes a HelkLog with Helk.json, then parses it back into a JSON tree to check that the
 * device's id arrives under the key id.
 */
package device.sastoken

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

/** The event log's body, as SendRequestCoroutine encodes it. */
class HelkLogTest {
    @Test
    fun deviceIdIsSentAsId() {
        val log = HelkLog("crash", "boom", "Cassa", HelkDevice("dev-1", "14", "Pixel"), null, null, null)
        val body = Helk.json.parseToJsonElement(Helk.json.encodeToString(HelkLog.serializer(), log))
        assertEquals("dev-1", body.jsonObject["device"]!!.jsonObject["id"]?.jsonPrimitive?.content)
    }
}
