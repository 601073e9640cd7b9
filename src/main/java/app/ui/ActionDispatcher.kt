package app.ui

import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import models.SearchTextTask
import app.rxbinding.TextChangeEventBase
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal

/**
 * Callback shared by several screens: [caseId] selects the behaviour and [payload] is the captured receiver.
 */
class ActionDispatcher(@JvmField val payload: Any?, @JvmField val caseId: Int) : (Any?) -> Any? {
    /**
     * Each case casts payload and input to fixed types, so a caseId paired with the wrong payload
     * or input throws ClassCastException. The cases that nothing constructs are in
     * ActionDispatcherUncalledCases.kt; any other caseId throws.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            1 -> {
                val fragment = payload as BillPaymentsReceiptFragment
                val text = input as CharSequence
                val vm = fragment.obtainViewModel(BillPaymentsReceiptViewModel::class)
                // A cleared search field is passed on as null, not as an empty string.
                val searchText = text.takeIf { it.isNotEmpty() }?.toString()
                androidx.compose.animation.b_2.f(null, Observable.fromCallable(SearchTextTask(0, vm, searchText)))
            }
            15 -> {
                // The cast is to ReconciliationImpl, so any other Reconciliation implementation
                // throws here.
                val reconciliation: Reconciliation = payload as ReconciliationImpl
                val amount = input as BigDecimal
                reconciliation.originalElectronicAmount = amount
                Unit
            }
            else -> throw IllegalArgumentException("no case " + caseId)
        }
    }
}
