/*
 * Performs one of three view-model actions chosen by kind, reading first and second as different
 * types in each case, and always returns Unit. Kind 0 attaches a customer to the current invoice
 * result, kind 1 changes a documents period filter, and any other kind stops the controller's
 * current procedure.
 */
package app.billing

import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import app.ui.adapter.Period
import app.procedure.StepListener
import app.payment2.BaseProcedureController
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import java.util.concurrent.Callable

class ViewModelActionTask(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val innerPayload = first as BillPaymentsInvoiceViewModel
                val customer = second as Customer?

                val subject = innerPayload.resultSubject
                val result = subject.value
                // Emits only when a result exists and the customer id differs, so choosing the
                // same customer again, or null when none is set, sends nothing. The copy keeps
                // every other field of the result.
                if (result != null && result.customer?.id != customer?.id) {
                    subject.onNext(result.copy(customer = customer))
                }

                return Unit
            }
            1 -> {
                val ref = first as Period
                val owner = second as DocumentsViewModel
                // This is an identity comparison, so an equal but distinct Period instance is
                // still emitted.
                if (ref === owner.periodFilter.value) {
                    return Unit
                }
                owner.periodFilter.onNext(ref)
                return Unit
            }
            else -> {
                val runner = first as BaseProcedureController<*>
                val listener = second as StepListener

                val job = runner.currentProcedure
                val state = runner.statusSubject
                if (job != null) {
                    // Observers see FINISHED while currentProcedure is still set, and IDLE only
                    // after it has been cleared.
                    state.onNext(ProcedureStatusInfo(ProcedureState.FINISHED, null))
                    // The field is read again rather than reusing job, so the listener is removed
                    // from whatever procedure is current after FINISHED was emitted.
                    val current = runner.currentProcedure
                    if (current != null) {
                        current.listeners.remove(listener)
                    }
                    runner.currentProcedure = null
                    state.onNext(ProcedureStatusInfo(ProcedureState.IDLE, null))
                }

                return Unit
            }
        }
    }
}
