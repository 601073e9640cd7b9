package app.callbacks

import app.billing.DeleteClickListener
import app.ui.BillPaymentsReceiptFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.BillResult
import com.torvifen.cassanova.lite.viewmodel.TaxCodeResult
import io.reactivex.rxjava3.core.Observable

/**
 * A step of a screen's stream, chosen by [kind] on [target]. Kind 2 (BillPaymentsReceiptFragment's emit
 * click): the bill built from the chosen payments gets the receipt's lottery and tax codes, once the tax
 * code passes its check (DeleteClickListener kind 0); a bill that could not be built gives InvalidBill.
 */
class UiCallbackHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val fragment = target as BillPaymentsReceiptFragment
            when (val result = p1 as BillResult) {
                is BillResult.Success -> androidx.compose.animation.b_2.subscribeOnIo(
                    null,
                    Observable.fromCallable(
                        DeleteClickListener(fragment.obtainViewModel(BillPaymentsReceiptViewModel::class), result.bill, 0)
                    )
                )
                else -> Observable.just(TaxCodeResult.InvalidBill)
            }
        }
        else -> throw IllegalArgumentException("no kind " + kind)
    }
}
