/*
 * Shows a bill's invoice in the shared document layout, taking the bill from the navigation
 * arguments. onViewCreated hides the receipt group and loads the invoice off the main thread for
 * showBill. It also fills the header label with the formatted document number and fills the date.
 * Each resume does three things. It hides the action button until canSendInvoice says to show it.
 * It sends the button's clicks to BillNavigationConsumer. It routes print clicks through the view
 * model's userPrintInvoicePreferences stream into applyPreferences. The view model is scoped to
 * the invoiceNavigation graph, so the screens of that graph share one instance.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel
import app.bill.totals.BillingUtils
import app.formatting.asString
import app.ui.BaseDocumentFragment
import app.ui.BillNavigationConsumer
import app.ui.InvoiceFragmentArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicks
import app.ui.binding.FragmentBaseDocumentBinding

/** The document layout's delete button, which this screen calls its action button. */
private val FragmentBaseDocumentBinding.actionButton get() = closeImage

class InvoiceFragment : BaseDocumentFragment() {

    private val args: InvoiceFragmentArgs by navArgs()
    private val viewModel: InvoiceViewModel by hiltNavGraphViewModels(R.id.invoiceNavigation)
    val navController by lazy { findNavController() }

    override fun onResume() {
        super.onResume()
        val bill: Bill = args.bill

        // The button starts hidden so it does not appear while canSendInvoice is still running on
        // the io scheduler. Only a true result makes it visible.
        binding.actionButton.visibility = View.GONE
        disposables.add(
            Observable.fromCallable { viewModel.canSendInvoice(bill) }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { visible ->
                    binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
                }
        )
        disposables.add(
            binding.actionButton.debounceClicks()
                .subscribe(BillNavigationConsumer(this, bill))
        )

        // The print button does no printing here. Each click's emitted value is pushed into
        // userPrintInvoicePreferences, and the chain below reacts to it.
        disposables.add(binding.printBtn.debounceClicks().subscribe { viewModel.userPrintInvoicePreferences.onNext(it) })

        // The chain hops between threads. On the main thread it disables the action button. On io
        // it runs applyPreferences for the bill. Back on the main thread it enables the button
        // again. The button therefore cannot be tapped while preferences are being applied, and
        // the map's result is not used.
        disposables.add(
            viewModel.userPrintInvoicePreferences.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.actionButton.isEnabled = false }
                .observeOn(FlowSchedulers.io())
                .map { preferences -> viewModel.applyPreferences(bill, preferences) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.actionButton.isEnabled = true }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.receiptGroup.visibility = View.GONE
        val bill = args.bill
        disposables.add(
            Observable.fromCallable { viewModel.loadInvoice(bill) }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { invoice -> showBill(invoice) }
        )
        val invoice = bill.invoice
        // The label combines the printer_bill_invoice_number text with the number that
        // BillingUtils formats from the invoice's numbering and number.
        binding.label.text = getString(
            R.string.printer_bill_invoice_number,
            BillingUtils.formatDocumentNumber(invoice?.documentNumbering, bill.invoice.number)
        )
        // The date is rendered with asString using this fragment's context.
        binding.date.text = args.bill.date.asString(context)
    }
}
