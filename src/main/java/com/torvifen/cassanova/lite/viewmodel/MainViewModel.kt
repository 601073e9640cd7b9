package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.payment.procedure.AlroVioPaymentStep
import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.common.NexiHelper
import com.torvifen.cassanova.lite.common.PaxCardsHelper
import com.torvifen.cassanova.lite.common.PaxPayDeskHelper
import com.torvifen.cassanova.lite.common.PostepaySmartPosHelper
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The main screen's model: the application, for scheduling work, and one helper per payment app
 * that the main screen hands requests to and results from. Each helper answers the payment
 * procedure's local broadcast for its device model while the model lives.
 */
class MainViewModel @Inject constructor(
    val app: Application
) : DisposableViewModel() {
    val paxPayDeskHelper = PaxPayDeskHelper(app)
    val nexiHelper = NexiHelper(app)
    val paxCardsHelper = PaxCardsHelper(app)
    val postepaySmartPosHelper = PostepaySmartPosHelper(app)

    /** An amount confirmed on the keypad dialog: the dialog's tag, the id it was opened for, the amount. */
    class AmountEvent(val tag: String, val value: String?, val amount: BigDecimal)

    /** The keypad dialog's confirmed amounts, for the screen that opened it. */
    val amountEvents: PublishSubject<AmountEvent> = PublishSubject.create()

    private val receivers = mapOf(
        "pax-pay-desk.ACTION_PAYMENT_REQUEST" to paxPayDeskHelper.startingIntentReceiver,
        AlroVioPaymentStep.actionFor("NEXI") to nexiHelper.startingIntentReceiver,
        AlroVioPaymentStep.actionFor("PAX") to paxCardsHelper.startingIntentReceiver,
        AlroVioPaymentStep.actionFor("POSTEPAY_SMART_POS") to postepaySmartPosHelper.startingIntentReceiver
    )

    init {
        receivers.forEach { (action, receiver) ->
            LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter(action))
        }
    }

    override fun onCleared() {
        receivers.values.forEach { LocalBroadcastManager.getInstance(app).unregisterReceiver(it) }
        super.onCleared()
    }
}
