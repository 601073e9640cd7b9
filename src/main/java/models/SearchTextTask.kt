package models

import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import java.util.concurrent.Callable

/**
 * A text change of a receipt field, run off the main thread ([kind] picks the field): kind 0 stores the
 * lottery code in the receipt model of [target] (null when the field is cleared).
 */
class SearchTextTask(private val kind: Int, private val target: Any?, private val text: String?) : Callable<Unit> {
    override fun call() {
        when (kind) {
            0 -> {
                val subject = (target as BillPaymentsReceiptViewModel).receiptSubject
                subject.onNext(subject.value!!.copy(lotteryCode = text))
            }
            else -> throw IllegalArgumentException("no case $kind")
        }
    }
}
