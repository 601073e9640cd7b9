package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.compose.animation.b_2
import app.billing.ActionCallable
import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.common.CreditNoteProcedureMachine
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import com.torvifen.cassanova.manager.CurrencyManager
import javax.inject.Inject
import app.document.DocumentType
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import useractions.UserActionHolder

class CreditNoteOnReceiptViewModel @Inject constructor(
    val application: Application,
    val currencyManager: CurrencyManager,
    val creditNoteProcedureMachine: CreditNoteProcedureMachine,
    val documentNumberingManager: DocumentNumberingManager,
) : DisposableViewModel() {

    val creditNoteSubject = UserActionHolder()

    init {
        // Runs on io2 for CREDIT_NOTE_ON_RECEIPT with an empty subscribe; the returned
        // subscription is not kept.
        documentNumberingManager
            .observeNextNumber(DocumentType.CREDIT_NOTE_ON_RECEIPT, application)
            .subscribeOn(FlowSchedulers.io2())
            .subscribe()
    }

    /**
     * Each call wraps a new ActionCallable for the selection and runs it lazily.
     */
    fun loadDocumentNumbering(documentNumbering: DocumentNumberingSelection) = b_2.f(
        FlowSchedulers,
        Observable.fromCallable(ActionCallable<Any>(1, this, documentNumbering))
    )

    /**
     * The procedure machine holds its own disposables, so they are disposed before the base
     * cleanup.
     */
    override fun onCleared() {
        creditNoteProcedureMachine.disposables.dispose()
        super.onCleared()
    }

}
