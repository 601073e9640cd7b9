package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.compose.animation.b_2
import app.billing.ActionCallable
import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.common.CreditNoteProcedureMachine
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import com.torvifen.cassanova.manager.CurrencyManager
import javax.inject.Inject
import timber.log.Timber
import app.document.DocumentType
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import useractions.UserActionHolder
import app.billing.CreditNoteOnReceiptModel
import app.bill.totals.BillingUtils
import app.payment2.ProcedureState
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteImpl
import app.util5.DeviceLicenseUtils

class CreditNoteOnReceiptViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    val creditNoteProcedureMachine: CreditNoteProcedureMachine,
    val documentNumberingManager: DocumentNumberingManager,
) : DisposableViewModel() {

    val creditNoteSubject = UserActionHolder()

    init {
        // Runs on io2 for CREDIT_NOTE_ON_RECEIPT with a subscribe that only logs errors; the
        // returned subscription is not kept.
        documentNumberingManager
            .observeNextNumber(DocumentType.CREDIT_NOTE_ON_RECEIPT, application)
            .subscribeOn(FlowSchedulers.io2())
            .subscribe({}, { error -> Timber.e(error) })

        // The numberings the printer accepts fill the screen's drop-down (documentNumberingCache).
        documentNumberingManager
            .getNumbering(DocumentType.CREDIT_NOTE_ON_RECEIPT, application)
            .subscribeOn(FlowSchedulers.io2())
            .subscribe({}, { error -> Timber.e(error) })
    }

    /**
     * Each call wraps a new ActionCallable for the selection and runs it lazily.
     */
    fun loadDocumentNumbering(documentNumbering: DocumentNumberingSelection) = b_2.subscribeOnIo(
        FlowSchedulers,
        Observable.fromCallable(ActionCallable<Any>(1, this, documentNumbering))
    )

    /** The credit note screen's current state, or null before the screen has built it. */
    private val currentModel: CreditNoteOnReceiptModel?
        get() = creditNoteSubject.subject.value as? CreditNoteOnReceiptModel

    /** The states of the credit note procedure that the screen follows. */
    fun observeIssueState(): Observable<ProcedureState> = creditNoteProcedureMachine.observeStatus().map { it.status }

    /** The numbering picked in the drop-down, by its label, among the cached numberings. */
    fun selectDocumentNumbering(label: String) {
        val selection = documentNumberingManager.documentNumberingCache.value?.firstOrNull { it.toString() == label } ?: return
        disposables.add(loadDocumentNumbering(selection).subscribe())
    }

    /** The number typed by the user; an empty or invalid text leaves no number (the hint is used). */
    fun setDocumentNumber(text: String) {
        val current = currentModel ?: return
        val number = text.trim().toLongOrNull()
        if (current.number != number) {
            creditNoteSubject.subject.onNext(current.copy(number = number))
        }
    }

    /**
     * Issues the credit note for the lines selected on the screen: the credit note refers to the
     * receipt of the bill it copies, and the procedure prints and saves it.
     */
    fun performIssueCreditNote() {
        val current = currentModel ?: return
        val bill = current.creditNoteBill
        val selectedItems = bill.items.filterIndexed { index, _ -> current.items.getOrNull(index)?.selected == true }
        if (selectedItems.isEmpty()) return
        bill.setItems(selectedItems.toMutableList())
        bill.setAmount(BillingUtils.getBillTotal(bill, true, false))
        val receipt = bill.receipt
        val creditNote = CreditNoteImpl()
        creditNote.setId(DeviceLicenseUtils.newUuid())
        creditNote.setIdBill(bill.id)
        creditNote.setReceiptNumber(receipt?.number)
        creditNote.setReceiptZNumber(receipt?.zNumber)
        creditNote.setRefundNumber(current.number ?: current.hintNumber)
        creditNote.setDocumentNumbering((current.documentNumberingModel as? DocumentNumberingSelection.Existing)?.documentNumbering)
        creditNote.setIdDocumentNumbering(creditNote.documentNumbering?.id)
        bill.setReceipt(null)
        bill.setCreditNote(creditNote)
        disposables.add(creditNoteProcedureMachine.startProcedure(bill, null).subscribe())
    }

    /**
     * The procedure machine holds its own disposables, so they are disposed before the base
     * cleanup.
     */
    override fun onCleared() {
        creditNoteProcedureMachine.disposables.dispose()
        super.onCleared()
    }

}
