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
import app.payment2.BillModel
import app.printing2.ReceiptPrinter
import app.printing2.ReceiptPrinting
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterSettingImpl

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

    /** The invoice's lines and total, as the detail shows them. */
    fun loadInvoice(bill: Bill): BillModel = BillModel(getApplication(), currencyManager, bill)

    /** The user's requests to print the invoice again (the detail's print button). */
    val userPrintInvoicePreferences: PublishSubject<Any> = PublishSubject.create()

    /**
     * Prints the invoice again, with its own number and numbering, on the invoice printer and with
     * the invoice document settings.
     */
    fun applyPreferences(bill: Bill, request: Any) {
        val invoice: Invoice = bill.invoice ?: return
        val holder = ReceiptPrinting.prepareInvoicePrint(getApplication(), bill)
        ReceiptPrinting.printInvoice(bill, invoice.number, invoice.documentNumbering, holder.first as ReceiptPrinter, holder.second as PrinterSettingImpl)
    }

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
