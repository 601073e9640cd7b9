package androidx.navigation

import app.ui.adapter.ReceiptStepAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import app.callbacks.RecyclerPagingState
import app.payment2.PrinterSettings

// Runs one of several lambda bodies, chosen by [a], against the captured object [b].
class y_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * Kind 4 (CreditNoteProcedureDialog's step list) is the kind this build constructs; the others are kept out
     * in y_2UncalledCases.kt.
     */
    override fun invoke(o: Any?): Any? {
        return when (a) {
            4 -> {
                val dialog = b as CreditNoteProcedureDialog
                val state = o as RecyclerPagingState<PrinterSettings>
                state.dataSource = ReceiptStepAdapter(dialog::cancelProcedure)
                state.layoutManager = LinearLayoutManager(dialog.context)
                Unit
            }
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }
}
