/*
 * Holds one BehaviorSubject of BillPaymentsReceiptModel, seeded so that any subscriber gets a
 * value at once.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.BillPaymentsReceiptModel
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BillPaymentsReceiptViewModel @Inject constructor(
    application: Application,
) : BaseViewModel(application) {

    /**
     * Because of createDefault, a subscriber arriving before any onNext receives this model with
     * no lottery code and no tax code.
     */
    val receiptSubject = BehaviorSubject.createDefault(
        BillPaymentsReceiptModel(
            lotteryCode = null,
            taxCode = null,
        )
    )
}
