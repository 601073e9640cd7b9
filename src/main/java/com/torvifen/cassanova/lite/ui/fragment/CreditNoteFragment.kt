/*
 * Shows a credit note bill, received through navigation arguments, in the shared document layout,
 * with the receipt group and print button hidden. The bill is passed to the view model's
 * processReceipt on an IO scheduler, and the result is handed to showBill on the main thread. The
 * subscription is kept in the inherited disposables. The heading and date are filled in directly
 * from the bill.
 */
package com.torvifen.cassanova.lite.ui.fragment

import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.callbacks.FlowSchedulers
import app.formatting.asString as formatDate
import app.support.BillUtils
import app.ui.BaseDocumentFragment
import app.ui.CreditNoteFragmentArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.CreditNoteViewModel

class CreditNoteFragment : BaseDocumentFragment() {
    private val navArgs: CreditNoteFragmentArgs by navArgs()
    /**
     * Hilt scopes this view model to the creditNotesNavigation graph, so fragments in that graph
     * share one instance while the graph is on the back stack.
     */
    private val viewModel: CreditNoteViewModel by hiltNavGraphViewModels(R.id.creditNotesNavigation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.receiptGroup.setVisibility(View.GONE)

        val creditNote = navArgs.bill

        // Runs the view model's work on the bill and forwards the result to doAction
        disposables.add(
            Observable.fromCallable { viewModel.processReceipt(creditNote) }.subscribeOn(FlowSchedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ showBill(it) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )

        // The heading is the credit note document string, one space, and then the label BillUtils
        // builds from the bill's creditNote value.
        binding.label.text = getString(R.string.credit_note_document) + " " + BillUtils.getCreditNoteLabel(
            creditNote.creditNote
        )
        binding.date.text = creditNote.date.formatDate(context)

        binding.printBtn.setVisibility(View.GONE)
    }
}
