/*
 * Turns a PaymentValidation into the next invoice step. A Valid result produces a BillPaymentCall
 * for its bill, carrying the allowed flag, and any other result produces InvoiceResult.Invalid.
 */
package app.ui

import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import com.torvifen.cassanova.lite.viewmodel.InvoiceResult
import com.torvifen.cassanova.lite.viewmodel.PaymentValidation
import state.BillPaymentCall

class PaymentValidationHandler(
    val fragment2: BillPaymentsInvoiceFragment,
    val allowed: Boolean
) :
    ((Any?) -> Any?) {
    override fun invoke(it: Any?): Any? {
        val validation = it as PaymentValidation
        if (validation is PaymentValidation.Valid) {
            val model = fragment2.viewModel
            val bill: Bill = validation.bill
            return vi.r_2(BillPaymentCall(model, allowed, bill))
        }
        return ii.e.l(InvoiceResult.Invalid)
    }
}
