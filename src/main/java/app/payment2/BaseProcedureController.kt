package app.payment2

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.callbacks.FlowSchedulers
import app.fidelity.FidelityPointsNavigation
import app.procedure.BaseProcedure
import app.procedure.BaseStep
import app.procedure.FidelityPointsStep
import app.steplistener.PaxPayRequest
import app.steplistener.StepListener
import app.steplistener.StepNavigator
import app.steputils.unwrap
import app.subprocedure.SubProcedure
import app.tasks.ProcedureFinishTask
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl

/**
 * Owns the running procedure and the status and steps subjects that the UI observes.
 */
abstract class BaseProcedureController<T : BaseProcedure>(
    val application: Application
) {
    var currentProcedure: BaseProcedure? = null
    
    val disposables: li.a_2 = li.a_2()
    
    val statusSubject: ej.a_2<ProcedureStatusInfo> = ej.a_2()
    
    fun createStatusStream() = vi.r_2(ProcedureCancelTask(this)).r(FlowSchedulers.io2())
    
    fun observeStatus() = vi.f(statusSubject.u())
        .r(FlowSchedulers.io2())
    
    val stepsSubject: ej.a_2<List<DocumentSettingsState>> = ej.a_2()
    
    fun observeSteps() = vi.f(stepsSubject.u())
        .r(FlowSchedulers.io2())
    
    abstract fun getLogTag(): String
    
    // True when the current step, once unwrapped, waits on a sub-procedure
    val isWaitingForCustomer: Boolean
        get() = (currentProcedure?.getCurrentStepOrNull()?.unwrap()) is SubProcedure
    
    abstract fun createProcedure(context: Context, bill: Bill): BaseProcedure
    
    fun startProcedure(bill: Bill, paxPayRequest: PaxPayRequest?) =
        vi.r_2(ProcedureStartTask(this, bill, paxPayRequest))
            .r(FlowSchedulers.io2())
    
    /**
     * Every step callback except fidelity input ends in dispatch, which queues one
     * ProcedureUpdateTask.
     */
    val listener = object : StepListener {
        override fun onStepStart(step: BaseStep) {
            gp.a_2.b(getLogTag()).a("listener step start")
            dispatch(step, null, null)
        }
        
        override fun onStepInput(step: BaseStep, extras: Bundle?) {
            gp.a_2.b(getLogTag()).a("listener step input")
            when (step) {
                is FidelityPointsStep -> {
                    // Campaigns are copied onto the bill's customer before navigating. This input
                    // is not dispatched, so the steps list is not rebuilt.
                    step.bill.customer.campaign = step.campaigns
                    StepNavigator.navigate(FidelityPointsNavigation(step))
                }
                else -> dispatch(step, null, extras)
            }
        }
        
        override fun onStepFailure(step: BaseStep, error: StepError) {
            gp.a_2.b(getLogTag()).a("listener step failure")
            dispatch(step, error, null)
        }
        
        // Warnings take the failure path, but FAILED is reported only when the step's state is
        // FAILED.
        override fun onStepWarning(step: BaseStep, error: StepErrorImpl) {
            gp.a_2.b(getLogTag()).a("listener step warning")
            dispatch(step, error, null)
        }
        
        override fun onStepFinish(step: BaseStep) {
            gp.a_2.b(getLogTag()).a("listener step finish")
            dispatch(step, null, null)
        }
        
        override fun onFinish() {
            gp.a_2.b(getLogTag()).a("listener finish")
            
            // Finishing runs on io2; the disposable is kept with the others.
            val disposable = vi.r_2(ProcedureFinishTask(this@BaseProcedureController, this))
                .r(FlowSchedulers.io2())
                .n(FlowSchedulers.io2())
                .o()
            
            disposables.a(disposable)
        }
        
        override fun onCancel() {
            
            val stateHolder = this@BaseProcedureController.statusSubject
            
            // If no steps list was ever emitted, cancel emits nothing and keeps the procedure
            // attached.
            val currentSteps = this@BaseProcedureController.stepsSubject.w() ?: return
            
            stateHolder.b(
                when (currentSteps.size) {
                    1 -> ProcedureStatusInfo(
                        status = ProcedureState.CANCELED_ON_FIRST_STEP,
                        message = null
                    )
                    
                    else -> ProcedureStatusInfo(
                        status = ProcedureState.CANCELED,
                        message = null
                    )
                }
            )
            
            // Detach before clearing; with currentProcedure null, pending update tasks return
            // early.
            currentProcedure?.listeners?.remove(this)
            
            currentProcedure = null
            
            // IDLE always follows the cancel status.
            stateHolder.b(
                ProcedureStatusInfo(
                    status = ProcedureState.IDLE,
                    message = null
                )
            )
        }
        
        private fun dispatch(step: BaseStep, error: StepError?, extras: Bundle?) {
            
            // Each event runs as its own task, and its disposable is kept in disposables.
            val meh = vi.r_2(ProcedureUpdateTask(this@BaseProcedureController, step, error, extras))
                .r(ki.a_2.a())
                .n(ki.a_2.a())
                .o()
            
            disposables.a(meh)
        }
    }
}
