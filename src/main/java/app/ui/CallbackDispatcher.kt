package app.ui

import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * A screen's text callback, chosen by [kind] on [target]. Kind 2 (BillPaymentsReceiptFragment's tax code
 * field): the typed tax code goes into the receipt model, off the main thread, as the lottery code does
 * (ActionDispatcher kind 1); a cleared field stores null.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        2 -> {
            val fragment = target as BillPaymentsReceiptFragment
            val text = (input as CharSequence).takeIf { it.isNotEmpty() }?.toString()
            val subject = fragment.obtainViewModel(BillPaymentsReceiptViewModel::class).receiptSubject
            androidx.compose.animation.b_2.subscribeOnIo(null, Observable.fromCallable {
                subject.onNext(subject.value!!.copy(taxCode = text))
            })
        }
        else -> throw IllegalArgumentException("no kind " + kind)
    }
}
