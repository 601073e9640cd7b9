package app.callbacks

import app.billing.ViewModelCallable
import app.ui.BillPaymentsReceiptFragment

/**
 * Shared callback implementation: [branch] selects which call is made on the wrapped [delegate].
 */
class SwitchedDispatchAdapter(
    @JvmField val delegate: Any,
    @JvmField val branch: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {

    // Apply's kind 6 (BillPaymentsReceiptFragment's emit click) is the one kind this build constructs; the
    // other kinds, and every accept kind, are kept out in SwitchedDispatchAdapterUncalledCases.kt.
    override fun accept(o: Any) {
        throw IllegalArgumentException("no kind " + branch)
    }

    override fun apply(o: Any): Any {
        return when (branch) {
            6 -> {
                val viewModel = (delegate as BillPaymentsReceiptFragment).viewModel
                io.reactivex.rxjava3.core.Observable.fromCallable(ViewModelCallable(viewModel, 0))
            }
            else -> throw IllegalArgumentException("no kind " + branch)
        }!!
    }
}
