/*
 * Runs one of two invoice actions picked by kind, casting target and argument to what that branch
 * expects and yielding Unit cast unchecked to T. Kind 0 switches the invoice's document numbering
 * in the view model's result and emits a copy that carries a freshly computed number. Any other
 * kind passes an AlroVioResult to the current step of the receipt procedure.
 */
package app.billing

import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.toDocumentNumbering
import app.document.DocumentType
import app.payment.procedure.SubProcedure
import app.procedure.unwrap
import com.torvifen.cassanova.lite.common.DocumentNumberingManager

class InvoiceCreationTask<T>(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : java.util.concurrent.Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T = when (kind) {
        0 -> {
            run<Unit> {
                val vm = target as BillPaymentsInvoiceViewModel
                val selection = argument as com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
                val s = vm.resultSubject
                s.value?.let { current ->
                    val old = current.documentNumberingModel
                    // Nothing happens before the subject holds a value, and selecting the
                    // numbering already in use emits nothing.
                    if (old?.id != selection.id) {
                        // A New selection keeps the old numbering model, but the INVOICE number is
                        // still recomputed from it.
                        val newSelection = if (selection is com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection.New) old else selection
                        val newDocumentNumbering = newSelection?.toDocumentNumbering()
                        val newNumber = DocumentNumberingManager.nextDocumentNumber(DocumentType.INVOICE, newDocumentNumbering)
                        s.onNext(current.copy(number = newNumber, hintNumber = newNumber, documentNumberingModel = newSelection, documentNumberingDescription = newSelection.toString()))
                    }
                }
            } as T
        }
        else -> {
            run<Unit> {
                val machine = target as ReceiptProcedureMachine
                // The result is dropped without notice unless the current step unwraps to a
                // SubProcedure.
                val result = argument as AlroVioResult
                (machine.currentProcedure?.getCurrentStepOrNull()?.unwrap() as? SubProcedure<AlroVioResult>)
                    ?.accept(result)
            } as T
        }
    }
}
