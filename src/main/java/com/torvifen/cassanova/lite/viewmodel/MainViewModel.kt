package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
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
 * that the main screen hands requests to and results from.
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
}
