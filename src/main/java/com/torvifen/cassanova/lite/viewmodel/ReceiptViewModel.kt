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
     * A credit note can be issued on a receipt (not on a credit note) that has lines to refund. The
     * store ties no credit note to the receipt it was made from (a non-fiscal printer numbers every
     * receipt 0), so a receipt's other credit notes are not looked up.
     */
    fun canSend(bill: Bill): Boolean =
        bill.receipt != null && bill.creditNote == null && bill.items.orEmpty().any { it.subtotal != true }

    /**
     * The receipt handed on to its credit note (empty when it cannot get one), checked again when
     * the request is handled.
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
