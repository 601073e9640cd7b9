package app.callbacks

import app.billing.ViewModelCallable2
import app.callbacks2.BaseDocumentNumberingDialog
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel

/**
 * Shared callback implementation: [branch] selects which call is made on the wrapped [delegate].
 */
class SwitchedDispatchAdapter(
    @JvmField val delegate: Any,
    @JvmField val branch: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {

    // Apply's kind 6 (BillPaymentsReceiptFragment's emit click) and accept's kind 2 (BaseDocumentNumberingDialog's
    // cancel click) are the kinds this build constructs; the others are kept out in
    // SwitchedDispatchAdapterUncalledCases.kt.
    override fun accept(o: Any) {
        when (branch) {
            2 -> (delegate as BaseDocumentNumberingDialog).dismiss()
            else -> throw IllegalArgumentException("no kind " + branch)
        }
    }

    override fun apply(o: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        return when (branch) {
            6 -> {
                // The bill with the payments chosen on the payments screen (activity-scoped, as BillPaymentsInvoiceFragment's).
                val viewModel = (delegate as BillPaymentsReceiptFragment).obtainViewModel(BillPaymentsViewModel::class)
                io.reactivex.rxjava3.core.Observable.fromCallable(ViewModelCallable2(viewModel, 0))
            }
            else -> throw IllegalArgumentException("no kind " + branch)
        }!!
    }
}
