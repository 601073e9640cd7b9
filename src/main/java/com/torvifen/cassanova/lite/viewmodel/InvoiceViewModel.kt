package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.invoice.entity.Invoice
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable

/**
 * The invoice detail screen's model, shared by the invoice navigation graph.
 */
class InvoiceViewModel @Inject constructor(
    application: Application,
    val currencyManager: CurrencyManager,
    val storageHandle: StorageHandle,
) : BaseViewModel(application) {

    /** Each emission asks the invoice screens to reload. */
    val refreshSubject: PublishSubject<Any> = PublishSubject.create()

    /** The bill's invoice, as stored with it. */
    fun loadInvoice(bill: Bill): Invoice? = bill.invoice

    /** An issued invoice can be sent when its recipient has an address to send it to. */
    fun canSendInvoice(bill: Bill): Boolean {
        if (bill.invoice == null) return false
        val organization = bill.organization
        val customer = bill.customer
        return !organization?.email.isNullOrEmpty() || !organization?.pec.isNullOrEmpty() || !customer?.email.isNullOrEmpty()
    }

    /**
     * Deletes the invoice's bill (StorageHandle keeps it, marked not live).
     */
    fun delete(bill: Bill): Completable = Completable.fromAction { storageHandle.deleteBill(bill) }
}
