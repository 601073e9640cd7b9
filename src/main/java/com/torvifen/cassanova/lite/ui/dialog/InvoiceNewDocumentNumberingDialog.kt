/*
 * Supplies the invoice case to a Hilt-based document-numbering dialog: the INVOICE document type,
 * the invoice numbering read through the bill-payments view model's numbering manager, and loading
 * of an existing selection. The view model is scoped to the billPaymentsNavigation graph, so other
 * screens in that graph share it.
 */
package com.torvifen.cassanova.lite.ui.dialog

import android.app.Application
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import app.callbacks2.InvoiceNewDocumentNumberingDialogHiltBase
import app.document.DocumentType
import rx.AppSchedulers

class InvoiceNewDocumentNumberingDialog : InvoiceNewDocumentNumberingDialogHiltBase() {

    private val invoiceViewModel: BillPaymentsInvoiceViewModel by hiltNavGraphViewModels(R.id.billPaymentsNavigation)

    override fun getNumberingRepository(): DocumentType = DocumentType.INVOICE

    override fun getSettingsViewModel() =
        invoiceViewModel.let { vm ->
            val key = vm.documentNumberingManager.getNumbering(DocumentType.INVOICE, vm.getApplication<Application>())
            // The invoice numbering lookup is passed with AppSchedulers to b_2.subscribeOnIo, and
            // that call's result is what this override returns.
            androidx.compose.animation.b_2.subscribeOnIo(AppSchedulers, key)
        }

    override fun createNumberingViewModel(selection: DocumentNumberingSelection.Existing) =
        invoiceViewModel.loadDocumentNumbering(selection)

}
