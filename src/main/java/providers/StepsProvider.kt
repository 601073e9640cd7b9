package providers

import app.ui.adapter.ReceiptStepAdapter
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog

/**
 * Supplies a procedure dialog's lazily built parts, chosen by [kind]. Kind 1 is the credit note
 * dialog's step adapter, whose cancel button cancels the procedure.
 */
class StepsProvider(private val target: Any, private val kind: Int) : () -> ReceiptStepAdapter {
    override fun invoke(): ReceiptStepAdapter = when (kind) {
        1 -> {
            val dialog = target as CreditNoteProcedureDialog
            ReceiptStepAdapter(dialog::cancelProcedure)
        }
        else -> throw IllegalArgumentException("no kind $kind")
    }
}
