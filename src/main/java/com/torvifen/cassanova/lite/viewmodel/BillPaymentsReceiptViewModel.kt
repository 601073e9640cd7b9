package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.BillPaymentsReceiptModel
import javax.inject.Inject
import subjects.StateHolder

class BillPaymentsReceiptViewModel @Inject constructor(
    application: Application,
) : BaseViewModel(application) {

    /**
     * withDefault means readers get a model with both fields null until something new is emitted.
     */
    val receiptSubject = StateHolder.withDefault(
        BillPaymentsReceiptModel(
            model = null,
            previousIntentRequest = null,
        )
    )
}
