package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable
import com.torvifen.cassanova.bl.bill.entity.Bill

class ReceiptViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    val storageHandle: StorageHandle
) : DisposableViewModel() {

    /**
     * The element type is Any, so observers must check each event's type themselves.
     */
    val events: PublishSubject<Any> = PublishSubject.create()

    /**
     * Deletes the receipt's bill (StorageHandle keeps it, marked not live).
     */
    fun delete(bill: Bill): Completable = Completable.fromAction { storageHandle.deleteBill(bill) }
}
