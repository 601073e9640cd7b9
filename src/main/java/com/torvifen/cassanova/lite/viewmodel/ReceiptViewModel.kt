package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable
import com.torvifen.cassanova.bl.bill.entity.Bill
import io.reactivex.rxjava3.core.Observable
import app.payment2.BillModel
import java.util.Optional
import app.printing2.ReceiptPrinting
import app.creditnote.mapper.CreditNoteService
import app.creditnote.sqlite.CreditNoteSearch
import app.db.migration.DatabaseManager
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteFilterImpl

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

    /** The receipt's lines and total, as the detail shows them. */
    fun loadReceipt(bill: Bill): BillModel = BillModel(application, currencyManager, bill)

    /**
     * A credit note can be issued on a receipt that has lines to refund and that no stored credit
     * note refers to yet: a credit note records the receipt's number and Z number (read on the io
     * thread).
     */
    fun canSend(bill: Bill): Boolean {
        val receipt = bill.receipt ?: return false
        if (bill.items.orEmpty().none { it.subtotal != true }) return false
        val database = DatabaseManager.getInstance().acquire()
        try {
            val creditNotes = CreditNoteService(CreditNoteSearch(database), null)
                .findCreditNotes(null, CreditNoteFilterImpl().setReceiptNumber(arrayOf(receipt.number))).records
            return creditNotes.none { it.receiptZNumber == receipt.zNumber }
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * The receipt handed on to its credit note (empty when it can no longer get one), checked
     * again when the request is handled so a receipt is not credited twice.
     */
    fun send(request: Any): Observable<Optional<Bill>> {
        val bill = request as Bill
        return Observable.fromCallable { if (canSend(bill)) Optional.of(bill) else Optional.empty() }
    }

    /**
     * Prints the receipt's reference (date, Z number and number) on the printer that issued it.
     */
    fun print(bill: Bill): Observable<Unit> = Observable.fromCallable {
        ReceiptPrinting.printDocumentInfo(application, bill, bill.receipt.idPrinter)
    }
}
