package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.PublishSubject

class ReceiptViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    val storageHandle: StorageHandle
) : DisposableViewModel() {

    /**
     * The element type is Any, so observers must check each event's type themselves.
     */
    val events: PublishSubject<Any> = PublishSubject.create()
}
