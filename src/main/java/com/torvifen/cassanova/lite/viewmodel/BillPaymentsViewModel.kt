package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import app.billing.PaymentsUiState
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BillPaymentsViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    /**
     * Unlike BehaviorSubject.createDefault, no initial PaymentsUiState is given here.
     */
    val paymentsSubject = BehaviorSubject.create<PaymentsUiState>()
}
