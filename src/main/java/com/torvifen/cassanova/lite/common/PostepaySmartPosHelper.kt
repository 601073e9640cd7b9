package com.torvifen.cassanova.lite.common

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioResultImpl
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.math.BigDecimal
import java.math.RoundingMode
import app.payment2.ValueHolder
import app.billing.ActionTask
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.util5.DeviceLicenseUtils

class PostepaySmartPosHelper (val application: Application) {

    val stateHolder = BehaviorSubject.create<ValueHolder<AlroVioResult>>()

    /** The receipts that the terminal hands over with its answers, as text. */
    val events: Subject<String> = PublishSubject.create()

    /** A terminal receipt as the bill keeps it: the terminal's answer already carries it as text. */
    fun formatReceipt(receipt: String): String = receipt

    val startingIntentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.apply {

                // Without a BigDecimal "amount" extra the broadcast is ignored and no payment
                // activity is started.
                val amount = getSerializable("amount") as? BigDecimal ?: return
                val printTicketOnPOS = getBoolean("printTicketOnPOS", true)

                val uri = Uri.Builder()
                    .scheme(application.getString(R.string.postepay_result_intent_data_scheme))
                    .authority(application.getString(R.string.postepay_result_intent_data_authority))
                    .build()
                    .toString()

                val uriBuilder = Uri.Builder()
                    .scheme("smartpos")
                    .authority("payment")
                    .appendQueryParameter("callerPackage", "com.example.register")
                    .appendQueryParameter("paymentType", "PURCHASE")
                    // amount in cents, without the decimal separator
                    .appendQueryParameter("amount", amount.setScale(2, RoundingMode.HALF_DOWN).toString().replace(".",""))
                    .appendQueryParameter("callerTrxId", DeviceLicenseUtils.newUuid())
                    .appendQueryParameter("uri", uri)
                    .appendQueryParameter("receiptPrintMode", if (printTicketOnPOS) "DEFAULT" else "ONLY_ECR")
                    .appendQueryParameter("skipResult", if (printTicketOnPOS) "false" else "true")



                Intent(Intent.ACTION_VIEW, uriBuilder.build())
                    .apply {
                        // The flags are distinct bits, so + equals a bitwise or. NEW_TASK is
                        // required to start an activity from the Application context, and
                        // CLEAR_TASK only takes effect with it.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also {
                        application.startActivity(it)
                    }
            }
        }
    }

    /**
     * Reads the payment app's answer when it calls back the uri given in the request: only an
     * intent for that uri counts, its "result" parameter tells whether the payment was approved,
     * and the card receipt comes from the file its "extendedUri" extra names (ActionTask kind 3).
     */
    fun onNewIntent(intent: Intent) {
        ActionTask(3, intent, this).call()
    }

    companion object
}
