package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.compose.animation.b_2
import androidx.lifecycle.AndroidViewModel
import app.billing.BillPaymentsInvoiceModel
import app.billing.InvoiceCreationTask
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import com.torvifen.cassanova.lite.common.EInvoiceHelper
import javax.inject.Inject
import timber.log.Timber
import app.document.DocumentType
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.organization.entity.Organization
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.billing.InvoiceBillTask
import com.torvifen.cassanova.bl.bill.entity.Bill

class BillPaymentsInvoiceViewModel @Inject constructor(
    val eInvoiceHelper: EInvoiceHelper,
    val documentNumberingManager: DocumentNumberingManager,
    application: Application,
) : AndroidViewModel(application) {

    val resultSubject = BehaviorSubject.create<BillPaymentsInvoiceModel>()

    init {
        // Runs on io2 with a subscribe that only logs errors, so only its side effects matter; the returned
        // subscription is not kept.
        documentNumberingManager
            .observeNextNumber(DocumentType.INVOICE, getApplication())
            .subscribeOn(FlowSchedulers.io2())
            .subscribe({}, { error -> Timber.e(error) })

        // The numberings the printer accepts fill the screen's drop-down (documentNumberingCache).
        documentNumberingManager
            .getNumbering(DocumentType.INVOICE, getApplication())
            .subscribeOn(FlowSchedulers.io2())
            .subscribe({}, { error -> Timber.e(error) })

        // Seeds the state before any reader subscribes: no customer, Empty numbering, a number
        // computed with a null argument, and the placeholder description "__".
        resultSubject.onNext(
            BillPaymentsInvoiceModel(
                customer = null,
                organization = null,
                number = DocumentNumberingManager.nextDocumentNumber(DocumentType.INVOICE, null),
                hintNumber = 0L,
                documentNumberingModel = DocumentNumberingSelection.Empty,
                documentNumberingDescription = "__"
            )
        )
    }

    /**
     * Each call builds a new InvoiceCreationTask for the given selection and runs it lazily
     * through Observable.fromCallable.
     */
    fun loadDocumentNumbering(documentNumbering: DocumentNumberingSelection) = b_2.subscribeOnIo(
        FlowSchedulers,
        Observable.fromCallable(InvoiceCreationTask<Any>(0, this, documentNumbering))
    )

    /**
     * The customer picked in the customers list becomes the invoice's recipient.
     */
    fun customerAction(customer: Customer) {
        resultSubject.value?.let { resultSubject.onNext(it.copy(customer = customer)) }
    }

    /**
     * The organization picked in the organizations list becomes the invoice's recipient.
     */
    fun selectOrganization(organization: Organization) {
        resultSubject.value?.let { resultSubject.onNext(it.copy(organization = organization)) }
    }

    /**
     * The numbering picked at this position of the drop-down; gives the invoice number it leads
     * to, as text (empty when there is none).
     */
    fun selectDocumentNumbering(position: Int): Observable<String> {
        val selection = documentNumberingManager.documentNumberingCache.value?.getOrNull(position)
            ?: return Observable.empty()
        return loadDocumentNumbering(selection).map { resultSubject.value?.number?.toString().orEmpty() }
    }

    /** The number typed by the user; an empty or invalid text leaves no number (the hint is used). */
    fun setInvoiceNumber(text: String): Observable<Unit> = Observable.fromCallable {
        val number = text.trim().toLongOrNull()
        resultSubject.value?.let { if (it.number != number) resultSubject.onNext(it.copy(number = number)) }
        Unit
    }

    /**
     * Checks the recipient (when checkLimits) and fills the bill with it and the invoice's
     * numbering and number.
     */
    fun loadInvoice(bill: Bill, checkLimits: Boolean): Observable<BillValidation> =
        Observable.fromCallable(InvoiceBillTask(this, checkLimits, bill))
}
