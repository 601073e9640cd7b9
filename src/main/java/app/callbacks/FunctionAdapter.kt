/*
 * Turns a tax-code validation result into an observable that either starts the receipt procedure
 * or only updates the tax-code field's error. The instance holds a target and a kind, and invoke
 * dispatches on the kind: kind 1 casts the target to the receipt fragment and the argument to
 * TaxCodeResult, and any other kind throws. A procedure is started only while the fragment's state
 * is IDLE.
 */
package app.callbacks

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.TaxCodeResult
import app.procedure.PaxDeviceType
import app.procedure.PaxPayRequest
import payment.PaymentType
import app.payment2.copyBill
import app.payment2.ProcedureState
import app.ui.BillPaymentsReceiptFragment

// One-argument function shared by several callbacks; [kind] selects which one runs on [target].
class FunctionAdapter(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 1 (BillPaymentsReceiptFragment's emit flow) is the one kind a file constructs; the others are kept
            // out in FunctionAdapterUncalledCases.kt.
            1 -> {
                val fragment = target as BillPaymentsReceiptFragment
                // A p1 that is not a TaxCodeResult makes this cast throw a ClassCastException.
                val validation = p1 as TaxCodeResult
                // Once the fragment's state has left IDLE, no second procedure is started and a
                // single Unit is emitted instead.
                val receiptProcedureStateFlowable = if (fragment.state.get() == ProcedureState.IDLE) {
                    when (validation) {
                        is TaxCodeResult.Success -> {
                            val bill = validation.bill
                            // Bills with an "other" payment go through the PAX pay desk
                            if (bill.payments.any { it.paymentType == PaymentType.OTHER }) {
                                val viewModel = fragment.billViewModel
                                // The copy is built from the bill machine's current bill, not the
                                // validated one, and keeps only the non-OTHER payments. For
                                // example, a bill with cash plus OTHER is sent to the PAX pay desk
                                // with just the cash payment.
                                val billCopy = viewModel.billMachine.getCurrentBill().copyBill {
                                    payments = payments.filter { it.paymentType != PaymentType.OTHER }
                                }
                                val request = PaxPayRequest(PaxDeviceType.PAX_PAY_DESK)
                                // This returns from invoke directly, bypassing the value of the if
                                // expression.
                                return viewModel.receiptProcedureMachine.startProcedure(billCopy, request).observeOn(FlowSchedulers.io())
                            }
                            fragment.billViewModel.receiptProcedureMachine.startProcedure(bill, null).observeOn(FlowSchedulers.io())
                        }
                        is TaxCodeResult.InvalidTaxCode -> {
                            // An invalid code sets the field error and emits one Unit without
                            // starting a procedure.
                            fragment.binding.taxCodeLayout.error = fragment.getString(R.string.common_error_invalid_field)
                            io.reactivex.rxjava3.core.Observable.just(Unit)
                        }
                        else -> {
                            // Any other result clears an error left by an earlier invalid code.
                            fragment.binding.taxCodeLayout.error = null
                            io.reactivex.rxjava3.core.Observable.just(Unit)
                        }
                    }
                } else {
                    io.reactivex.rxjava3.core.Observable.just(Unit)
                }
                return receiptProcedureStateFlowable
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }

}
