package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.CategoryLabel
import app.callbacks.FlowSchedulers
import app.callbacks.RecyclerPagingState
import app.items.mapper.SwitchingSupplier
import app.payment2.ProcedureState
import app.payment2.copyBill
import app.procedure.PaxDeviceType
import app.procedure.PaxPayRequest
import app.ui.adapter.DepartmentItemDelegate
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.viewmodel.BillValidation
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import payment.PaymentType

/**
 * Function object that picks its behaviour by kind and casts both target and argument to the types
 * that case expects; a wrong type raises ClassCastException.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class ActionDispatcher2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        // Predicate: true when the label's category id equals this item's category id.
        5 -> with(target as Item) {
            p as CategoryLabel
            p.category.id == category.id
        }

        // Sets up the paging state for department tiles; department taps go to onDepDispatcher.
        4 -> with(target as HomeDepartmentsFragment) {
            p as RecyclerPagingState<Department>
            // Every call replaces both the data source and the layout manager. The department row
            // is horizontal; its tiles share the row's width (SwitchingSupplier case 1).
            p.dataSource = DepartmentItemDelegate(::onDepDispatcher, SwitchingSupplier(this, 1) as () -> Int)
            p.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Every branch yields an Observable; when loadingState is not IDLE it emits one Unit and
        // starts nothing, so no second procedure begins while one is running.
        1 -> with(target as BillPaymentsInvoiceFragment) {
            p as BillValidation
            if (loadingState.get() != ProcedureState.IDLE) return@with io.reactivex.rxjava3.core.Observable.just(Unit)
            when (p) {
                is BillValidation.Success -> {
                    val billViewModel = backStackEntry.value as BillViewModel
                    val billToPrint = p.bill
                    val procedureMachine = billViewModel.invoiceProcedureMachine
                    // When any payment is of type OTHER, the procedure runs on a bill built by
                    // copyBill from the machine's current bill, keeping every payment except the
                    // OTHER ones and taking the invoice from the validated bill, plus a PAX pay
                    // desk request. For example, cash plus OTHER payments leave only the cash
                    // payment in that bill.
                    val procedure = if (billToPrint.payments.any { it.paymentType == PaymentType.OTHER }) {
                        val billWithoutPos = billViewModel.billMachine.getCurrentBill().copyBill {
                            payments = payments.filter { it.paymentType != PaymentType.OTHER }
                        }.apply {
                            invoice = billToPrint.invoice
                        }
                        procedureMachine.startProcedure(billWithoutPos, PaxPayRequest(PaxDeviceType.PAX_PAY_DESK))
                    } else {
                        // Without OTHER payments the validated bill is used unchanged and no PAX
                        // request is passed.
                        procedureMachine.startProcedure(billToPrint, null)
                    }
                    // Downstream work on the procedure's emissions runs on FlowSchedulers.io().
                    procedure.observeOn(FlowSchedulers.io())
                }
                is BillValidation.MissingCustomerOrOrganization -> {
                    // The message is fixed here; the two e-invoice cases below show the resource
                    // their result carries.
                    showMessage(R.string.confirm_dialog_msg_print_invoice)
                    io.reactivex.rxjava3.core.Observable.just(Unit)
                }
                is BillValidation.InvalidOrganizationForEInvoice -> {
                    showMessage(p.errorDescriptionRes)
                    io.reactivex.rxjava3.core.Observable.just(Unit)
                }
                is BillValidation.InvalidCustomerForEInvoice -> {
                    showMessage(p.errorDescriptionRes)
                    io.reactivex.rxjava3.core.Observable.just(Unit)
                }
                is BillValidation.InvalidBill -> io.reactivex.rxjava3.core.Observable.just(Unit)
            }
        }

        else -> throw IllegalArgumentException("no case " + kind)

    }
}
