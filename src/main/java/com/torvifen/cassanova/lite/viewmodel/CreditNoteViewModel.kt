package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import app.billing.ReceiptProcessCallable
import com.torvifen.cassanova.bl.bill.entity.Bill
import app.payment2.BillModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * storageHandle is a plain constructor parameter, not a property, so it cannot be reached after
 * construction.
 */
class CreditNoteViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    storageHandle: StorageHandle
) : DisposableViewModel() {

    init {
        // The subject is created but not kept.
        BehaviorSubject.create<BillModel>()
    }

    /** The credit note's lines and total, as its detail shows them. */
    fun processReceipt(bill: Bill): BillModel = ReceiptProcessCallable(0, this, bill).call() as BillModel
}
