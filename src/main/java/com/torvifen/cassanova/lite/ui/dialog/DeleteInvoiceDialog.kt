/*
 * Confirmation dialog for deleting an invoice: it takes its title, message and button text from
 * string resources and, on confirm, deletes the bill passed as a navigation argument through the
 * InvoiceViewModel of the invoice graph, then closes once the delete finishes.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.bill.totals.BillingUtils.formatDocumentNumber
import app.callbacks2.DeleteInvoiceDialogArgs
import app.callbacks.FlowSchedulers
import app.callbacks2.HiltDeleteInvoiceDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class DeleteInvoiceDialog : HiltDeleteInvoiceDialogBase() {

    /**
     * Scoped to the invoiceNavigation graph, so this is the InvoiceViewModel shared by the invoice
     * screens.
     */
    private val invoiceViewModel by hiltNavGraphViewModels<InvoiceViewModel>(R.id.invoiceNavigation)
    private val navController by lazy { findNavController() }
    private val args by navArgs<DeleteInvoiceDialogArgs>()

    override val title: String
        get() = getString(R.string.invoice_delete_title)

    /**
     * The placeholder gets the invoice number, formatted from the invoice's document numbering and
     * number; a bill with no invoice fills it with empty text instead.
     */
    override val message: String
        get() = getString(
            R.string.invoice_delete_message,
            args.bill.invoice?.let { formatDocumentNumber(it.documentNumbering, it.number) } ?: ""
        )

    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * The delete is subscribed on the io scheduler and observed on the main thread, so dismiss
     * runs on the UI thread; the subscription is kept in disposables.
     */
    override fun onConfirm() {
        disposables.add(
            invoiceViewModel.delete(args.bill)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }

}
