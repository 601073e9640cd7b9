/*
 * Each test sends PostepaySmartPosHelper.onNewIntent a view intent that the answer helper builds,
 * then reads what the helper published in stateHolder. The approved case writes a temporary JSON
 * file and passes its file uri, and the receipt text must come back unchanged. The other case
 * checks two inputs on one helper: an intent with a foreign scheme publishes nothing, and a
 * declined answer with no file publishes a refusal with no receipt.
 */
package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.teamsystem.cassaessential.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The Postepay payment app's answer as MainActivity hands it to PostepaySmartPosHelper.onNewIntent
 * (ActionTask kind 3): only an intent for the callback uri counts, "result" tells approval, and
 * the card receipt is read from the file that "extendedUri" names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostepayResultTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun answer(scheme: String, result: String, receiptFile: File?): Intent {
        val data = Uri.Builder().scheme(scheme)
            .authority(app.getString(R.string.postepay_result_intent_data_authority))
            .appendQueryParameter("result", result).build()
        return Intent(Intent.ACTION_VIEW, data).apply {
            if (receiptFile != null) putExtra("extendedUri", Uri.fromFile(receiptFile))
        }
    }

    @Test
    fun approvedPaymentIsPublishedWithTheTerminalReceipt() {
        val file = File.createTempFile("postepay", ".json")
        // In this raw string \n stays a backslash and an n, and JSON parsing turns it into the
        // real line break that the assertion below expects.
        file.writeText("""{"receipt":"CARTA **** 1234\nIMPORTO EUR 12,50"}""")
        val helper = PostepaySmartPosHelper(app)

        helper.onNewIntent(answer(app.getString(R.string.postepay_result_intent_data_scheme), "APPROVED", file))

        // Both !! fail the test if the helper published nothing.
        val result = helper.stateHolder.value!!.value!!
        assertTrue(result.result)
        assertEquals("CARTA **** 1234\nIMPORTO EUR 12,50", result.cardTransactionReceipt)
    }

    @Test
    fun declinedPaymentIsRefusedAndForeignIntentsAreIgnored() {
        val helper = PostepaySmartPosHelper(app)

        // The "https" scheme differs from the callback scheme, so the helper must leave
        // stateHolder untouched.
        helper.onNewIntent(answer("https", "APPROVED", null))
        assertNull(helper.stateHolder.value)

        helper.onNewIntent(answer(app.getString(R.string.postepay_result_intent_data_scheme), "DECLINED", null))
        val result = helper.stateHolder.value!!.value!!
        assertFalse(result.result)
        assertNull(result.cardTransactionReceipt)
    }
}
