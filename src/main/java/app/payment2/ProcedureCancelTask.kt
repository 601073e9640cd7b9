/*
 * Cancels the current procedure when steps exist. It reports a cancel status, which is distinct
 * when only one step exists, detaches the controller's listener, clears the procedure, then
 * reports IDLE.
 */
package app.payment2

import coroutines.UnitValue
import java.util.concurrent.Callable

class ProcedureCancelTask(val procedure: BaseProcedureController<*>) : Callable<Any> {
    override fun call(): Any {
        val stepsSubject = procedure.stepsSubject
        val statusSubject = procedure.statusSubject
        // Without a steps value, nothing is emitted and the procedure is left as it is.
        val steps = stepsSubject.value ?: return UnitValue.INSTANCE
        statusSubject.onNext(when (steps.size) {
        1 -> ProcedureStatusInfo(ProcedureState.CANCELED_ON_FIRST_STEP, null)
        else -> ProcedureStatusInfo(ProcedureState.CANCELED, null)
        })
        procedure.currentProcedure?.run {
        listeners.remove(procedure.listener)
        }
        procedure.currentProcedure = null
        statusSubject.onNext(ProcedureStatusInfo(ProcedureState.IDLE, null))
        return UnitValue.INSTANCE
    }
}
