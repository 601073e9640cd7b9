package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.belvino.os.model.Payment
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import app.payment2.PaymentActivityResultParser
import app.payment2.ValueHolder
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.math.BigDecimal
import java.util.Currency
import java.util.UUID

/**
 * Turns a broadcast carrying amount and currency into a Belvino collect-payment intent. The intent
 * is published on intents, not started here.
 */
class NexiHelper(private val application: Application) {
    val intents = PublishSubject.create<Intent>()

    val startingIntentReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without extras publishes nothing.
            intent?.extras?.let { extras ->
                val amount = extras.getSerializable("amount") as? BigDecimal
                val currency = extras.getSerializable("currency") as? Currency

                val payment = Payment().apply {
                    // A fresh random id for every broadcast.
                    referenceId = UUID.randomUUID().toString()
                    // The amount is sent in hundredths, so 12.34 becomes 1234. toLong drops any
                    // leftover fraction, so 12.345 becomes 1234. A missing amount leaves it unset.
                    if(amount  != null && amount != BigDecimal(0)){
                        this.amount = (amount *  BigDecimal(100)).toLong()
                    }
                    // ISO 4217 code, e.g. "EUR".
                    currency?.let { this.currency = it.currencyCode}
                }

                val intent = Intent("belvino.intent.action.COLLECT_PAYMENT").apply {
                    putExtra("PAYMENT", payment)
                }
                intents.onNext(intent)
            }
        }
    }

    val results = BehaviorSubject.create<ValueHolder<AlroVioResult>>()

    /** The receipts that the terminal hands over with its answers, as text. */
    val events: Subject<String> = PublishSubject.create()

    /** A terminal receipt as the bill keeps it: the terminal's answer already carries it as text. */
    fun formatReceipt(receipt: String): String = receipt

    fun onResult(result: AlroVioResult) {
        result.cardTransactionReceipt?.let { events.onNext(it) }
        results.onNext(ValueHolder(result))
    }

    companion object {
        @JvmStatic
        fun parseResult(data: Intent?, resultCode: Int): AlroVioResult =
            PaymentActivityResultParser(data, resultCode).call() as AlroVioResult
    }
}
