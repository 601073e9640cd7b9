package dialogs

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.submitItems
import app.payment2.PrinterSettings
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import io.reactivex.rxjava3.functions.Consumer

/**
 * A procedure dialog's answer to its procedure's step list, chosen by [kind]. Kind 0 is the credit
 * note dialog: the steps are shown in its step list.
 */
class ProcedureEventHandler(private val target: Any, private val kind: Int) : Consumer<List<PrinterSettings>> {
    override fun accept(steps: List<PrinterSettings>) {
        when (kind) {
            0 -> {
                val dialog = target as CreditNoteProcedureDialog
                // The list is touched on the main thread, whichever thread emitted the steps.
                dialog.view?.post {
                    dialog.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.submitItems(steps)
                }
            }
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}
