package app.payment2

import app.procedure.StepListener
import coroutines.UnitValue
import java.util.concurrent.Callable

/**
 * Ends a procedure that ran to its end: FINISHED, then the listener is detached, the procedure
 * dropped and IDLE follows, as ProcedureCancelTask does for a cancel.
 */
class ProcedureFinishTask(val controller: BaseProcedureController<*>, val listener: StepListener) : Callable<Any> {
    override fun call(): Any {
        val statusSubject = controller.statusSubject
        statusSubject.onNext(ProcedureStatusInfo(ProcedureState.FINISHED, null))
        controller.currentProcedure?.listeners?.remove(listener)
        controller.currentProcedure = null
        statusSubject.onNext(ProcedureStatusInfo(ProcedureState.IDLE, null))
        return UnitValue.INSTANCE
    }
}
