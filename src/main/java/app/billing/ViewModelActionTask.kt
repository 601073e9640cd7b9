package app.billing

import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import documents.DocumentSelection
import procedure.ProcedureRunner
import procedure.ProcedureRunner.ProcedureListener
import app.payment2.ProcedureState
import procedure.ProcedureStatus
import java.util.concurrent.Callable

/**
 * Kind selects the action. 0 sets the customer on the invoice result, 1 sets the document
 * selection, and any other kind ends the running procedure. first and second are cast per kind,
 * and a mismatched pair throws ClassCastException.
 */
class ViewModelActionTask(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val innerPayload = first as BillPaymentsInvoiceViewModel
                val customer = second as Customer?

                val subject = innerPayload.resultSubject
                val result = subject.w()
                // Only ids are compared, so a different object with the same id changes nothing. A
                // null result is left alone.
                if (result != null && result.customer?.id != customer?.id) {
                    subject.b(result.copy(customer))
                }

                return Unit
            }
            1 -> {
                val ref = first as DocumentSelection
                val owner = second as DocumentsViewModel
                // This is an identity check, so an equal but distinct selection is still pushed.
                if (ref === owner.selectionSubject.w()) {
                    return Unit
                }
                owner.selectionSubject.b(ref)
                return Unit
            }
            else -> {
                val runner = first as ProcedureRunner
                val listener = second as ProcedureListener

                val job = runner.session
                val state = runner.stateSubject
                if (job != null) {
                    // FINISHED is published while the session is still set. IDLE is published only
                    // after the session is cleared.
                    state.b(ProcedureStatus(ProcedureState.FINISHED, null))
                    val current = runner.session
                    if (current != null) {
                        current.listeners.remove(listener)
                    }
                    runner.session = null
                    state.b(ProcedureStatus(ProcedureState.IDLE, null))
                }

                return Unit
            }
        }
    }
}
