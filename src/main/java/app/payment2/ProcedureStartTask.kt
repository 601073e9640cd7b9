/*
 * Creates a procedure for the bill and registers the controller's listener on it at most once. It
 * stores the procedure as current, sets the given request as its pending step and resumes it.
 */
package app.payment2

import app.procedure.PaxPayRequest
import com.torvifen.cassanova.bl.bill.entity.Bill
import coroutines.UnitValue
import java.util.concurrent.Callable

class ProcedureStartTask(val procedure: BaseProcedureController<*>, val bill: Bill, val callback: PaxPayRequest?) : Callable<Any> {
    override fun call(): Any {
        procedure.currentProcedure = procedure.createProcedure(procedure.application, bill).also { x ->
            if (!x.listeners.contains(procedure.listener)) {
                x.listeners.add(procedure.listener)
            }
        }
        procedure.currentProcedure?.run {
            pendingStep = callback
            // The pending step is set before resume so that the resumed procedure can see it.
            resume()
        }
        return UnitValue.INSTANCE
    }
}
