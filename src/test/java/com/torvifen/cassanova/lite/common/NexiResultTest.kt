/*
 * Checks NexiHelper without an activity. parseResult turns a result code and an optional intent
 * with a PAYMENT extra into a result whose flag is true, among the cases tried, only for RESULT_OK
 * with a COMPLETED payment. onResult publishes that same object, checked by identity, through the
 * helper's results holder.
 */
package com.torvifen.cassanova.lite.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import co.belvino.os.model.Payment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import status.PaymentState

/**
 * The card terminal's answer as MainActivity hands it to NexiHelper (request 6454): parseResult
 * reads the payment app's result, onResult publishes it to the payment step that waits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NexiResultTest {

    private fun resultIntent(state: PaymentState?) = Intent().putExtra("PAYMENT", Payment().apply {
        amount = 1250
        currency = "EUR"
        status = state
    })

    @Test
    fun completedPaymentIsApprovedAndPublished() {
        // A bare Application is enough, since the helper is only constructed and handed a parsed
        // result.
        val helper = NexiHelper(Application())
        val result = NexiHelper.parseResult(resultIntent(PaymentState.COMPLETED), Activity.RESULT_OK)
        assertEquals(true, result.result)

        helper.onResult(result)
        assertTrue(helper.results.value!!.value === result)
    }

    @Test
    fun canceledMissingOrUnfinishedPaymentIsRefused() {
        // Each case changes one thing from the approved one: the result code, a null intent, an
        // intent without the PAYMENT extra, or a payment without a status.
        assertFalse(NexiHelper.parseResult(resultIntent(PaymentState.COMPLETED), Activity.RESULT_CANCELED).result)
        assertFalse(NexiHelper.parseResult(null, Activity.RESULT_OK).result)
        assertFalse(NexiHelper.parseResult(Intent(), Activity.RESULT_OK).result)
        assertFalse(NexiHelper.parseResult(resultIntent(null), Activity.RESULT_OK).result)
    }
}
