package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.compose.animation.b_2
import androidx.lifecycle.AndroidViewModel
import app.billing.BillPaymentsInvoiceModel
import app.billing.InvoiceCreationTask
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import com.torvifen.cassanova.lite.common.EInvoiceHelper
import javax.inject.Inject
import app.document.DocumentType
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.organization.entity.Organization
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BillPaymentsInvoiceViewModel @Inject constructor(
    val eInvoiceHelper: EInvoiceHelper,
    val documentNumberingManager: DocumentNumberingManager,
    application: Application,
) : AndroidViewModel(application) {

    val resultSubject = BehaviorSubject.create<BillPaymentsInvoiceModel>()

    init {
        // Runs on io2 with an empty subscribe, so only its side effects matter; the returned
        // subscription is not kept.
        documentNumberingManager
            .observeNextNumber(DocumentType.INVOICE, getApplication())
            .subscribeOn(FlowSchedulers.io2())
            .subscribe()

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
    fun loadDocumentNumbering(documentNumbering: DocumentNumberingSelection) = b_2.f(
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

}
