package androidx.navigation.internal

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.RecyclerPagingState
import app.callbacks2.ReceiptProcedureDialog2
import app.payment2.PrinterSettings
import app.ui.adapter.ReceiptStepAdapter

/**
 * Single-argument callback that runs one of several lambda bodies, chosen by [caseIndex],
 * against the [captured] value.
 */
class i_2(@JvmField val captured: Any?, @JvmField val caseIndex: Int) :
    (Any?) -> Any? {
    /**
     * Kind 2 (the receipt procedure dialog's step list) is the kind this build constructs; the others are kept out
     * in i_2UncalledCases.kt.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        2 -> {
            val captured = captured as ReceiptProcedureDialog2
            input as RecyclerPagingState<PrinterSettings>
            input.dataSource = ReceiptStepAdapter(captured::onCancelProcedure)
            input.layoutManager = LinearLayoutManager(captured.context)
            Unit
        }

        else -> throw IllegalArgumentException("no kind $caseIndex")
    }
}
