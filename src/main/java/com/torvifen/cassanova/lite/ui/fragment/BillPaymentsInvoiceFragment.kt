/*
 * Runs the screen that issues an invoice for a bill payment: the recipient fields, a document
 * numbering dropdown and an invoice number field. The screen's state lives in
 * BillPaymentsInvoiceViewModel. onViewCreated fills the dropdown from the view model's numbering
 * cache. onResume subscribes to the emit button, the view model's result subject, dropdown clicks
 * and invoice number edits, adding each subscription to disposables. Pressing emit runs
 * loadInvoice: the activity-scoped BillPaymentsViewModel yields a receipt, the invoice view model
 * turns it into an invoice, and ActionDispatcher2 receives it.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicksLong
import com.jakewharton.rxbinding4.widget.itemClickEvents
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import app.payment2.ProcedureState
import app.ui.ActionDispatcher2
import app.ui.BaseScreenFragment
import app.ui.ClickRouter
import app.ui.ConfirmDialogListener
import app.ui.DismissDialogListener
import com.fenvevo.base.common.extensions.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding4.widget.textChanges
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentBillPaymentsInvoiceBinding
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicReference
import ui.listeners.ClickDispatcher

class BillPaymentsInvoiceFragment : BaseScreenFragment() {

    /**
     * Scoped to the billPaymentsNavigation graph, so fragments inside that graph share one
     * instance for as long as the graph's back stack entry lives.
     */
    val viewModel: BillPaymentsInvoiceViewModel by hiltNavGraphViewModels(R.id.billPaymentsNavigation)
    val binding by viewBinding(FragmentBillPaymentsInvoiceBinding::bind)

    val navController by lazy {
        findNavController()
    }
    /**
     * Scoped to the activity, so this is the same instance any other fragment gets through
     * ViewModelProvider(requireActivity()). It supplies the receipt that loadInvoice starts from.
     */
    private val billPaymentsViewModel by lazy {
        ViewModelProvider(requireActivity())[BillPaymentsViewModel::class.java]
    }
    // The bill screen's model, whose invoice procedure issues the invoice.
    val backStackEntry = lazy {
        ViewModelProvider(requireActivity())[BillViewModel::class.java]
    }
    val loadingState = AtomicReference(ProcedureState.IDLE)
    /**
     * Lazy so that requireContext() runs only once the view exists. A single adapter is reused and
     * refilled on every cache emission.
     */
    private val documentNumberingAdapter by lazy {
        ArrayAdapter<String>(requireContext(), android.R.layout.simple_dropdown_item_1line)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions are set in onCreate so they are already in place when the
        // shared-element navigation into or out of this screen runs.
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementReturnTransition =
            TransitionInflater.from(context).inflateTransition(R.transition.settings_second_level_return_shared)
    }

    /**
     * The binding delegate binds to the view inflated here, so binding must not be read before
     * this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bill_payments_invoice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recipient fields open the customers and organizations lists, which set it.
        binding.txtCustomer.setOnClickListener(ClickDispatcher(this, 1))
        binding.txtOrganization.setOnClickListener(ClickRouter(this, 0))
        // Each emitted list replaces the adapter's contents on the main thread, and each row shows
        // the numbering's toString(). For example, a list of two numberings gives exactly two
        // dropdown rows.
        disposables.add(
            viewModel.documentNumberingManager.documentNumberingCache.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { numberings ->
                    documentNumberingAdapter.clear()
                    documentNumberingAdapter.addAll(numberings.map { it.toString() })
                    binding.documentNumbering.setAdapter(documentNumberingAdapter)
                }
        )
    }

    override fun onResume() {
        super.onResume()
        // onErrorComplete turns a failed loadInvoice into a plain completion, so one failed emit
        // does not end the button subscription and later presses still work.
        disposables.add(
            binding.btnEmit.debounceClicksLong()
                .observeOn(FlowSchedulers.io())
                .flatMap { loadInvoice(true).onErrorComplete() }
                .subscribe()
        )
        // A null customer or organization passes null to setText, which leaves that field empty.
        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    binding.txtCustomer.setText(result.customer?.name)
                    binding.txtOrganization.setText(result.organization?.name)
                }
        )
        // The numbering's position goes to selectDocumentNumbering. The resulting number is
        // written into invoiceNumber, and that setText also fires the textChanges stream below,
        // which then calls setInvoiceNumber.
        disposables.add(
            binding.documentNumbering.itemClickEvents().map { it.position }
                .flatMap { position -> viewModel.selectDocumentNumbering(position) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { invoiceNumber -> binding.invoiceNumber.setText(invoiceNumber) }
        )
        // skipInitialValue drops the text already present when the subscription starts, so only
        // later edits reach setInvoiceNumber. Programmatic setText from a numbering selection
        // counts as such an edit.
        disposables.add(
            binding.invoiceNumber.textChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { text -> viewModel.setInvoiceNumber(text.toString()) }
                .subscribe()
        )
    }

    /**
     * subscribeOn moves the subscription to the main thread even though the emit chain calls this
     * on the io scheduler. showPrintOptions is passed unchanged to viewModel.loadInvoice; the emit
     * button passes true.
     */
    fun loadInvoice(showPrintOptions: Boolean) =
        billPaymentsViewModel.loadBillPaymentInvoice()
            .flatMap { receipt -> viewModel.loadInvoice(receipt, showPrintOptions) }
            .flatMap { invoice -> ActionDispatcher2(this, 1)(invoice) as Observable<*> }
            .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * setCancelable(false) means the dialog closes only through its two buttons. OK goes to
     * ConfirmDialogListener with this fragment, and Cancel goes to DismissDialogListener.
     */
    fun showMessage(messageId: Int) {
        val message = getString(messageId)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.common_ok), ConfirmDialogListener(this))
            .setNegativeButton(R.string.common_cancel, DismissDialogListener())
            .setCancelable(false)
            .show()
    }
}
