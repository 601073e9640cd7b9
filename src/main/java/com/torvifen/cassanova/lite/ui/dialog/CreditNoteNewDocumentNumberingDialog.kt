/*
 * Fills the document numbering dialog base with credit-note-on-receipt data. It supplies the
 * document type, the numbering lookup for that type, and the way a chosen existing numbering is
 * loaded into the credit note view model.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.compose.animation.b_2
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import app.callbacks2.HiltCreditNoteNewDocumentNumberingDialogBase
import app.document.DocumentType
import app.callbacks.FlowSchedulers

class CreditNoteNewDocumentNumberingDialog : HiltCreditNoteNewDocumentNumberingDialogBase() {

    /**
     * Scoped to the receiptNavigation graph, so the same instance is shared with the other screens
     * in that graph.
     */
    private val creditNoteViewModel: CreditNoteOnReceiptViewModel by hiltNavGraphViewModels(R.id.receiptNavigation)

    override fun getNumberingRepository() = DocumentType.CREDIT_NOTE_ON_RECEIPT

    /**
     * Numberings are looked up for the same document type returned by getNumberingRepository,
     * for the printer the view model's application has configured.
     */
    override fun getSettingsViewModel() = creditNoteViewModel.let { value ->
        b_2.subscribeOnIo(
            FlowSchedulers.Companion,
            value.documentNumberingManager.getNumbering(DocumentType.CREDIT_NOTE_ON_RECEIPT, value.application)
        )
    }

    /**
     * Returns whatever loadDocumentNumbering gives for the selection on the shared view model.
     */
    override fun createNumberingViewModel(selection: DocumentNumberingSelection.Existing) =
        creditNoteViewModel.loadDocumentNumbering(selection)
}
