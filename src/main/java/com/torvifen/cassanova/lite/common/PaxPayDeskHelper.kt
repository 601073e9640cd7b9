/*
 * Turns an amount broadcast into a "paydesk" payment URI intent and publishes it on intents for a
 * subscriber to start. The caller then passes the activity result through parseResult, which reads
 * it with AppToAppResultCallable, and through onResult, which pushes it to results.
 */
package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.procedure.PaxPayDeskStep
import app.payment2.AppToAppResultCallable
import app.payment2.ValueHolder
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.math.BigDecimal
import java.math.RoundingMode

class PaxPayDeskHelper (val application: Application) {
    class StringPair (val first: String, val second: String)

    companion object {
    }

    val intents = PublishSubject.create<Intent>()

    val startingIntentReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            val amount = (intent?.extras?.getSerializable("amount") as? BigDecimal)
            // Without a BigDecimal amount, no intent is published.
            amount ?: return
            // Converted to cents with the fraction cut, not rounded: 12.349 × 100 = 1234.9, which
            // is sent as "1234". toPlainString keeps exponent notation out of the query.
            val amountStr = amount
                .multiply(BigDecimal(100))
                .setScale(0, RoundingMode.DOWN)
                .toPlainString()
            Uri.Builder()
                .scheme("paydesk")
                .authority("payment")
                .appendQueryParameter("APP_TO_APP_AMOUNT", amountStr)
                .appendQueryParameter("APP_TO_APP_CURRENCY", "EUR")
                .build().let {
                    this@PaxPayDeskHelper.intents.onNext(Intent(Intent.ACTION_VIEW, it))
                }
        }
    }

    /**
     * A BehaviorSubject, so a subscriber that arrives late still receives the last result.
     */
    val results = BehaviorSubject.create<ValueHolder<PaxPayDeskStep.TransactionResult>>()

    /** The receipts that the terminal hands over with its answers, as text. */
    val events: Subject<String> = PublishSubject.create()

    /** A terminal receipt as the bill keeps it: the terminal's answer already carries it as text. */
    fun formatReceipt(receipt: String): String = receipt

    fun parseResult(resultCode: Int, data: Intent?): PaxPayDeskStep.TransactionResult =
        AppToAppResultCallable(resultCode, this, data).call()

    fun onResult(result: PaxPayDeskStep.TransactionResult) {
        results.onNext(ValueHolder(result))
    }
}
