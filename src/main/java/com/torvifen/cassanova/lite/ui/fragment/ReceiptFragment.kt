/*
 * Shows one receipt passed in through the navigation arguments and the actions that can be taken
 * on it. In onViewCreated it loads the receipt off the main thread and fills in the header label
 * and the date. In onResume it wires the buttons. The credit-note button is shown according to
 * viewModel.canSend, and a click on it is pushed through viewModel.events into a send pipeline.
 * Print goes through mergeSync with the loading callbacks, and close opens the delete dialog.
 * While loading is shown, the print button stays disabled.
 */
package com.torvifen.cassanova.lite.ui.fragment

import app.formatting.asString
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicks
import app.callbacks.mergeSync
import com.jakewharton.rxbinding4.view.clicks
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import app.ui.BaseDocumentFragment
import app.ui.ReceiptFragmentArgs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Date
import app.bill.totals.BillingUtils

class ReceiptFragment : BaseDocumentFragment() {

    val args by navArgs<ReceiptFragmentArgs>()

    // Shared with the other screens of the receipt navigation graph
    val viewModel: ReceiptViewModel by hiltNavGraphViewModels(R.id.receiptNavigation)

    val navController by lazy { findNavController() }

    override fun onResume() {
        super.onResume()
        // Hidden first, so the button appears only once canSend has returned true for this bill.
        binding.btnCreditNote.visibility = View.GONE
        val bill = args.bill
        disposable.add(
            Observable.fromCallable { viewModel.canSend(bill) }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.btnCreditNote.isVisible = it }
        )
        // The click does not send anything itself: it emits the bill on viewModel.events, and the
        // pipeline at the end of onResume handles loading, sending and navigation.
        disposable.add(binding.btnCreditNote.debounceClicks().subscribe { viewModel.events.onNext(args.bill) })
        // fromCallable reads args.bill only on subscription, so each subscription calls print with
        // the current bill.
        val print = Observable.fromCallable { args.bill }
            .flatMap { viewModel.print(it) }
        // After printing finishes, the screen pops itself off the back stack.
        disposable.add(
            mergeSync(binding.printBtn.clicks(), print, ::onStartLoading, ::onStopLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navController.popBackStack() }
        )
        disposable.add(
            binding.closeImage.debounceClicks()
                .subscribe { navController.navigate(CreditNoteDirections.ToDeleteReceiptDialog(args.bill)) }
        )
        // The loading state is started on the main thread, send runs on the io scheduler, and the
        // result comes back to the main thread. When send yields an empty result, loading just
        // stops and no navigation happens.
        disposable.add(
            viewModel.events.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onStartLoading() }
                .observeOn(FlowSchedulers.io())
                .flatMap { viewModel.send(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onStopLoading(); it.ifPresent { bill -> navController.navigate(CreditNoteDirections.ToCreditNote(bill)) } }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the receipt request and ends only after showBill has run with the
        // result.
        onStartLoading()
        val bill = args.bill
        disposable.add(
            Observable.fromCallable { viewModel.loadReceipt(bill) }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showBill(it); onStopLoading() }
        )
        binding.label.text = getString(R.string.printer_receipt_name, BillingUtils.formatReceiptNumber(args.bill.receipt))
        val date: Date = args.bill.date
        binding.date.text = date.asString(context)
    }

    /**
     * Disabling print here stops a second print or send from starting while one is in progress.
     */
    override fun onStartLoading() {
        super.onStartLoading()
        binding.printBtn.isEnabled = false
    }

    override fun onStopLoading() {
        super.onStopLoading()
        binding.printBtn.isEnabled = true
    }
}
