/*
 * Starts an external payment app for an amount that arrives by broadcast. The receiver builds a
 * "pax" payment URI that carries a return URI from string resources, then launches it as a new
 * task. The app's answer comes back through onNewIntent, which hands the intent and this helper to
 * DispatchCallable. results and events hold that answer and its receipt text; nothing in this file
 * emits on them.
 */
package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import app.payment2.DispatchCallable
import app.payment2.ValueHolder
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.math.BigDecimal
import java.math.RoundingMode
import app.util5.DeviceLicenseUtils

class PaxCardsHelper (val application: Application) {
    val startingIntentReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.let { extras ->
                val amount = extras.getSerializable("amount") as? BigDecimal ?: return
                // Defaults to true, so receiptByEcr is "false" unless the sender sets
                // printTicketOnPOS to false.
                val printTicketOnPos = extras.getBoolean("printTicketOnPOS", true)
                val uri = Uri.Builder()
                    .scheme(application.getString(R.string.pax_cards_result_intent_data_scheme))
                    .authority(application.getString(R.string.pax_cards_result_intent_data_authority))
                    .build().toString()
                Uri.Builder()
                    .scheme("pax")
                    .authority("payment")
                    .appendQueryParameter("callerPackage", "com.teamsystem.cassaessential")
                    .appendQueryParameter("paymentType", "PAYMENT")
                    .appendQueryParameter("amount", amount.setScale(2, RoundingMode.HALF_DOWN).toString().replace(".",""))
                    .appendQueryParameter("callerTrxId", DeviceLicenseUtils.newUuid())
                    .appendQueryParameter("confirmOperation", false.toString())
                    .appendQueryParameter("uri", uri)
                    .appendQueryParameter("additionalField47data", "DF81050431323334")
                    .appendQueryParameter("receiptByEcr", (!printTicketOnPos).toString())
                    .build().let {
                        val intent = Intent(Intent.ACTION_VIEW, it)
                        // NEW_TASK is required to start an activity from the Application context,
                        // and CLEAR_TASK starts it in a fresh task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        application.startActivity(intent)
                    }
            }
        }
    }

    val results = BehaviorSubject.create<ValueHolder<AlroVioResult>>()

    /** The receipts that the terminal hands over with its answers, as text. */
    val events: Subject<String> = PublishSubject.create()

    /** A terminal receipt as the bill keeps it: the terminal's answer already carries it as text. */
    fun formatReceipt(receipt: String): String = receipt

    /** Reads the payment app's answer when it comes back to the app as a new intent. */
    fun onNewIntent(intent: Intent) {
        DispatchCallable(0, intent, this).call()
    }
}
