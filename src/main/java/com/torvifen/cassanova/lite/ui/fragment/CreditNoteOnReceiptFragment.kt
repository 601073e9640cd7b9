/*
 * Builds a credit note from the receipt passed in the navigation arguments and runs its issue
 * procedure. onViewCreated copies the receipt into a new bill of credit-note type, pushes it into
 * the view model's creditNoteSubject and sets up the list and numbering dropdown. onResume wires
 * the model stream, the clicks and the text input to the view model. It also follows the issue
 * state, which drives the spinner, the back handling, the procedure dialog and the return to the
 * receipt. The shared AtomicReference holds the latest issue state so that print clicks can check
 * it.
 */
package com.torvifen.cassanova.lite.ui.fragment

import app.ui.adapter.BillItemListDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BillItemState
import app.billing.CreditNoteOnReceiptModel
import app.callbacks.FlowSchedulers
import app.callbacks.RecyclerPagingState
import app.callbacks.debounceClicks
import app.callbacks.ThemeColorResolver.resolveThemeColor
import com.jakewharton.rxbinding4.widget.textChanges
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.lite.databinding.FragmentCreditNoteOnReceiptBinding
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel
import com.fenvevo.base.common.extensions.viewBinding
import app.document.DocumentType
import app.util5.DeviceLicenseUtils
import app.payment2.ProcedureState
import app.ui.BaseScreenFragment
import app.ui.FragmentActionFunction
import app.ui.CreditNoteFragmentArgs
import app.support.BillUtils
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding4.widget.itemClickEvents
import app.bill.totals.BillCalculator
import app.bill.totals.BillingUtils
import billing.BillType
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

class CreditNoteOnReceiptFragment : BaseScreenFragment() {

    /**
     * Holds the original receipt as `bill`; onViewCreated copies it and never edits it.
     */
    private val navArgs by navArgs<CreditNoteFragmentArgs>()

    /**
     * Scoped to the receiptNavigation graph, so other destinations in that graph get this same
     * view model instance and its subjects.
     */
    val viewModel: CreditNoteOnReceiptViewModel by hiltNavGraphViewModels(R.id.receiptNavigation)

    val navController: NavController by lazy { findNavController() }

    val binding by viewBinding(FragmentCreditNoteOnReceiptBinding::bind)

    /**
     * Last issue state seen; it is written in the issue-state stream before the main-thread hop
     * and read by the print-click stream.
     */
    val state = AtomicReference(ProcedureState.IDLE)

    /**
     * Reports true whenever the last observed issue state is anything other than IDLE.
     */
    override fun supportsBackPress(): Boolean = backEnabled

    var backEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_credit_note_on_receipt, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Each model emitted fills the reference label and the item list; if the adapter is not a
        // BillItemListDelegate, the list is not updated.
        disposables.add(
            viewModel.creditNoteSubject.subject.hide().cast(CreditNoteOnReceiptModel::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { creditNote ->
                    binding.receiptReference.text = creditNote.receiptNumber
                    (binding.billItems.adapter as? BillItemListDelegate)?.submitList(creditNote.items)
                }
        )

        disposables.add(
            binding.back.debounceClicks()
                .subscribe { navController.popBackStack() }
        )

        disposables.add(
            binding.printBtn.debounceClicks()
                .map { state.get() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currentState ->
                    if (currentState == ProcedureState.IDLE) {
                        // Starts issuing only from IDLE, so print clicks while a procedure is
                        // STARTED or FAILED are ignored.
                        viewModel.performIssueCreditNote()
                    }
                }
        )

        // Passes the clicked label string, not the position, to the view model; the adapter behind
        // it is set in onViewCreated.
        disposables.add(
            binding.documentNumbering.itemClickEvents().map { it.position }
                .map { position -> binding.documentNumbering.adapter.getItem(position).toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { label -> viewModel.selectDocumentNumbering(label) }
        )

        disposables.add(
            binding.number.textChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { text -> viewModel.setDocumentNumber(text.toString()) }
                .subscribe()
        )

        disposables.add(
            viewModel.observeIssueState()
                .map { procedureState ->
                    state.set(procedureState)
                    // Passes the state on unchanged once it is stored for the print-click check.
                    procedureState
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { procedureState ->
                    backEnabled = procedureState != ProcedureState.IDLE
                    // The spinner shows for every state except IDLE.
                    binding.loading.isRefreshing = procedureState != ProcedureState.IDLE
                    // The procedure's dialog follows a running or failed procedure; a finished one
                    // returns to the receipt, from under the dialog too (this screen stays resumed
                    // there, while the dialog may subscribe only after FINISHED and IDLE went by).
                    val onDialog = navController.currentDestination?.id == R.id.creditNoteProcedureDialog
                    when (procedureState) {
                        // The destination check keeps a second dialog from being pushed when
                        // STARTED and FAILED arrive while the dialog is already shown.
                        ProcedureState.STARTED, ProcedureState.FAILED ->
                            if (!onDialog) navController.navigate(ActionOnlyNavDirections(R.id.toCreditNoteDialog))
                        // With inclusive set to false, everything above receiptFragment is popped,
                        // including this screen and any dialog, and receiptFragment itself stays.
                        ProcedureState.FINISHED -> navController.popBackStack(R.id.receiptFragment, false)
                        else -> Unit
                    }
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel
        val receipt = navArgs.bill
        val application = model.application
        // Works on a copy with a new id, so the credit note does not share the receipt's id or
        // objects.
        val bill = BillUtils.copyParcelable(receipt) as Bill
        bill.setId(DeviceLicenseUtils.newUuid())
        val calculatedItems = BillCalculator.mapItemAmounts(bill)
        // Every non-subtotal line of the receipt becomes a credit note line priced at its computed price
        bill.setItems(
            bill.items
                .filter { it.subtotal == false }
                .map { item ->
                    val creditNoteItem = BillItemImpl().setIdSku(item.idSku).setSku(item.sku)
                        .setIdItem(item.idItem).setQuantity(item.quantity).setIdTax(item.idTax)
                        .setTax(item.tax).setIdDepartment(item.idDepartment).setDepartment(item.department)
                        .setRefund(false).setSubtotal(false).setRowNumber(item.rowNumber)
                    // A line with no computed entry gets a price of zero. For example, if the
                    // receipt has items A, subtotal S and B, the credit note gets two new-id lines
                    // priced from A's and B's entries.
                    val itemExt = calculatedItems.values.firstOrNull { it.item.id == item.id }
                    creditNoteItem.setPrice(itemExt?.let { BillCalculator.getUnitPrice(it.item, 2) } ?: BigDecimal.ZERO).setId(DeviceLicenseUtils.newUuid())
                }
        )
        // The type is set and payments are cleared before the total is computed, so the amount
        // covers only the rebuilt lines.
        bill.setBillType(BillType.CREDITNOTE_ON_RECEIPT)
        bill.setPayments(null)
        bill.setAmount(BillingUtils.getBillTotal(bill, true, false))

        val creditNoteSubject = model.creditNoteSubject
        val documentReference = application.getString(
            R.string.credit_note_document_reference,
            BillingUtils.formatReceiptNumber(receipt.receipt)
        )
        // One BillItemState per credit-note line, addressed by its index in bill.items; the size
        // is read after setItems, so subtotal rows are not counted.
        val documentReferenceItems = List(bill.items.size) { index ->
            BillItemState(application, model.currencyManager, bill, index).apply { documentSettings = FragmentActionFunction(this@CreditNoteOnReceiptFragment, 0) }
        }
        // Number proposed for the next CREDIT_NOTE_ON_RECEIPT document; the number field can
        // change it later through setDocumentNumber.
        val documentNumber = DocumentNumberingManager.nextDocumentNumber(DocumentType.CREDIT_NOTE_ON_RECEIPT, null)
        // Emitted here, before onResume subscribes to the same subject.
        creditNoteSubject.subject.onNext(
            CreditNoteOnReceiptModel(documentReference, documentReferenceItems, documentNumber, 0L, null, "__", bill)
        )

        binding.loading.setColorSchemeColors(
            resolveThemeColor(android.R.attr.colorAccent, context),
            resolveThemeColor(android.R.attr.colorAccent, context)
        )
        binding.loading.isRefreshing = false

        // Pull-to-refresh is disabled, so only the issue-state stream turns the spinner on and
        // off.
        binding.loading.isEnabled = false

        val billItems = binding.billItems
        val recyclerSetup = RecyclerPagingState<BillItemState>()
        recyclerSetup.dataSource = BillItemListDelegate()
        recyclerSetup.layoutManager = LinearLayoutManager(context)
        recyclerSetup.dataSource?.let { billItems.adapter = it }
        recyclerSetup.layoutManager?.let { billItems.layoutManager = it }
        // A scroll listener is added only if RecyclerPagingState provides one, because nothing
        // here sets it.
        recyclerSetup.scrollListener?.let { billItems.addOnScrollListener(it) }

        // The cache is read on the io scheduler, and the dropdown adapter is rebuilt on the main
        // thread for every emission, so the labels match the latest numbering list.
        disposables.add(
            viewModel.documentNumberingManager.documentNumberingCache.hide()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { numberings ->
                    binding.documentNumbering.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            numberings.map { it.toString() }
                        )
                    )
                }
        )
    }
}
