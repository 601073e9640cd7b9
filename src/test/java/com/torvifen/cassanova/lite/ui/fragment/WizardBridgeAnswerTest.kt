package com.torvifen.cassanova.lite.ui.fragment

import android.app.Application
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wizard web page's bridge answers with a typed JSON object (JSBridgeResponseSerializer):
 * data the page sends that can't be read comes back as an "Error" with its code and message; the
 * page's printer is read by its "type" (WizardPrinterDeserializer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WizardBridgeAnswerTest {

    @Test
    fun unreadablePageDataIsAnsweredWithATypedError() {
        val bridge = WizardFragment().JsBridge()

        val answer = JsonParser.parseString(bridge.finalizeWizard("token", "7", "not-a-number", "3", "null")).asJsonObject

        assertEquals("Error", answer.get("type").asString)
        assertEquals("UNKNOWN_ERROR", answer.get("errorCode").asString)
        assertEquals("For input string: \"not-a-number\"", answer.get("message").asString)

        val printerAnswer = JsonParser.parseString(
            bridge.finalizeWizard("token", "7", "11", "3", """{"type":"Laser","model":"ESC_POS_USB"}""")).asJsonObject
        assertEquals("Error", printerAnswer.get("type").asString)
        assertEquals("Unknown WizardPrinter type: Laser", printerAnswer.get("message").asString)
    }
}
